/*
 * Draws a follow button as a composable lambda. It is a rounded, clickable box with a background
 * and border, wrapping bold uppercase text, and it is skipped when the composer reports nothing to
 * redo.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import java.util.Locale;

public final class FollowButtonContent implements Function3 {
    public final FollowStatus action;
    public final Action modifier;
    public final StrokeSpec padding;
    public final String label;
    public final long paddingStart;
    public final long textSize;

    /**
     * Stores the click Action in modifier, the value given to BackgroundModifiers.background in
     * paddingStart, and the stroke in padding. textSize holds the value passed to
     * TextComponents.text right after the text modifier. invoke uses each field in that role.
     */
    public FollowButtonContent(FollowStatus followStatus, Action action, long background, StrokeSpec stroke, String str, long color) {
        this.action = followStatus;
        this.modifier = action;
        this.paddingStart = background;
        this.padding = stroke;
        this.label = str;
        this.textSize = color;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier2 = (Modifier2) obj;
        Composer composer2 = (Composer) obj2;
        int intValue = (Integer) obj3;
        modifier2.getClass();
        // changed is false only when bits 0x11 equal exactly 16. For example, 16 gives false while
        // 17 or 0 give true, and bit 0 goes along as flags.
        boolean changed = (intValue & 0x11) != 16;
        int flags = intValue & 1;
        Composer composer = (Composer) composer2;
        if (composer.shouldRun(flags, changed)) {
            FollowStatus follow = FollowStatus.Follow;
            FollowStatus followStatus = this.action;
            // Clicks are enabled only for Follow and Unfollow; any other status still renders but
            // ignores taps.
            boolean enabled = followStatus == follow || followStatus == FollowStatus.Unfollow;
            SemanticRole role = new SemanticRole(0);
            Modifier base = Modifier.Companion;
            Modifier clickable = ListUtils.clickable(base, enabled, null, role, this.modifier, 10);
            Dimension backgroundShape = DimensionFactory.rounded(8.0F);
            Modifier withBackground = BackgroundModifiers.background(clickable, this.paddingStart, backgroundShape);
            Dimension borderShape = DimensionFactory.rounded(8.0F);
            StrokeSpec stroke = this.padding;
            Modifier bordered = BorderModifiers.border(withBackground, stroke.width, stroke.brush, borderShape);
            MeasureRule measureRule = BoxLayouts.measureRule(Alignments.defaultAlignment, false);
            int hashInt = Long.hashCode(composer.keyHash);
            LocalsMap locals = composer.currentLocals();
            Modifier materialized = ComposeHelpers.materialize(composer, bordered);
            MediaConstants.defaultOptions.getClass();
            // The node is created when inserting and reused otherwise, and it must exist before
            // its measure rule, locals, key hash and modifier are set.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(UiNode.factory);
            } else {
                composer.reuseNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, measureRule);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, locals);
            Integer hash = hashInt;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, hash);
            ImageSizeResolver.markApplied(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, materialized);
            Modifier textModifier = AlertBuilderFactory.padding(base, 8.0F, 6.0F);
            Locale locale = Locale.ROOT;
            // Locale.ROOT makes the uppercase label the same on every device locale, so for
            // example Turkish dotted-i casing does not apply.
            String upperCase = label.toUpperCase(locale);
            upperCase.getClass();
            TypefaceFamily family = Fonts.defaultFamily;
            long fontSize = TextUnits.sp(10);
            TextWeight weight = TextWeight.bold;
            // The text style is 10sp bold in the default font family.
            TextStyling style = new TextStyling(0L, fontSize, weight, null, family, 0L, 3, 0L, 16744409);
            TextComponents.text(upperCase, textModifier, textSize, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65528);
            composer.endNode();
        } else {
            // Skipping keeps the earlier output when no input changed.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
