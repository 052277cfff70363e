/*
 * Column content that renders the reply text field: full width, minimum intrinsic height, and
 * focused through the focus requester. The send action is remembered across recompositions and rebuilt only when
 * onSend changes. The shape state is passed into that action.
 */
package unnamed;

import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import flipboard.app.R;

public final class ReplyComposer implements Function3 {
    public final FocusRequester theme;
    public final MentionInputState colors;
    public final TextFieldValue typography;
    public final Function1 onSend;
    public final boolean enabled;
    public final MutableState shape;

    public ReplyComposer(FocusRequester themeSpec, MentionInputState colorSet, TextFieldValue textRange, Function1 actionHandler3, boolean z, MutableState mutableState) {
        this.theme = themeSpec;
        this.colors = colorSet;
        this.typography = textRange;
        this.onSend = actionHandler3;
        this.enabled = z;
        this.shape = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope columnScope = (LazyItemScope) obj;
        Composer composer2 = (Composer) obj2;
        int changedFlags = (Integer) obj3;
        columnScope.getClass();
        Composer composer = (Composer) composer2;
        // The body is skipped when the changed flags show no relevant input change and the
        // composer allows skipping. skipToGroupEnd keeps the composer's group structure in step.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            Modifier modifier = FocusRequesterModifierKt.focusRequester(IntrinsicKt.height(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), IntrinsicSize.Min), this.theme);
            Function1 actionHandler3 = this.onSend;
            boolean changed = composer.changed(actionHandler3);
            Object remembered = composer.rememberedValue();
            // The remembered value still equals the empty sentinel on first composition, so the
            // action is created then as well.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new SendReplyAction(actionHandler3, this.shape, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // enabled holds the card's posting flag, so the field is read-only while a post runs; its
            // hint is the localized type_your_reply string.
            TextFieldKit.textField(modifier, this.colors, this.typography, (Function1) remembered, 100, null, 0L, 0L, 0L, !this.enabled, StringResources_androidKt.stringResource(R.string.type_your_reply, composer, 0), false, null, null, composer, 24576, 51168);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
