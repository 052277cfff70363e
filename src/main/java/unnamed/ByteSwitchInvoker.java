/*
 * Runs an action on its receiver, chosen by kind: load more search results (the library kinds
 * the original build merged in are in ByteSwitchInvokerLibraryKinds). Any Throwable is rethrown
 * unchanged, including checked ones.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ByteSwitchInvoker extends FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
   /**
    * Every value means search load-more; kinds 0 to 2 are in ByteSwitchInvokerLibraryKinds.
    */
   public final byte kind;

   public ByteSwitchInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Checked exceptions from close() are rethrown unchanged
      try {
         byte kind = this.kind;
         Unit unit = Unit.INSTANCE;
         switch (kind) {
         // Acts only when results state exists, the pager shows the "story" page and that state is
         // not a single item.
         default: {
            SearchScreenController searchView = (SearchScreenController)this.receiver;
            SearchPagerAdapter adapter = searchView.getResultsAdapter();
            Section pagerPosition = searchView.getResultsState();
            if (pagerPosition != null) {
               adapter.getClass();
               int storyIndex = SearchPagerAdapter.positionOf("story");
               // Appends one SearchLoadingItem to the story page's list through a fresh list. With 20
               // items, notifyItemRangeInserted(20, 1) is sent, and the new list is stored back in
               // sectionItems.
               if (searchView.getResultPager().getCurrentItem() == storyIndex && !pagerPosition.isSingleItem) {
                  SearchResultsAdapter resultListAdapter = (SearchResultsAdapter)adapter.getSectionAdapters().get(storyIndex);
                  if (resultListAdapter != null) {
                     List loadingItems = java.util.Collections.singletonList(new SearchLoadingItem());
                     int previousSize = resultListAdapter.getItems().size();
                     ArrayList merged = new ArrayList();
                     CollectionUtilsKt.addAllTo(resultListAdapter.getItems(), merged);
                     CollectionUtilsKt.addAllTo(loadingItems, merged);
                     resultListAdapter.setItems(merged);
                     resultListAdapter.notifyItemRangeInserted(previousSize, loadingItems.size());
                     List list = resultListAdapter.getItems();
                     adapter.getSectionItems().set(storyIndex, list);
                  }

                  // Requests more items and records the time as lastSearchTime.
                  FeedSectionUpdater.loadMoreItems(pagerPosition, false);
                  searchView.setLastSearchTime(System.currentTimeMillis());
               }
            }

            return unit;
         }
         }
      } catch (Throwable thrown) {
         // Passes the original Throwable through without wrapping.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked cast to T lets a checked exception leave a method that does not declare it.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
