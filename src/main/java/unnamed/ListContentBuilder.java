/*
 * Builds the rows of a list: always an input row backed by a ReplyComposer and a spacer row, then
 * one row per item when the item list is non-empty.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;

public final class ListContentBuilder implements ActionHandler3 {
    public final List items;
    public final InputEventListener listener;
    public final ThemeConfig theme;
    public final qo9 scope;
    public final ActionHandler3 inner;
    public final boolean isEnabled;
    public final on6 state;
    public final SocialCardView cardView;

    public ListContentBuilder(List items, InputEventListener listener, ThemeConfig theme, qo9 scope, ActionHandler3 inner, boolean isEnabled, on6 state, SocialCardView cardView) {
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
    public final Object buildContent(Object obj) {
        ListScope builder = (ListScope) obj;
        builder.getClass();
        ReplyComposer composer = new ReplyComposer(this.listener, this.theme, this.scope, this.inner, this.isEnabled, this.state);
        // The two fixed rows use the distinct keys input and contentSpacer.
        ListScope.addItem(builder, "input", new ComposableLambda2(-1294278384, true, composer), 2);
        ListScope.addItem(builder, "contentSpacer", a19.a, 2);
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
            builder.addItems(size, keys, itemType, new ComposableLambda2(802480018, true, rowContent));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
