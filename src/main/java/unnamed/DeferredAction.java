/*
 * Runs one of three ContentWatcher steps, chosen by the id byte: 0 unregisters its receiver, 1
 * starts it, and any other value refreshes it.
 */
package unnamed;

import android.net.Uri;

public final class DeferredAction implements Runnable {
    public final byte id;

    public final ContentWatcher watcher;

    public DeferredAction(ContentWatcher contentWatcher, byte b) {
        this.id = b;
        this.watcher = contentWatcher;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver not
                // currently registered, so this step must run at most once per registration.
                this.watcher.context.unregisterReceiver(this.watcher.receiver);

                return;
            case 1:
                this.watcher.start();

                return;
            default:
                Uri uri = ContentWatcher.CONTENT_URI;

                this.watcher.refresh();
        }
    }
}
