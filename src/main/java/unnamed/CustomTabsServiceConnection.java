/*
 * Bridges the platform ServiceConnection callback to a Custom Tabs client. setApplicationContext
 * must be called before the service binds, otherwise onServiceConnected raises an illegal-state
 * error. On connection the binder is wrapped in a CustomTabsClientImpl and warmup is requested,
 * with any RemoteException ignored. A new session with a navigation callback is then stored in the
 * shared static CustomTabsHolder.session.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public Context getApplicationContext() {
        return this.mApplicationContext;
    }

    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        name.getClass();
        try {
            client.mService.warmup(0L);
        } catch (RemoteException e) {
        }
        CustomTabsHolder.session = client.newSession(new CustomTabsNavigationCallback());
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        if (this.mApplicationContext != null) {
            onCustomTabsServiceConnected(name, new CustomTabsClientImpl(ICustomTabsService.Stub.asInterface(service), name));
        } else {
            ConfigDispatcher.throwIllegalState("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
    }

    public void setApplicationContext(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }
}
