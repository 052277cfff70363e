/*
 * Holds the history, topics and follows lists, all starting empty, plus one new ItemState per key
 * returned by StateKeys.getAll, in that iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ItemLists implements ItemListsContract {
   public final ArrayList history;
   public final ArrayList topics;
   public final ArrayList follows;
   public final ArrayList states;

   @Override
   public final ArrayList getHistory() {
      return this.history;
   }

   @Override
   public final ArrayList getTopics() {
      return this.topics;
   }

   @Override
   public final ArrayList getFollows() {
      return this.follows;
   }

   public ItemLists() {
      super();
      this.history = new ArrayList();
      this.topics = new ArrayList();
      this.follows = new ArrayList(0);
      Iterable keys = StateKeys.getAll();
      // Presized to the key count when the keys form a collection, otherwise to 10.
      ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(keys, 10));
      Iterator iterator = keys.iterator();

      // One fresh state per known key.
      while(iterator.hasNext()) {
         StateKey key = (StateKey)iterator.next();
         StateKeyImpl keyImpl = (StateKeyImpl)key;
         // The key is not passed to the state, so entries match keys only by position.
         ItemState state = new ItemState();
         list.add(state);
      }

      this.states = list;
   }
}
