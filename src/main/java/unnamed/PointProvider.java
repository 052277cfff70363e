/*
 * Supplies a PointF for a given integer index.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {

    public PointF pointAt(int i);
}
