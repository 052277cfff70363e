/* The lifecycle steps of an activity, as published on FlipboardActivity.lifecycleSubject. */
package unnamed;

public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
