/*
 * Filters section events for one board and works out the boards related to it. test accepts only
 * follow events about this board. apply keeps the returned boards whose root topic matches the
 * board's remote id, then looks for followed sections tied to that id.
 */
package unnamed;

import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;

import java.util.ArrayList;

public final class BoardFollowFilter implements Sink, ItemFilter2 {
    public final Section board;

    public BoardFollowFilter(Section section) {
        this.board = section;
    }

    @Override
    public Object apply(Object obj) {
        BoardsResponse boardsResponse = (BoardsResponse) obj;
        Iterable results = boardsResponse.getResults();
        Section section = this.board;
        ArrayList arrayList = new ArrayList();
        for (Object item : results) {
            TocSection tocSection = (TocSection) item;
            TopicInfo rootTopic = tocSection.getRootTopic();
            String rootTopicId = rootTopic != null ? rootTopic.remoteid : null;
            // Boards without a root topic or root topic id are dropped.
            if (rootTopicId != null && RemoteIdUtils.matches(rootTopicId, section.toc.getRemoteid())) {
                arrayList.add(item);
            }
        }
        String remoteid = section.toc.getRemoteid();
        Iterable followedSections = AppSessionManager.instance.getCurrentAccount().sections;
        ArrayList arrayList2 = new ArrayList();
        for (Object followedItem : followedSections) {
            Section followed = (Section) followedItem;
            boolean related;
            // A followed topic counts when its own id matches, and a followed board counts when
            // its root topic matches; any other section is ignored.
            if (followed.isTopicFeed()) {
                related = RemoteIdUtils.matches(remoteid, followed.toc.getRemoteid());
            } else if (followed.isBoardFeed()) {
                String rootTopicId = followed.getMeta().getRootTopic();
                related = rootTopicId != null && RemoteIdUtils.matches(remoteid, rootTopicId);
            } else {
                related = false;
            }
            if (related) {
                arrayList2.add(followedItem);
            }
        }
        // When related follows exist, they are unfollowed first (board cleanup after the topic was
        // removed) and then the filtered boards are emitted, on the io scheduler. Otherwise the filtered list is emitted
        // at once.
        if (!arrayList2.isEmpty()) {
            return FollowManager.unfollow("follow_button", arrayList2).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).map(done -> arrayList);
        }
        return io.reactivex.rxjava3.core.Observable.just(arrayList);
    }

    @Override
    public boolean test(Object obj) {
        SectionChangedAction sectionEvent = (SectionChangedAction) obj;
        return sectionEvent.sectionItem.isFollowed() && sectionEvent.sectionItem.matchesRemoteId(this.board.toc.getRemoteid());
    }
}
