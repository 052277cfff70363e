/*
 * Library code that the original build merged into BriefingAdLoader: media3's network-type observer
 * (the Context constructor, getInstance, getVersion/setVersion: a version counter that notifies
 * weakly held listeners, each on its executor; WeakListener is its listener holder) and a library
 * record of JSON and two strings. Nothing in the app constructs these; media3 builds its own.
 * Moved here verbatim; left out of the build. (The app's briefing ad step stays in BriefingAdLoader.)
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONObject;

final class BriefingAdLoaderLibraryKinds {
    public int version;
    public final Object executor;
    public final Object listeners;
    public final Object lock;
    public boolean started;

    /**
     * Created lazily by getInstance. That method is synchronized on the class, so only one
     * instance is ever built.
     */
    public static BriefingAdLoader INSTANCE;
    public BriefingAdLoaderLibraryKinds(Context context) {
        // The constructor queues a ContextTask on this executor, so startup work runs off the
        // calling thread.
        this.executor = ThreadUtils.createExecutor();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        this.version = 0;
        ((Executor) this.executor).execute(new ContextTask(this, context, (byte) 24));
    }

    public static synchronized BriefingAdLoader getInstance(Context context) {
        BriefingAdLoader briefingAdLoader = INSTANCE;
        if (briefingAdLoader == null) {
            briefingAdLoader = new BriefingAdLoader(context);
            INSTANCE = briefingAdLoader;
        }
        return briefingAdLoader;
    }

    public int getVersion() {
        synchronized (this.lock) {
            return this.version;
        }
    }

    public void setVersion(int version) {
        CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) this.listeners;
        // Listeners whose weak reference was cleared are removed first. CopyOnWriteArrayList
        // iterates a snapshot, so removing entries during the loop is allowed.
        for (WeakListener weakListener : (CopyOnWriteArrayList<WeakListener>) listeners) {
            if (weakListener.listenerRef.get() == null) {
                listeners.remove(weakListener);
            }
        }
        Iterator iterator;
        // Under the lock, repeating the current version after the first start is ignored. For
        // example, calling setVersion(3) twice makes the second call return early. Otherwise the
        // version is stored and a snapshot iterator is taken.
        synchronized (this.lock) {
            if (this.started && this.version == version) {
                return;
            }
            this.started = true;
            this.version = version;
            iterator = ((CopyOnWriteArrayList) this.listeners).iterator();
        }
        // Notifications run outside the lock, each on its listener's own executor, so a slow
        // listener never holds up other callers.
        while (iterator.hasNext()) {
            WeakListener weakListener = (WeakListener) iterator.next();
            weakListener.executor.execute(new KindedTaskRunnable(weakListener, (byte) 26));
        }
    }

    public BriefingAdLoaderLibraryKinds(int version, JSONObject json, String first, String second, boolean started) {
        this.version = version;
        this.executor = json;
        this.listeners = first;
        this.lock = second;
        this.started = started;
    }

}
