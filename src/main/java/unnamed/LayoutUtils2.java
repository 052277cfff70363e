/*
 * Static layout helpers: a remembered LayoutBuilder per composition slot, rounding of a packed
 * float pair, and an error for unsupported types.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public abstract class LayoutUtils2 {
    public static final int flags = 0;
    public static final long packedZero;

    /**
     * Keyed only on whether contentScale equals RememberOps.DEFAULT. The default gets the shared
     * LayoutBuilder.EMPTY; anything else gets a new MutableLayoutBuilder with packedZero and an
     * empty list. Switching between two non-default values therefore keeps the builder already
     * remembered.
     */
    public static final LayoutBuilder rememberState(ContentScaling contentScale, Composer composer2) {
        Object obj;
        boolean isDefault = GsonHelper.equalsNullable(contentScale, RememberOps.DEFAULT);
        Composer composer = composer2;
        boolean changed = composer.changed(isDefault);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer3.EMPTY) {
            if (isDefault) {
                obj = LayoutBuilder.EMPTY;
            } else {
                MutableLayoutBuilder builder = new MutableLayoutBuilder();
                builder.packed = packedZero;
                builder.items = new ArrayList();
                obj = builder;
            }

            composer.updateRememberedValue(obj);
            rememberedValue = obj;
        }
        return (LayoutBuilder) rememberedValue;
    }

    static {
        packedZero = PackingUtils.pack(0, 0, 0, 0, 5);
    }

    /**
     * Reads the high and low 32 bits as float bits and rounds each with ToastUtils.roundToInt. The
     * low result is masked to 32 bits so that a negative value such as -2 cannot set every bit of
     * the high half.
     */
    public static final long roundOffsetPacked(long j) {
        return (((long) ToastUtils.roundToInt(Float.intBitsToFloat(((int) (j >> 32))))) << 32) | (((long) ToastUtils.roundToInt(Float.intBitsToFloat(((int) (j & 4294967295L))))) & 4294967295L);
    }

    public static void throwUnsupportedType(String type) {
        throw new IllegalArgumentException("Unsupported type: " + type + ". If you wish to display this " + type + ", use androidx.compose.foundation.Image.");
    }
}
