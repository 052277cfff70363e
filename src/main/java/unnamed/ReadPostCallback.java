/*
 * Outcome of posting a batch of read items (AppSessionManager.markItemRead): posted items leave the
 * unread queue; either way the flush lock is released, so failed items go out with the next flush.
 */
package unnamed;

import flipboard.model.FeedItem;

import java.util.List;
import java.util.Map;

public final class ReadPostCallback implements FlapListener {
    public final List items;
    public final AppSessionManager manager;
    public final Section section;

    public ReadPostCallback(List items, AppSessionManager manager, Section section) {
        this.items = items;
        this.manager = manager;
        this.section = section;
    }

    @Override
    public void onSuccess(Map result) {
        for (Object item : items) {
            manager.unreadItems.remove(((FeedItem) item).getId(), item);
        }
        manager.markingRead.set(false);
    }

    @Override
    public void onError(String message) {
        manager.markingRead.set(false);
    }
}
