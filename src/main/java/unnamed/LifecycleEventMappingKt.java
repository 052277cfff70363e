/*
 * Maps a lifecycle state to the event for a one-step move across it. downFrom gives the event that
 * leaves the state going down, upFrom the event that leaves it going up, and upTo the event that
 * arrives at it from the state below. A state with no such neighbor yields null.
 */
package unnamed;

public final class LifecycleEventMappingKt {

    public static LifecycleEvent downFrom(LifecycleState lifecycleState) {
        switch (lifecycleState) {
            case CREATED:
                return LifecycleEvent.ON_DESTROY;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            // Any state other than the three above, INITIALIZED for example, has no downward
            // event, so callers must handle null.
            default:
                return null;
        }
    }

    public static LifecycleEvent upFrom(LifecycleState lifecycleState) {
        switch (lifecycleState) {
            case CREATED:
                return LifecycleEvent.ON_START;
            case STARTED:
                return LifecycleEvent.ON_RESUME;
            case INITIALIZED:
                return LifecycleEvent.ON_CREATE;
            // RESUMED has no upward event and falls through to null here.
            default:
                return null;
        }
    }

    /**
     * Example: upTo(STARTED) and upFrom(CREATED) both return ON_START, because both describe the
     * single step from CREATED to STARTED.
     */
    public static LifecycleEvent upTo(LifecycleState lifecycleState) {
        switch (lifecycleState) {
            case CREATED:
                return LifecycleEvent.ON_CREATE;
            case STARTED:
                return LifecycleEvent.ON_START;
            case RESUMED:
                return LifecycleEvent.ON_RESUME;
            default:
                return null;
        }
    }
}
