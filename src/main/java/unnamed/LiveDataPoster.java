/*
 * Stores a value from any thread and schedules one main-thread runnable to deliver it, creating
 * the main-looper handler lazily on first use.
 */
package unnamed;

import android.os.Looper;

public class LiveDataPoster extends LiveDataBase {

    public final void postValue(Object value) {
        boolean postTask;
        synchronized (this.mLock) {
            // A post is needed only if no value was pending; otherwise the runnable already queued
            // will pick up this newer value.
            postTask = this.mData == LiveDataBase.NOT_SET;
            this.mData = value;
        }
        if (!postTask) {
            return;
        }
        AppExecutors instance = AppExecutors.getInstance();
        PanningPostAction postRunnable = this.mPostRunnable;

        MainThreadHandler mainThread = instance.mainThread;
        if (mainThread.handler == null) {
            Object obj = mainThread.lock;
            synchronized (obj) {

                // Checked again under the lock so two threads racing here create only one handler.
                if (mainThread.handler == null) {
                    mainThread.handler =
                            MainThreadHandler.getInstance(Looper.getMainLooper());
                }
            }
        }
        mainThread.handler.post(postRunnable);
    }
}
