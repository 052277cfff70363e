/*
 * Draws a follow button as a composable lambda. It is a rounded, clickable box with a background
 * and border, wrapping bold uppercase text, and it is skipped when the composer reports nothing to
 * redo.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function3;

import java.util.Locale;

public final class FollowButtonContent implements Function3 {
    public final FollowStatus action;
    public final Action modifier;
    public final BorderStroke padding;
    public final String label;
    public final long paddingStart;
    public final long textSize;

    /**
     * Stores the click Action in modifier, the value given to SharedHelpers.background in
     * paddingStart, and the stroke in padding. textSize holds the value passed to
     * TextComposable.text right after the text modifier. invoke uses each field in that role.
     */
    public FollowButtonContent(FollowStatus followStatus, Action action, long background, BorderStroke stroke, String str, long color) {
        this.action = followStatus;
        this.modifier = action;
        this.paddingStart = background;
        this.padding = stroke;
        this.label = str;
        this.textSize = color;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object modifier2 = obj;
        Composer composer = (Composer) obj2;
        int changedBits = (Integer) obj3;
        modifier2.getClass();
        // changed is false only when bits 0x11 equal exactly 16. For example, 16 gives false while
        // 17 or 0 give true, and bit 0 goes along as flags.
        boolean changed = (changedBits & 0x11) != 16;
        int flags = changedBits & 1;
        if (composer.shouldExecute(changed, flags)) {
            FollowStatus follow = FollowStatus.Follow;
            FollowStatus followStatus = this.action;
            // Clicks are enabled only for Follow and Unfollow; any other status still renders but
            // ignores taps.
            boolean enabled = followStatus == follow || followStatus == FollowStatus.Unfollow;
            Modifier base = Modifier.Companion;
            Modifier clickable = ClickModifiers.clickable(base, enabled, null, this.modifier);
            Shape backgroundShape = Shapes.roundedCorner(8.0F);
            Modifier withBackground = SharedHelpers.background(clickable, this.paddingStart, backgroundShape);
            Shape borderShape = Shapes.roundedCorner(8.0F);
            BorderStroke stroke = this.padding;
            Modifier bordered = BorderKt.border(withBackground, stroke, borderShape);
            MeasurePolicy measureRule = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashInt = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, bordered);
            MediaConstants.defaultOptions.getClass();
            // The node is created when inserting and reused otherwise, and it must exist before
            // its measure rule, locals, key hash and modifier are set.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, measureRule);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, locals);
            Integer hash = hashInt;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, hash);
            ComposeHelpers.reconcile(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, materialized);
            Modifier textModifier = PaddingModifiers.paddingSymmetric(base, 8.0F, 6.0F);
            Locale locale = Locale.ROOT;
            // Locale.ROOT makes the uppercase label the same on every device locale, so for
            // example Turkish dotted-i casing does not apply.
            String upperCase = label.toUpperCase(locale);
            upperCase.getClass();
            // The text style is 10sp bold in the default font family.
            TextStyle style = TextStyles.bold(10);
            TextComposable.text(upperCase, textModifier, textSize, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65528);
            composer.endNode();
        } else {
            // Skipping keeps the earlier output when no input changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
