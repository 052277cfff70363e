/*
 * Reads a feed stream, finds the first recommended-topics item and the first recommended-magazines
 * item, and turns each into a list of sections. From both lists it drops any section whose remote
 * id matches a topic the board has already saved. It then gathers the social ids of the remaining
 * magazine sections and looks them up in the sidebar state of the app session. The filtered topics
 * and magazines, along with the board, go to a callback. If the stream or an item is missing, the
 * matching list stays the shared empty list.
 */
package unnamed;

import flipboard.model.FeedItem;
import flipboard.model.FeedItemStream;
import flipboard.model.FeedSection;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TopicFilter implements ThrowingConsumer {
    public final BoardTopicCustomizer board;

    public TopicFilter(BoardTopicCustomizer board) {
        this.board = board;
    }

   @Override
   public final void accept(Object topic) {
       FeedItemStream feed = (FeedItemStream) topic;

       Iterable iterable2 = feed.getStream();
       // Both result lists start as the same shared empty list and are replaced only when a
       // matching item with children is found.
       List list = kotlin.collections.CollectionsKt.emptyList();
       List filteredTopics = list;
       BoardTopicCustomizer topicCustomizer = this.board;

       // Recommended topics the user has not saved yet
       if (iterable2 != null) {
           Object recommendedTopicsList = null;

           // Only the first item with the recommended-topics flag is used; any later ones are
           // ignored.
           for (Object item : iterable2) {
               if (((FeedItem) item).isRecommendedTopics()) {
                   recommendedTopicsList = item;
                   break;
               }
           }

           FeedItem recommendedTopic = (FeedItem) recommendedTopicsList;

           if (recommendedTopic != null) {
               Iterable topics = recommendedTopic.getItems();
               if (topics != null) {
                   List sections = new ArrayList();

                   for (Object item2 : topics) {
                       // Children without a section are skipped, so the output can be shorter than
                       // the item list.
                       FeedSection section = ((FeedItem) item2).getSection();
                       if (section != null) {
                           sections.add(section);
                       }
                   }

                   List filteredSections = new ArrayList();
                   for (Object section0 : sections) {
                       String remoteId = ((FeedSection) section0).remoteid;
                       boolean continueOuter = false;

                       // A section with a null remote id is never matched, so it is always kept.
                       if (remoteId != null) {
                           // Each section is checked against every saved topic. The cost is
                           // sections × saved topics, and the first match is enough to drop the
                           // section.
                           for (Object savedTopic : (Collection) topicCustomizer.savedTopics) {
                               String savedRemoteId = ((TopicInfo) savedTopic).remoteid;
                               if (RemoteIdUtils.matches(remoteId, savedRemoteId)) {
                                   continueOuter = true;
                                   break;
                               }
                           }
                       }
                       if (continueOuter) continue;
                       filteredSections.add(section0);
                   }

                   filteredTopics = filteredSections;
               }
           }
       }

       // Recommended magazines the user has not saved yet
       List recommendedMagazines = list;
       // The stream is read again, so this search starts from the first item, independent of the
       // topics pass.
       iterable2 = feed.getStream();
       if (iterable2 != null) {
           Object recommendedMagazinesItem = null;
           for (Object item : iterable2) {
               if (((FeedItem) item).isRecommendedMagazines()) {
                   recommendedMagazinesItem = item;
                   break;
               }
           }

           FeedItem recommendedMagazinesList = (FeedItem) recommendedMagazinesItem;
           Iterable magazines;
           if (recommendedMagazinesList != null && (magazines = recommendedMagazinesList.getItems()) != null) {
               List sections = new ArrayList();

               for (Object item3 : magazines) {
                   FeedSection feedSection = ((FeedItem) item3).getSection();
                   if (feedSection != null) {
                       sections.add(feedSection);
                   }
               }

               List filtered2 = new ArrayList();

               for (Object item2 : sections) {
                   String remoteId = ((FeedSection) item2).remoteid;
                   boolean continueOuter = false;
                   if (remoteId != null) {
                       for (Object savedTopic : (Collection) topicCustomizer.savedTopics) {
                           String savedRemoteId = ((TopicInfo) savedTopic).remoteid;
                           if (RemoteIdUtils.matches(remoteId, savedRemoteId)) {
                               continueOuter = true;
                               break;
                           }
                       }
                   }
                   // Same rule as for topics: a magazine whose remote id matches a saved topic's
                   // remote id is dropped.
                   if (!continueOuter) filtered2.add(item2);
               }

               recommendedMagazines = filtered2;
           }
       }

       List socialIds = new ArrayList();
       // Social ids come only from the magazine list, and null ids are skipped, so the id list can
       // be shorter than the magazine list.
       for (Object section : recommendedMagazines) {
           String socialId = ((FeedSection) section).socialId;
           if (socialId != null) {
               socialIds.add(socialId);
           }
       }

       AppSessionManager sessionManager = AppSessionManager.instance;
       ActionHandler4 callback = new ActionHandler4(filteredTopics, recommendedMagazines, topicCustomizer, (byte) 5);
       // The callback receives the filtered lists that were built before the lookup, not values
       // derived from its result.
       sessionManager.getSidebarState().lookup(socialIds, callback);
   }
}
