/*
 * Three-argument composable lambda whose mode byte chooses what to draw for the captured target.
 * Modes 0 and 1 render the target as a Drawable, and any other mode draws a TextContextMenuItem's
 * leading icon tinted with the color argument. The target must match the mode, or the cast throws
 * ClassCastException. In every mode, the change flags in the third argument decide whether
 * anything runs.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import android.graphics.drawable.Drawable;

public final class ComposableDrawableLambda implements ComposableFunction3 {
    public final byte mode;
    public final Object target;

    public ComposableDrawableLambda(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.target;
        switch (b) {
            case 0: {
                // The color is unpacked but not used in this mode; only the flag bits decide
                // whether rendering happens.
                long j = ((ColorConstants) obj).value;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                boolean shouldRender = (intValue & 17) != 16;
                Composer composer2 = (Composer) composer;
                if (composer2.shouldExecute(shouldRender, intValue & 1)) {
                    DrawableResources.INSTANCE.render((Drawable) obj4, composer2, 48);
                } else {
                    // Skipping to the group end keeps the composer in step when rendering is not
                    // needed.
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                long j2 = ((ColorConstants) obj).value;
                Composer composer = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                boolean shouldRender = (intValue2 & 17) != 16;
                Composer composer22 = (Composer) composer;
                if (composer22.shouldExecute(shouldRender, intValue2 & 1)) {
                    DrawableResources.INSTANCE.render((Drawable) obj4, composer22, 48);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                long j3 = ((ColorConstants) obj).value;
                Composer composer = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                // When the low change bits are unset, they are filled from the color: 4 if it
                // changed, 2 if it did not.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= (composer).changed(j3) ? 4 : 2;
                }
                boolean shouldRender = (intValue3 & 19) != 18;
                Composer composer23 = (Composer) composer;
                if (composer23.shouldExecute(shouldRender, intValue3 & 1)) {
                    // The flags are shifted into the position that draw expects, so 4 becomes (4
                    // << 3) & 112 = 32.
                    IconRenderers.draw(((TextContextMenuItem) obj4).leadingIcon, j3, composer23, (intValue3 << 3) & 112);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
