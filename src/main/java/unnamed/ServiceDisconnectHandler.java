/*
 * Clears the shared TabsClientHolder client when the service disconnects, after null-checking the
 * component name.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceDisconnectHandler extends TabsServiceConnection {
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        componentName.getClass();
        TabsClientHolder.client = null;
    }
}
