/*
 * Iterable wrapper around a BitSet whose equality and hashing depend only on the bits; iteration
 * is delegated to BitSetIterator.
 */
package unnamed;

import java.util.BitSet;
import java.util.Iterator;

public final class BitSetIterable implements Iterable {
   public final BitSet bits;
   /**
    * EMPTY holds its own BitSet reference, which the constructor stores without copying.
    */
   public static final BitSetIterable EMPTY = new BitSetIterable(new BitSet());

   @Override
   public final boolean equals(final Object object) {
      if (this == object) {
         return true;
      } else if (object == null) {
         return false;
      } else if (BitSetIterable.class != object.getClass()) {
         return false;
      } else {
         BitSetIterable other = (BitSetIterable)object;
         return this.bits == null ? other.bits == null : this.bits.equals(other.bits);
      }
   }

   @Override
   public final int hashCode() {
      BitSet bits = this.bits;
      // Example: null bits hash to 31; otherwise the result is 31 plus the BitSet's hash.
      int hash = 31 + (bits == null ? 0 : bits.hashCode());
      return hash;
   }

   @Override
   public final Iterator iterator() {
      return new BitSetIterator(this);
   }

   @Override
   public final String toString() {
      return this.bits.toString();
   }

   public BitSetIterable(final BitSet bits) {
      this.bits = bits;
   }

    @Override
    public final Object clone() {
        // BitSet.clone copies the bits, so the clone shares no state with this instance.
        return new BitSetIterable((BitSet) this.bits.clone());
    }
}
