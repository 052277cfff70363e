/*
 * Handles loaded boards for a section in two roles. As a consumer, it takes the root topic's
 * remote id from the first result, or a fixed fallback when either is absent, records it in the
 * section meta and saves the section. As a mapping function, it stores the given list as the
 * section's sidebar groups and returns the same list unchanged.
 */
package unnamed;

import flipboard.model.BoardsResponse;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import flipboard.service.Section.Meta;

import java.util.List;

public final class BoardsLoadHandler implements ThrowingConsumer, Sink {
    public final Section sectionFragment;

    public BoardsLoadHandler(Section sectionState3) {
        this.sectionFragment = sectionState3;
    }

    @Override
    public void accept(Object obj) {
        BoardsResponse boardsResponse = (BoardsResponse) obj;

        if (boardsResponse == null) {
            throw new NullPointerException();
        }

        Section sectionState3 = this.sectionFragment;
        Meta meta = sectionState3.getMeta();
        TopicInfo rootTopic = ((TocSection) kotlin.collections.CollectionsKt.first(boardsResponse.getResults())).getRootTopic();
        String remoteid;

        if (rootTopic == null || (remoteid = rootTopic.remoteid) == null) {
            remoteid = "no_root_topic-bag_board";
        }

        meta.setRootTopic(remoteid);

        // Called only after setRootTopic, so the save sees the new root topic.
        Section.saveSection(sectionState3);
    }

    @Override
    public Object apply(Object obj) {
        List collection = (List) obj;

        if (collection == null) {
            throw new NullPointerException();
        }

        // The same list instance is stored and returned, so later changes to it show up in
        // sidebarGroups.
        sectionFragment.sidebarGroups = collection;

        return collection;
    }
}
