/* The lifecycle steps of a fragment, as published on LifecycleFragment.lifecycleSubject. */
package unnamed;

public enum FragmentLifecycleEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
