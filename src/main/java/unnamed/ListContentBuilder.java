/*
 * Builds the rows of a list: always an input row backed by a ReplyComposer and a spacer row, then
 * one row per item when the item list is non-empty.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import java.util.List;

public final class ListContentBuilder implements Function1 {
    public final List items;
    public final FocusRequester focusRequester;
    public final MentionInputState mentionSession;
    public final TextFieldValue commentInput;
    public final Function1 onValueChange;
    public final boolean isLoading;
    public final MutableState isPostEnabled;
    public final SocialCardView cardView;

    public ListContentBuilder(List items, FocusRequester focusRequester, MentionInputState mentionSession, TextFieldValue commentInput, Function1 onValueChange, boolean isLoading, MutableState isPostEnabled, SocialCardView cardView) {
        this.items = items;
        this.focusRequester = focusRequester;
        this.mentionSession = mentionSession;
        this.commentInput = commentInput;
        this.onValueChange = onValueChange;
        this.isLoading = isLoading;
        this.isPostEnabled = isPostEnabled;
        this.cardView = cardView;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope builder = (LazyListScope) obj;
        builder.getClass();
        ReplyComposer composer = new ReplyComposer(this.focusRequester, this.mentionSession, this.commentInput, this.onValueChange, this.isLoading, this.isPostEnabled);
        // The two fixed rows use the distinct keys input and contentSpacer.
        builder.item("input", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1294278384, true, composer));
        builder.item("contentSpacer", null, SocialCardSlots.contentSpacer);
        List items = this.items;
        // With an empty list only the two fixed rows exist; both branches return the same Unit.INSTANCE
        // value.
        if (!items.isEmpty()) {
            ResultMapper mapper = new ResultMapper((byte) 13);
            int size = items.size();
            // Each item row gets its key from KeyLambda over the ResultMapper, its content type
            // from ContentTypeLambda, and its body from MentionRowContent with the card view; all
            // three read the same items list.
            KeyLambda keys = new KeyLambda(mapper, items, (byte) 6);
            ContentTypeLambda itemType = new ContentTypeLambda(items, (byte) 2);
            MentionRowContent rowContent = new MentionRowContent(items, this.cardView, (byte) 1);
            builder.items(size, keys, itemType, (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, rowContent));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
