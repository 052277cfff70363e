/*
 * Passes the binder from onServiceConnected to another thread. The thread waiting on binderQueue
 * receives it when the connection is made.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {

    /**
     * Capacity 1: a second binder that arrives before the first is taken makes put block.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);
    public boolean bound = false;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            binderQueue.put(binder);
        } catch (InterruptedException e) {
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
