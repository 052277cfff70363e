/*
 * Composable body that emits one layout node whose content is a ContentCoroutine built from the
 * captured state, then renders playback and, optionally, playback controls. The composition key's
 * hash, the current composition locals and a remembered layout mode are written into that node.
 * Playback renders only when a session exists, is active, the state is not None and
 * playbackEnabled is true; controls also need the Cursor state. The whole body is skipped when the
 * changed mask and the composer both allow it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

public final class ComposableContent implements TwoArgFunction {

    public final PlaybackOwner scope;
    public final MediaPlayerState providers;
    public final boolean playbackEnabled;
    public final ItemSource transition;
    public final AnimationScope animationSpec;
    public final HapticHandler hapticFeedback;
    public final FocusManager focusManager;
    public final NavigationState layoutState;
    public final StateProvider colorScheme;
    public final TypographyHolder typography;
    public final int index;

    public ComposableContent(PlaybackOwner scope, MediaPlayerState providers, boolean playbackEnabled, ItemSource transition, AnimationScope animationSpec, HapticHandler hapticFeedback, FocusManager focusManager, NavigationState layoutState, StateProvider colorScheme, TypographyHolder typography, int index) {

        this.scope = scope;
        this.providers = providers;
        this.playbackEnabled = playbackEnabled;
        this.transition = transition;
        this.animationSpec = animationSpec;
        this.hapticFeedback = hapticFeedback;
        this.focusManager = focusManager;
        this.layoutState = layoutState;
        this.colorScheme = colorScheme;
        this.typography = typography;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerPtr, Object changedPtr) {
        CompositionScope composer = (CompositionScope) composerPtr;
        int changed = (Integer) changedPtr;
        boolean renderPlayback = true;
        // Low bits of changed equal to 2 allow skipping; any other value forces the body to run,
        // and bit 0 is passed along as the skip flag.
        boolean forceExecute = (changed & 3) != 2;
        int skipBit = changed & 1;
        Composer composerReceiver = (Composer) composer;

        if (composerReceiver.shouldExecute(forceExecute, skipBit)) {
            ContentCoroutine content = new ContentCoroutine(
                            providers,
                            scope,
                            transition,
                            animationSpec,
                            hapticFeedback,
                            focusManager,
                            layoutState,
                            colorScheme,
                            typography,
                            index);

            int hashCode = Long.hashCode(composerReceiver.getCompoundKeyHash());
            CompositionLocalMap localMap = composerReceiver.getCurrentCompositionLocalMap();
            Modifier mode = ComposerHelper.rememberMode(composerReceiver, LayoutModes.DEFAULT);
            MediaConstants.defaultOptions.getClass();

            composerReceiver.startReusableNode();
            // A node is created only while inserting; on recomposition the existing node is kept
            // and only the properties set below are updated.
            if (composerReceiver.getInserting()) {
                composerReceiver.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composerReceiver.useNode();
            }
            ComposeHelpers.set(composerReceiver, NodeSetters.SET_MEASURE_POLICY, content);
            ComposeHelpers.set(composerReceiver, NodeSetters.SET_LOCALS, localMap);
            ComposeHelpers.set(composerReceiver, NodeSetters.SET_KEY_HASH, Integer.valueOf(hashCode));
            ComposeHelpers.reconcile(composerReceiver);
            ComposeHelpers.set(composerReceiver, NodeSetters.SET_MODIFIER, mode);
            composerReceiver.endNode();
            PlaybackState state = providers.getPlaybackState();
            boolean enabled = this.playbackEnabled;
            // renderPlayback is called in every case, receiving false when the state is None, no
            // session exists, the session is inactive or playback is disabled.
            if (state != PlaybackState.None && providers.getActiveSession() != null) {
                PlaybackSession session = providers.getActiveSession();
                if (!session.isActive() || !enabled) {
                    renderPlayback = false;
                }
            } else {
                renderPlayback = false;
            }
            PlaybackComposables.renderPlayback(scope, renderPlayback, composerReceiver, 0);
            // Each branch opens its own keyed group, so the group structure stays the same whether
            // or not the controls render.
            if ((providers.getPlaybackState() == PlaybackState.Cursor) && enabled) {
                composerReceiver.startReplaceGroup(-713510518);
                PlaybackComposables.renderControls(scope, composerReceiver, 0);
                composerReceiver.endReplaceGroup();
            } else {
                composerReceiver.startReplaceGroup(-713433638);
                composerReceiver.endReplaceGroup();
            }
        } else {
            composerReceiver.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
