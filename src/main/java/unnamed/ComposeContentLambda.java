/*
 * Two-argument composable wrapper that renders a stored content lambda in one of eight ways chosen
 * by kind, and always returns the Unit singleton. The first argument is the composer and the
 * second the changed bit flags. Kinds 2, 4, 6 and 7 use those flags to decide whether to run or
 * skip their group; the other kinds pass fixed flags to a helper. Kind 6 nests a kind 7 instance
 * to render the content under a provided alpha.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public ComposeContentLambda(ComposableLambda2 composableLambda, byte kind) {
        this.kind = kind;
        this.content = composableLambda;
    }

    /**
     * The int parameter is ignored, so this constructor behaves exactly like the two-argument one.
     */
    public ComposeContentLambda(ComposableLambda2 composableLambda, int ignored, byte kind) {
        this.kind = kind;
        this.content = composableLambda;
    }

    public final byte kind;
    public final ComposableLambda2 content;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        ComposableLambda2 content = this.content;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                ContentFrame.render(content, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                return unit;
            case 1:
                ComposableSupport.renderContent(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 2: {
                int flags = changed;
                // When the low two bits equal 2, shouldRun is false and shouldExecute is free to
                // skip. For example, flags 6 gives 6 & 3 = 2, while flags 1 gives 1 and forces
                // shouldRun true. When it declines, skipToGroupEnd keeps the composer's group
                // structure balanced.
                boolean shouldRun = (flags & 3) != 2;
                Composer state = composer;
                if (state.shouldExecute(shouldRun, flags & 1)) {
                    Integer changedFlags = 6;
                    content.render(ContentScope.INSTANCE, state, changedFlags);
                } else {
                    state.skipToGroupEnd();
                }
                return unit;
            }
            case 3:
                ContentSurface.render(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 4: {
                int flags = changed;
                boolean shouldRun = (flags & 3) != 2;
                Composer state = composer;
                if (state.shouldExecute(shouldRun, flags & 1)) {
                    LocalProviders.provideContent(content, state, 0);
                } else {
                    state.skipToGroupEnd();
                }
                return unit;
            }
            case 5:
                LocalProviders.provideContent(content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 6: {
                int flags = changed;
                boolean shouldRun = (flags & 3) != 2;
                Composer state = composer;
                if (state.shouldExecute(shouldRun, flags & 1)) {
                    // This replace group is opened and closed around the two local reads, so the
                    // alpha calculation forms a balanced group of its own.
                    state.startReplaceGroup(-1691869137);
                    long color = ((ColorBox) state.consume(ContentColors.LOCAL)).value;
                    // full alpha when the content color contrasts with the palette, reduced otherwise
                    float alpha = (((ColorPalette) state.consume(ColorPalettes.LOCAL)).isLight() ? ColorMath.luminance(color) > 0.5 : ColorMath.luminance(color) < 0.5) ? 1.0F : 0.87F;
                    state.endReplaceGroup();
                    // Example: on a light palette, a content color of luminance 0.7 exceeds 0.5
                    // and gets alpha 1.0, while luminance 0.3 gets 0.87; a dark palette reverses
                    // the test. The alpha is provided to a remembered kind 7 wrapper of the same
                    // content, which renders it in ItemScope.
                    CompositionLocalKt.CompositionLocalProvider(ContentAlphaLocals.LOCAL.provides(alpha), ComposableLambdaKt.rememberComposableLambda(-308149173, true, new ComposeContentLambda(content, (byte) 7), state, 54), state, 56);
                } else {
                    state.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                int flags = changed;
                boolean shouldRun = (flags & 3) != 2;
                Composer state = composer;
                if (state.shouldExecute(shouldRun, flags & 1)) {
                    Integer changedFlags = 0;
                    content.render(ItemScope.INSTANCE, state, changedFlags);
                } else {
                    state.skipToGroupEnd();
                }
                return unit;
            }
            default:
                ContentBox.render(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
