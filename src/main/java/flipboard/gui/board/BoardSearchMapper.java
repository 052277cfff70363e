/*
 * Turns a topic search response into rows for the board list. The titles of the account's followed
 * sections that also appear in the response's topics form an exclusion set. The first search
 * category's topic items that are not in that set become SearchResultTopicInfo rows. A related
 * header is inserted where titles stop ending with the query.
 */
package flipboard.gui.board;

import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultItem;
import flipboard.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppSessionManager;
import unnamed.GsonHelper;
import unnamed.ResultHolder2;
import unnamed.Section;
import unnamed.Sink;

public final class BoardSearchMapper implements Sink {
   /**
    * Only the first category is read. An empty list leaves the result empty.
    */
   public final List categories;
   public final String query;
   public final BoardCreatorView boardCreator;

   public BoardSearchMapper(List categories, String query, BoardCreatorView boardCreator) {
      this.categories = categories;
      this.query = query;
      this.boardCreator = boardCreator;
   }

   @Override
   public final Object apply(Object input) {
      ResultHolder2 result = (ResultHolder2) input;
      List topics = result.topics;
      ArrayList items = new ArrayList<>();
      CopyOnWriteArrayList sections = AppSessionManager.instance.getCurrentAccount().sections;
      // Titles come only from the sections that CollectionUtils.intersect returns for the account
      // sections and the response topics, not from every account section.
      ArrayList followedSections = new ArrayList(kotlin.collections.CollectionsKt.intersect(sections, topics));
      ArrayList followedTitles = new ArrayList<>();
      for (Section section : (ArrayList<Section>) followedSections) {
         String title = section.getTitleForDisplay();
         if (title != null) {
            followedTitles.add(title);
         }
      }

      SearchResultCategory category = (SearchResultCategory) kotlin.collections.CollectionsKt.firstOrNull(this.categories);
      if (category != null) {
         Iterable searchResultItems = category.searchResultItems;
         if (searchResultItems != null) {
            // Only topic results the user doesn't already follow
            ArrayList topicItems = new ArrayList<>();
            for (Object element : searchResultItems) {
               SearchResultItem item = (SearchResultItem) element;
               // Titles must match exactly. The feedType check tolerates null through
               // equalsNullable.
               if (!followedTitles.contains(item.title)
                       && GsonHelper.equalsNullable(item.feedType, SearchResultItem.FEED_TYPE_TOPIC)) {
                  topicItems.add(element);
               }
            }

            // The "related" header goes before the first result that doesn't match the query
            boolean related = false;
            // For query ART and titles ART, POP ART, ARTISTS, the first two rows keep related
            // false. ARTISTS adds the header, and it and every later row get related true. A null
            // title never triggers the header.
            for (SearchResultItem item : (ArrayList<SearchResultItem>) topicItems) {
               if (!related) {
                  String title = item.title;
                  if (title != null && !kotlin.text.StringsKt.endsWith(title, this.query, true)) {
                     items.add(new BoardsRecyclerView.HeaderInfo((String) this.boardCreator.relatedTitle.getValue(), true));
                     related = true;
                  }
               }

               // Each row copies only remoteid, title and customizationType, and feedType is set
               // to the literal topic.
               TopicInfo info = new BoardsRecyclerView.SearchResultTopicInfo(related);
               info.feedType = "topic";
               info.remoteid = (String) item.remoteid;
               info.title = item.title;
               info.customizationType = item.customizationType;
               items.add(info);
            }
         }
      }

      return items;
   }
}
