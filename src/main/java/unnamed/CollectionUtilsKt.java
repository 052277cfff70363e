/*
 * Collection helpers: turning an Iterable into a Collection, bulk adding, removing elements that
 * match a predicate in place, and removing a list's last element.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class CollectionUtilsKt {
   /**
    * Returns the same instance when it is already a Collection, so later changes to it show
    * through; any other iterable is copied via CollectionUtils.toList.
    */
   public static final Collection asCollection(Iterable iterable) {
      Collection collection;
      if(iterable instanceof Collection) {
         collection = (Collection)iterable;
      } else {
         collection = (Collection)kotlin.collections.CollectionsKt.toList(iterable);
      }

      return collection;
   }

   /**
    * A Collection source uses one addAll call; any other iterable is added element by element in
    * iteration order.
    */
   public static void addAllTo(Iterable iterable, Collection collection) {
      if(iterable instanceof Collection) {
         collection.addAll((Collection)iterable);
         return;
      }

      for(Object element : iterable) {
         collection.add(element);
      }
   }

   /**
    * Removes every element for which predicate returns true. Lists without RandomAccess use
    * iterator removal, and a list flagged MappedCollectionMarker but not MutableIterableMarker
    * goes to FlowUtils.throwCastException before anything changes.
    */
   public static void removeAllMatching(List list, ActionHandler3 predicate) {
      if(!(list instanceof RandomAccess)) {
         if(list instanceof kotlin.jvm.internal.markers.KMappedMarker && !(list instanceof kotlin.jvm.internal.markers.KMutableIterable)) {
            kotlin.jvm.internal.TypeIntrinsics.throwCce(list, "kotlin.collections.MutableIterable");
            throw null;
         }

         Iterator iterator = list.iterator();

         while(iterator.hasNext()) {
            if(((Boolean)predicate.invoke(iterator.next())).booleanValue()) {
               iterator.remove();
            }
         }

         return;
      }

      // Random-access lists keep survivors in their original order. Example: removing b from [a,
      // b, c, d] copies c to index 1 and d to index 2, keptCount becomes 3, and only index 3 is
      // then removed.
      int lastIndex = list.size() - 1;
      int keptCount = 0;
      if(lastIndex >= 0) {
         int writeIndex = 0;
         int readIndex = 0;

         // compact the kept elements to the front
         while(true) {
            Object element = list.get(readIndex);
            if(!((Boolean)predicate.invoke(element)).booleanValue()) {
               if(writeIndex != readIndex) {
                  list.set(writeIndex, element);
               }

               ++writeIndex;
            }

            if(readIndex == lastIndex) {
               keptCount = writeIndex;
               break;
            }

            ++readIndex;
         }
      }

      // Trailing slots are removed from the end back to keptCount, so each removal hits the tail
      // and nothing shifts.
      if(keptCount < list.size()) {
         int removeIndex = list.size() - 1;
         if(keptCount <= removeIndex) {
            while(true) {
               list.remove(removeIndex);
               if(removeIndex == keptCount) {
                  return;
               }

               --removeIndex;
            }
         }
      }

   }

   /**
    * On an empty list, throws NoSuchElementException ("List is empty.").
    */
   public static Object removeLastElement(List list) {
      Object removed;
      if(list.isEmpty()) {
         kotlin.collections.CollectionsKt.removeLast(list);
         removed = null;
      } else {
         removed = list.remove(list.size() - 1);
      }

      return removed;
   }

   /**
    * Returns null both for an empty list and when the removed last element is itself null.
    */
   public static Object removeLastOrNull(AbstractList list) {
      Object removed;
      if(list.isEmpty()) {
         removed = null;
      } else {
         removed = list.remove(list.size() - 1);
      }

      return removed;
   }
}
