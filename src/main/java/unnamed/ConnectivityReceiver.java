/*
 * Handles each received broadcast the same way, whatever its intent, by reading the current active
 * network from the system ConnectivityManager. The connected and Wi-Fi flags come from that
 * network's capabilities, and all three values reach MobileDataManager.updateState in a single
 * call.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Reports each connectivity change (connected, metered, on Wi-Fi) to the MobileDataManager. */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final MobileDataManager manager;

    public ConnectivityReceiver(MobileDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        Network network = connectivityManager.getActiveNetwork();
        // With no active network, capabilities stays null, so connected and wifi both become
        // false. The metered flag is still read from the ConnectivityManager itself.
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean wifi = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        manager.updateState(connected, connectivityManager.isActiveNetworkMetered(), wifi);
    }
}
