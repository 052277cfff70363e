/*
 * Column content that renders the reply text field: full width, minimum intrinsic height, and
 * padded by the theme. The send action is remembered across recompositions and rebuilt only when
 * onSend changes. The shape state is passed into that action.
 */
package unnamed;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import flipboard.app.R;

public final class ReplyComposer implements ComposeContent {
    public final ThemeSpec theme;
    public final ColorSet colors;
    public final TextRange typography;
    public final ActionHandler3 onSend;
    public final boolean enabled;
    public final MutableState shape;

    public ReplyComposer(ThemeSpec themeSpec, ColorSet colorSet, TextRange textRange, ActionHandler3 actionHandler3, boolean z, MutableState mutableState) {
        this.theme = themeSpec;
        this.colors = colorSet;
        this.typography = textRange;
        this.onSend = actionHandler3;
        this.enabled = z;
        this.shape = mutableState;
    }

    @Override // unnamed.ComposeContent
    public final Object compose(Object obj, Object obj2, Object obj3) {
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer2 = (Composer) obj2;
        int changedFlags = (Integer) obj3;
        columnScope.getClass();
        Composer composer = (Composer) composer2;
        // The body is skipped when the changed flags show no relevant input change and the
        // composer allows skipping. skipToGroupEnd keeps the composer's group structure in step.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            Modifier modifier = PaddingModifiers.padding(ImageSizeResolver.height(SizeModifiers.fillMaxWidth(ModifierRoot.INSTANCE, 1.0f), IntrinsicMode.Min), this.theme);
            ActionHandler3 actionHandler3 = this.onSend;
            boolean changed = composer.changed(actionHandler3);
            Object remembered = composer.rememberedValue();
            // The remembered value still equals the empty sentinel on first composition, so the
            // action is created then as well.
            if (changed || remembered == ComposerSentinel.EMPTY) {
                remembered = new SendReplyAction(actionHandler3, this.shape, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // The field is read-only exactly when enabled is false, and its hint is the localized
            // type_your_reply string.
            TextFieldKit.textField(modifier, this.colors, this.typography, (ActionHandler3) remembered, 100, null, 0L, 0L, 0L, !this.enabled, StringResources_androidKt.stringResource(R.string.type_your_reply, composer, 0), false, null, null, composer, 24576, 51168);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
