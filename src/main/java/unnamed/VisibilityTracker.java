/*
 * Pushes app visibility changes to the script sessions of registered activities and reports
 * whether any active activity view has focus. Both methods read the shared ActivityRegistry
 * singleton through read-only collection views.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class VisibilityTracker extends OmidStateObserver {
    public static final VisibilityTracker INSTANCE = new VisibilityTracker((byte) 1);

    @Override // OmidStateObserver
    public final void onVisibilityChanged(boolean visible) {
        ActivityRegistry activityRegistry = ActivityRegistry.INSTANCE;
        Iterator it = Collections.unmodifiableCollection(activityRegistry.entries).iterator();
        while (it.hasNext()) {
            ScriptSession scriptSession = ((ActivityEntry) it.next()).session;
            // Sessions whose target has already been collected are skipped, so calls never go to a
            // missing target.
            if (scriptSession.targetReference.get() != null) {
                String str = visible ? "foregrounded" : "backgrounded";
                // Every live session receives a setState call with "foregrounded" or
                // "backgrounded" and its own session id.
                OmidJsBridge.INSTANCE.callMethod(scriptSession.getTarget(), "setState", str, scriptSession.id);
            }
        }
    }

    @Override // OmidStateObserver
    public final boolean hasFocusedWindow() {
        ActivityRegistry activityRegistry = ActivityRegistry.INSTANCE;
        // Only active entries are checked, not all registered ones.
        Iterator it = Collections.unmodifiableCollection(activityRegistry.activeEntries).iterator();
        while (it.hasNext()) {
            View view = (View) ((ActivityEntry) it.next()).viewReference.get();
            // Views that are already gone are ignored; the method returns false when no entry
            // remains or none has focus.
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    public VisibilityTracker(byte type) {
        super(type);
    }
}
