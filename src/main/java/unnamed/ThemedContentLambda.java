/*
 * Emits one layout node sized by size and measured with a centered box policy. Inside it, content
 * gets a content color and the theme's label text style. enabled chooses between the enabled and
 * disabled colors of colorScheme. The node follows the reusable-node sequence: start, create or
 * reuse, apply updaters, then end(true).
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ThemedContentLambda implements Function3 {
    public final float size;
    public final ControlColors colorScheme;
    public final boolean enabled;
    public final Function2 content;

    public ThemedContentLambda(float size, ControlColors colorScheme, boolean enabled, Function2 content) {
        this.size = size;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object layoutModeObj, Object composerObj, Object changedObj) {
        Modifier layoutMode = (Modifier) layoutModeObj;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;

        // Bits 4 and 2 of changed record whether layoutMode is known to be changed or the same;
        // when neither bit is set, the composer is asked. Example: changed 0 with an equal
        // layoutMode becomes 2.
        if ((changed & 6) == 0) {
            changed |= composer.changed(layoutMode) ? 4 : 2;
        }

        // nothing to emit: skip the rest of the group
        if (!composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // The second argument to shouldExecute, (changed & 0x13) != 18, is false only when
            // bits 16 and 2 are set and bit 1 is clear, as with 16 | 2.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        Modifier combinedLayoutMode = SizeModifiers.size(layoutMode, size);
        MeasurePolicy localContentColor = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
        int groupKey = composer.getCompoundKeyHash();
        CompositionLocalMap localCompositionLocals = composer.getCurrentCompositionLocalMap();
        Modifier platformScrollBehavior = ComposeHelpers.materialize(composer, combinedLayoutMode);

        composer.startReusableNode();
        // A node is created only while inserting; on recomposition the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(UiNodes.CONSTRUCTOR);
        } else {
            composer.useNode();
        }

        ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, localContentColor);
        ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, localCompositionLocals);
        Function2 metadataManager = NodeSetters.SET_KEY_HASH;

        // The key hash is written when inserting or when the remembered value differs from the
        // current slot hash.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), groupKey)) {
            composer.updateRememberedValue(groupKey);
            composer.apply(groupKey, metadataManager);
        }

        ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, platformScrollBehavior);
        composer.startReplaceGroup(264799724);

        ControlColors colors = colorScheme;
        // The chosen color is wrapped as state and read after its replace group ends, so
        // finalColor is that state's current value.
        long colorToUse = enabled ? colors.enabledColor : colors.disabledColor;
        State colorWrapper = SnapshotStateKt.rememberUpdatedState(colorToUse, composer, 0);

        composer.endReplaceGroup();
        long finalColor = (Long) colorWrapper.getValue();
        TextTheme composeScrollBehavior = (TextTheme) composer.consume(NoOpMarker.LOCAL);

        Preconditions.provideContentStyle(finalColor, composeScrollBehavior.labelStyle, content, composer, 0, 4);

        composer.endNode();
        return Unit.INSTANCE;
    }
}
