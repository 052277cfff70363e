/*
 * The device's last movement, as the change in acceleration along x and y since the previous reading. While either
 * change passes THRESHOLD the app counts as moving (AppSessionManager.isSensorMoving) and drops taps.
 */
package unnamed;

public final class MotionState {
    public static final float THRESHOLD = 2f;

    public float deltaX;
    public float deltaY;
}
