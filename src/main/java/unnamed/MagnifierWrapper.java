/*
 * Adapts an android.widget.Magnifier to MagnifierController, packing two 32-bit values into one
 * long.
 */
package unnamed;

import android.widget.Magnifier;

public class MagnifierWrapper implements MagnifierController {

    public final Magnifier magnifier;

    public MagnifierWrapper(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public void show(long src, long srcDz, float dst) {
        // src holds x's float bits in its high 32 bits and y's in the low 32; for example,
        // 0x3F800000_40000000 shows the magnifier at (1.0, 2.0).
        int x = (int) (src >> 32), y = (int) (src & 0xffffffffL);

        magnifier.show(Float.intBitsToFloat(x), Float.intBitsToFloat(y));
    }

    public final void dismiss() {
        magnifier.dismiss();
    }

    public final long getSize() {
        // Masking the height keeps a negative int from spilling into the width bits.
        return ((long) magnifier.getWidth() << 32) | (magnifier.getHeight() & 0xFFFFFFFFL);

    }

    public final void update() {
        magnifier.update();
    }
}
