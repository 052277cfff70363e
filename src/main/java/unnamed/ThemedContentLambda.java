/*
 * Emits one layout node sized by size and measured with a centered box policy. Inside it, content
 * gets a content color and the theme's label text style. enabled chooses between the enabled and
 * disabled colors of colorScheme. The node follows the reusable-node sequence: start, create or
 * reuse, apply updaters, then end(true).
 */
package unnamed;

public final class ThemedContentLambda implements SuspendFunction3 {
    public final float size;
    public final ControlColors colorScheme;
    public final boolean enabled;
    public final SuspendFunction2 content;

    public ThemedContentLambda(float size, ControlColors colorScheme, boolean enabled, SuspendFunction2 content) {
        this.size = size;
        this.colorScheme = colorScheme;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke(Object layoutModeObj, Object composerObj, Object changedObj) {
        LayoutMode layoutMode = (LayoutMode) layoutModeObj;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;

        // Bits 4 and 2 of changed record whether layoutMode is known to be changed or the same;
        // when neither bit is set, the composer is asked. Example: changed 0 with an equal
        // layoutMode becomes 2.
        if ((changed & 6) == 0) {
            changed |= composer.changed(layoutMode) ? 4 : 2;
        }

        // nothing to emit: skip the rest of the group
        if (!composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            // The second argument to shouldExecute, (changed & 0x13) != 18, is false only when
            // bits 16 and 2 are set and bit 1 is clear, as with 16 | 2.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        LayoutMode combinedLayoutMode = AppStateFlags.applySize(layoutMode, size);
        LayoutPolicy localContentColor = BoxLayouts.measurePolicy(BaseEncoder.CENTER, false);
        int groupKey = AppUtils.getSlotHash(composer);
        PersistentHashMap localCompositionLocals = composer.currentCompositionLocalMap();
        LayoutMode platformScrollBehavior = ModifierMaterializer.materialize(composer, combinedLayoutMode);

        composer.startReusableNode();
        // A node is created only while inserting; on recomposition the existing node is reused.
        if (composer.inserting) {
            composer.createNode(NodeFactories.LAYOUT_NODE);
        } else {
            composer.useNode();
        }

        Updater.set(composer, ProtocolCodec.SET_MEASURE_POLICY, localContentColor);
        Updater.set(composer, ProtocolCodec.SET_LOCALS, localCompositionLocals);
        ComposableActions metadataManager = ProtocolCodec.SET_KEY_HASH;

        // The key hash is written when inserting or when the remembered value differs from the
        // current slot hash.
        if (composer.inserting || !GsonHelper.areEqual(composer.rememberedValue(), groupKey)) {
            ExceptionHelper.applyKeyHash(groupKey, composer, groupKey, metadataManager);
        }

        Updater.set(composer, ProtocolCodec.SET_MODIFIER, platformScrollBehavior);
        composer.startReplaceGroup(264799724);

        ControlColors colors = colorScheme;
        // The chosen color is wrapped as state and read after its replace group ends, so
        // finalColor is that state's current value.
        long colorToUse = enabled ? colors.enabledColor : colors.disabledColor;
        ValueSource colorWrapper = StateFactory.asState(new ColorConstants(colorToUse), composer);

        composer.end(false);
        long finalColor = ((ColorConstants) colorWrapper.getValue()).value;
        TextTheme composeScrollBehavior = (TextTheme) composer.consume(NoOpMarker.LOCAL);

        Preconditions.provideContentStyle(finalColor, composeScrollBehavior.labelStyle, content, composer, 0, 4);

        composer.end(true);
        return Unit.INSTANCE;
    }
}
