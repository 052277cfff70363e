/*
 * Runs one of two background tasks, chosen by kind, over three untyped arguments. Kind 0 removes
 * the sections of the followed topics and then adds a section for each new topic. Both steps go
 * through the current account and are tagged "personalize_sheet" with the board's remote id. Any
 * other kind submits the callable, wrapped with the canvas transform, to the holder's executor and
 * returns what submit gives back.
 */
package unnamed;

import kotlin.Unit;

import flipboard.model.TopicInfo;

import java.util.Set;
import java.util.concurrent.Callable;

public final class TopicTaskCallable implements Callable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TopicTaskCallable(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                final Set followedTopics = (Set) first;
                final Set newTopics = (Set) second;
                final Section section = ((BoardTopicCustomizer) third).getBoard();
                // The current account is looked up again for every topic instead of being cached
                // before the loop.
                for (TopicInfo topicInfo : (Set<TopicInfo>) followedTopics) {
                    AppSessionManager companion = AppSessionManager.instance;
                    companion.getClass();
                    UserSession currentAccount = companion.getCurrentAccount();
                    String id = topicInfo.remoteid;
                    Section topicSection = currentAccount.findSectionById(id);
                    // Each removal passes the board's remote id so the change is attributed to
                    // that board.
                    companion.getCurrentAccount().removeSection(topicSection, true, true, "personalize_sheet", section.toc.getRemoteid());
                }
                // With three new topics, indexes run 0, 1, 2, and only index 2 passes true for the
                // last-item flag.
                int index = 0;
                for (TopicInfo newTopic : (Set<TopicInfo>) newTopics) {
                    int nextIndex = index + 1;
                    // The index can only turn negative after integer overflow, which is reported
                    // instead of continuing.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    AppSessionManager companion = AppSessionManager.instance;
                    companion.getClass();
                    UserSession currentAccount = companion.getCurrentAccount();
                    // Each new section gets its image and author display name from the topic info
                    // before it is added.
                    Section newSection = new Section(false, newTopic.remoteid, newTopic.feedType, newTopic.title, newTopic.service, null);
                    newSection.toc.setImage(newTopic.tileImage);
                    newSection.getMeta().setAuthorDisplayName(newTopic.author);
                    // the last added topic is flagged so the change is completed once
                    companion.getCurrentAccount().addSection(newSection, -1, true, true, index == newTopics.size() - 1, "personalize_sheet", null, section.toc.getRemoteid(), false);
                    index = nextIndex;
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("TopicTaskCallable kind " + kind);
        }
    }
}
