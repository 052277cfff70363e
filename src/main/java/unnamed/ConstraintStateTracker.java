/*
 * Tracks a constraint value and fans changes out to registered listeners. setState ignores a value
 * equal to the current one. Otherwise, under the lock, it stores the value, snapshots the
 * listeners and posts a TaskWrapper to the listener executor. Removing the last listener calls
 * stopTracking, and subclasses supply start and stop. The default initial state reads the sticky
 * battery broadcast and reports whether the battery is charging or full.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class ConstraintStateTracker {
    public static final String TAG = WorkLogger.tagFor("ConstraintTracker");
    public final Context context;
    public final LinkedHashSet listeners;
    public final Object lock;
    public Object state;
    public final ExecutorProvider taskExecutor;

    public ConstraintStateTracker(Context context, ExecutorProvider executorProvider) {
        this.lock = new Object();
        this.listeners = new LinkedHashSet();
        // Holds the application context, not the given one, so the tracker outlives no
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.taskExecutor = executorProvider;
    }

    public Object getInitialState() {
        // Registering a null receiver returns the current sticky battery broadcast without
        // registering anything.
        Intent registerReceiver = this.context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        boolean z = false;
        if (registerReceiver == null) {
            WorkLogger.get().debug(ChargingTracker.TAG, "getInitialState - null intent received");
            return null;
        }
        // Status 2 is charging, 5 is full.
        int intExtra = registerReceiver.getIntExtra("status", -1);
        if (intExtra == 2 || intExtra == 5) {
            z = true;
        }
        return Boolean.valueOf(z);
    }

    public final void removeListener(StateListener stateListener) {
        synchronized (this.lock) {
            // stopTracking runs only when a listener was actually removed and none remain.
            if (this.listeners.remove(stateListener) && this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public final void setState(Object obj) {
        synchronized (this.lock) {
            Object obj2 = this.state;
            // An identical or equal value, including null followed by null, causes no
            // notification.
            if (obj2 == obj || (obj2 != null && obj2.equals(obj))) {
                return;
            }
            this.state = obj;
            // Copying the set lets listeners be added or removed while the posted task iterates.
            ArrayList arrayList = new ArrayList(this.listeners);
            ((ListenerExecutor) ((AppExecutorProvider) this.taskExecutor).listenerExecutor).execute(new TaskWrapper(this, arrayList, (byte) 0));
        }
    }

    public abstract void startTracking();

    public abstract void stopTracking();
}
