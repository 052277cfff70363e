/*
 * Every operation forwards to the shared TreeLinkedMap, so the view is live: removals and clears
 * through it change the map, size always reads map.count, and iteration uses a TreeMapIterator
 * given the view's mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

// Entry set (mode 0) or key set (other modes) view over a TreeLinkedMap.
public final class MapEntrySetView extends AbstractSet {
   public final byte mode;
   public final TreeLinkedMap map;

   public MapEntrySetView(TreeLinkedMap map, byte mode) {
      this.mode = mode;
      this.map = map;
   }

   @Override
   public final void clear() {
      // Both modes clear the whole map.
      byte mode = this.mode;
      TreeLinkedMap map = this.map;
      switch (mode) {
         case 0:
            map.clear();
            return;
         default:
            map.clear();
            return;
      }
   }

   @Override
   public final boolean contains(Object o) {
      byte mode = this.mode;
      TreeLinkedMap map = this.map;
      switch (mode) {
         case 0: {
            // An entry is contained only when its key is in the map and the stored value equals
            // the entry's by Objects.equals; e.g. with a=1 in the map, (a,1) is found, but (a,2)
            // and non-entry objects are not.
            boolean isEntry = o instanceof Map.Entry;
            boolean found = false;
            if (isEntry) {
               Map.Entry entry = (Map.Entry) o;
               Object key = entry.getKey();
               TreeNode none = null;
               TreeNode node;
               // A null key is treated as absent, and a key whose type makes find throw
               // ClassCastException counts as not found instead of failing.
               if (key != null) {
                  try {
                     node = map.find(key, false);
                  } catch (ClassCastException e) {
                     node = null;
                  }
               } else {
                  node = null;
               }
               if ((node != null && Objects.equals(node.value, entry.getValue()) ? node : none) != null) {
                  found = true;
               }
            }
            return found;
         }
         default:
            // Key mode delegates to containsKey.
            return map.containsKey(o);
      }
   }

   @Override
   public final Iterator iterator() {
      byte mode = this.mode;
      TreeLinkedMap map = this.map;
      switch (mode) {
         case 0:
            return new TreeMapIterator(map, (byte) 0);
         default:
            return new TreeMapIterator(map, (byte) 1);
      }
   }

   @Override
   public final boolean remove(Object o) {
      byte mode = this.mode;
      TreeNode node = null;
      TreeLinkedMap map = this.map;
      boolean removed = false;
      switch (mode) {
         case 0:
            // Entry removal needs both key and value to match; it then unlinks the node with
            // removeNode(node, true) and returns true, while a mismatched value leaves the map
            // unchanged.
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               Object key = entry.getKey();
               TreeNode found;
               if (key != null) {
                  try {
                     found = map.find(key, false);
                  } catch (ClassCastException e) {
                     found = null;
                  }
               } else {
                  found = null;
               }
               if (found != null && Objects.equals(found.value, entry.getValue())) {
                  node = found;
               }
               if (node != null) {
                  map.removeNode(node, true);
                  removed = true;
               }
            }
            return removed;
         default:
            // Key mode removes by key alone; a null or wrong-type key finds nothing and returns
            // false without changing the map.
            if (o != null) {
               try {
                  node = map.find(o, false);
               } catch (ClassCastException e) {
               }
            }
            if (node != null) {
               map.removeNode(node, true);
            }
            return node != null ? true : removed;
      }
   }

   @Override
   public final int size() {
      byte mode = this.mode;
      TreeLinkedMap map = this.map;
      switch (mode) {
         case 0:
            // Both views report the map's entry count, since each entry has exactly one key.
            return map.count;
         default:
            return map.count;
      }
   }
}
