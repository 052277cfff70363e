/*
 * A pager that holds on to resources while it is on screen and lets them go when its view leaves the window
 * (AttachStateListener's default kind releases it on detach).
 */
package unnamed;

public interface FlipboardPager {
    void release(Object cause);
}
