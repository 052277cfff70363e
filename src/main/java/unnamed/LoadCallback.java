/*
 * Listener with three lifecycle hooks: show, hide and release.
 */
package unnamed;

public interface LoadCallback {
    public void onShow();
    public void onHide();
    public void onRelease();
}
