/*
 * Walks an array of alternating key and value slots, two slots per step. The mode byte decides
 * whether next returns a map entry, the key or the value.
 */
package unnamed;

public final class ArrayPairIterator extends ArrayIteratorBase {
   public final byte mode;

   @Override
   public final Object next() {
      // Mode 0 wraps array[i] and array[i+1] in a ReadOnlyMapEntry, mode 1 returns array[i], and
      // any other mode returns array[i+1]. In every mode the index moves forward by 2, for example
      // from 0 to 2.
      switch(this.mode) {
         case 0: {
            int index = this.index;
            this.index = index + 2;
            Object[] array = this.array;
            return new ReadOnlyMapEntry(array[index], array[index + 1], (byte)0);
         }
         case 1: {
            int index = this.index;
            this.index = index + 2;
            return this.array[index];
         }
         default: {
            int index = this.index;
            this.index = index + 2;
            return this.array[index + 1];
         }
      }
   }

   public ArrayPairIterator(byte mode) {
      super();
      this.mode = mode;
   }
}
