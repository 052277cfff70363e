/*
 * Column content that renders the reply text field: full width, minimum intrinsic height, and
 * focused through the focus requester. The send action is remembered across recompositions and rebuilt only when
 * onValueChange changes. The isPostEnabled state is passed into that action.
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
    public final FocusRequester focusRequester;
    public final MentionInputState mentionSession;
    public final TextFieldValue commentInput;
    public final Function1 onValueChange;
    public final boolean isLoading;
    public final MutableState isPostEnabled;

    public ReplyComposer(FocusRequester focusRequester, MentionInputState mentionSession, TextFieldValue commentInput, Function1 onValueChange, boolean isLoading, MutableState isPostEnabled) {
        this.focusRequester = focusRequester;
        this.mentionSession = mentionSession;
        this.commentInput = commentInput;
        this.onValueChange = onValueChange;
        this.isLoading = isLoading;
        this.isPostEnabled = isPostEnabled;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        LazyItemScope columnScope = (LazyItemScope) scope;
        Composer composer = (Composer) composerArg;
        int changedFlags = (Integer) changedArg;
        columnScope.getClass();
        // The body is skipped when the changed flags show no relevant input change and the
        // composer allows skipping. skipToGroupEnd keeps the composer's group structure in step.
        if (composer.shouldExecute((changedFlags & 17) != 16, changedFlags & 1)) {
            Modifier modifier = FocusRequesterModifierKt.focusRequester(IntrinsicKt.height(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0f), IntrinsicSize.Min), this.focusRequester);
            Function1 onValueChange = this.onValueChange;
            boolean changed = composer.changed(onValueChange);
            Object remembered = composer.rememberedValue();
            // The remembered value still equals the empty sentinel on first composition, so the
            // action is created then as well.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ReplyTextChangeHandler(onValueChange, this.isPostEnabled, (byte) 0);
                composer.updateRememberedValue(remembered);
            }
            // isLoading holds the card's posting flag, so the field is read-only while a post runs; its
            // hint is the localized type_your_reply string.
            TextFieldKit.textField(modifier, this.mentionSession, this.commentInput, (Function1) remembered, 100, null, 0L, 0L, 0L, !this.isLoading, StringResources_androidKt.stringResource(R.string.type_your_reply, composer, 0), false, null, null, composer, 24576, 51168);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
