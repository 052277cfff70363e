/*
 * State of one section's pass in a feed update: the items collected so far, whether items are
 * still offered as the toc item, and whether the end of stream was handled.
 */
package unnamed;

import java.util.List;

import flipboard.model.FeedItem;

public final class LoadState {
    public final List<FeedItem> list;
    public boolean shouldAppend;
    public boolean finished;

    public LoadState(List<FeedItem> list, boolean shouldAppend) {
        this.list = list;
        this.shouldAppend = shouldAppend;
    }
}
