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
    public final FocusRequester listener;
    public final MentionInputState theme;
    public final TextFieldValue scope;
    public final Function1 inner;
    public final boolean isEnabled;
    public final MutableState state;
    public final SocialCardView cardView;

    public ListContentBuilder(List items, FocusRequester listener, MentionInputState theme, TextFieldValue scope, Function1 inner, boolean isEnabled, MutableState state, SocialCardView cardView) {
        this.items = items;
        this.listener = listener;
        this.theme = theme;
        this.scope = scope;
        this.inner = inner;
        this.isEnabled = isEnabled;
        this.state = state;
        this.cardView = cardView;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope builder = (LazyListScope) obj;
        builder.getClass();
        ReplyComposer composer = new ReplyComposer(this.listener, this.theme, this.scope, this.inner, this.isEnabled, this.state);
        // The two fixed rows use the distinct keys input and contentSpacer.
        builder.item("input", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1294278384, true, composer));
        builder.item("contentSpacer", null, SocialCardSlots.contentSpacer);
        List items = this.items;
        // With an empty list only the two fixed rows exist; both branches return the same q7a.a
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
