/*
 * A 3x3 transform as nine values in row order, starting as the identity; DispatchHolder kind 20
 * prints it.
 */
package unnamed;

public final class TransformMatrix {
    public final float[] values = {1F, 0F, 0F, 0F, 1F, 0F, 0F, 0F, 1F};
}
