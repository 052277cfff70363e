/*
 * Implementers must supply setActive and isActive; onEvent, onStart and onEnd default to doing
 * nothing.
 */
package unnamed;

public interface ContentListener {
    default void onEvent(Point2 point2) {
    }

    void setActive(boolean active);

    default void onStart(Subscriber subscriber) {
    }

    default void onEnd(Subscriber subscriber) {
    }

    boolean isActive();
}
