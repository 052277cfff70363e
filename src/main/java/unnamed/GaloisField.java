/*
 * Finite field arithmetic over size elements, built from exponent and log tables for a given
 * primitive polynomial so that multiply becomes two lookups and an addition.
 */
package unnamed;

public final class GaloisField {
   public static final GaloisField FIELD_4201 = new GaloisField(4201, 4096, 1);
   public static final GaloisField FIELD_1033 = new GaloisField(1033, 1024, 1);
   public static final GaloisField FIELD_67 = new GaloisField(67, 64, 1);
   public static final GaloisField FIELD_19 = new GaloisField(19, 16, 1);
   public static final GaloisField FIELD_285 = new GaloisField(285, 256, 0);
   public static final GaloisField FIELD_301 = new GaloisField(301, 256, 1);
   public final short primitive;
   public final short size;
   public final int[] expTable;
   public final int[] logTable;
   public final GaloisPoly zeroPoly;
   public final boolean zeroBased;

   public GaloisField(int primitive, int size, int zeroBased) {
      this.primitive = (short) primitive;
      this.size = (short) size;
      this.zeroBased = zeroBased != 0;
      this.expTable = new int[size];
      this.logTable = new int[size];
      int value = 1;
      // Builds successive powers of 2, reducing each doubling that reaches size by XOR with
      // primitive and a mask. Example with primitive 19 and size 16: 1, 2, 4, 8, then 16 becomes
      // (16 ^ 19) & 15 = 3.
      for (int i = 0; i < size; i++) {
         expTable[i] = value;
         value <<= 1;
         if (value >= size) {
            value = (value ^ primitive) & size - 1;
         }
      }

      // Inverts expTable over its size - 1 distinct nonzero powers. logTable[0] stays 0 and is
      // never read by multiply.
      for (int i = 0; i < size - 1; i++) {
         logTable[expTable[i]] = i;
      }

      this.zeroPoly = new GaloisPoly(this, new int[]{0});
   }

   public final int multiply(int left, int right) {
      // Zero has no logarithm, so any product involving zero is 0. Example in the size-16 field: 2
      // * 8 gives log 1 + 3 = 4, and expTable[4] is 3.
      if (left != 0 && right != 0) {
         int[] logTable = this.logTable;
         int index = (logTable[left] + logTable[right]) % (this.size - 1);
         return this.expTable[index];
      }
      return 0;
   }

   @Override
   public final String toString() {
      return "GF(0x" + Integer.toHexString(this.primitive) + "," + (int) this.size + ")";
   }
}
