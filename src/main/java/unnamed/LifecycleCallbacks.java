/*
 * Resume and pause hooks for an object tied to a lifecycle.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onResume();
    void onPause();
}
