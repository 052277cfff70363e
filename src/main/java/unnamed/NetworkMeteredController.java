/*
 * Constraint controller backed by the given ConstraintTracker, with a shared log tag built from
 * NetworkMeteredCtrlr.
 */
package unnamed;

public final class NetworkMeteredController extends BaseConstraintController {
    public static final String TAG;

    static {
        String str = WorkLogger.tagWithPrefix("NetworkMeteredCtrlr");
        TAG = str;
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
    }
}
