/*
 * A callback over two objects whose work the kind byte picks. Kind 9 follows a TOC tile's section loads. Kind 10 takes the topic picker's loaded
 * topics (first: the activity, second: its adapter) and shows them in rows; an empty list fails, so
 * the stream's error handler offers a retry.
 */
package unnamed;

import flipboard.model.TopicInfo;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class MultiRoleAdapter3 implements Consumer<Object> {
    public final Object first;
    public final Object second;
    public final byte kind;

    public MultiRoleAdapter3(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 10: {
                List<TopicInfo> topics = (List<TopicInfo>) value;
                if (topics.isEmpty()) {
                    throw new IllegalStateException("No recommended topics");
                }
                MultiTypeFeedAdapter adapter = (MultiTypeFeedAdapter) second;
                ActionState state = (ActionState) adapter.data;
                state.setTopics(topics);
                state.loadState = ListLoadState.TOPICS_LIST;
                adapter.notifyStateChanged();
                return;
            }
            case 9: {
                // A TOC tile's section: a load start shows the spinner, a load end rebinds the tile.
                TocGridTile tile = (TocGridTile) first;
                if (value instanceof BooleanOption) {
                    tile.setLoading(true);
                } else if (value instanceof LoadEnded) {
                    tile.setLoading(false);
                    tile.bindSection((Section) second);
                }
                return;
            }
            default:
                throw new IllegalStateException("MultiRoleAdapter3 kind " + kind);
        }
    }
}
