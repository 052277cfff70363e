/*
 * Static lookup tables from single-bit inset masks to type objects, plus a helper that writes a
 * packed four-side box to a target.
 */
package unnamed;

public abstract class PaddingApplier {
   public static final nm6 typesByMask;
   public static final tra[] types;

   static {
      nm6 map = new nm6(8);
      tra.a.getClass();
      ura maskType1 = sra.g;
      map.h(1, maskType1);
      ura maskType2 = sra.f;
      map.h(2, maskType2);
      ura maskType4 = sra.b;
      map.h(4, maskType4);
      ura maskType8 = sra.d;
      map.h(8, maskType8);
      ura maskType16 = sra.h;
      map.h(16, maskType16);
      ura maskType32 = sra.e;
      map.h(32, maskType32);
      ura maskType64 = sra.i;
      map.h(64, maskType64);
      ura maskType128 = sra.c;
      map.h(128, maskType128);
      typesByMask = map;
      // Lists the same objects in a different order from the mask table, and adds sra.j, which has
      // no mask entry.
      types = new tra[]{maskType1, maskType2, maskType4, maskType64, maskType16, maskType32, maskType8, sra.j, maskType128};
   }

   // The long packs four 16-bit values; right and bottom are stored as distances from width and height.
   public static final void applyPackedInsets(yv5 target, et4 sides, long packed, int width, int height) {
      // Nothing is applied when aa6.m(packed, -1L) is true.
      if(!aa6.m(packed, -1L)) {
         target.a(sides.b, (int)(packed >>> 48 & 65535L));
         target.a(sides.c, (int)(packed >>> 32 & 65535L));
         // Example: packed 0x000A_0014_001E_0028 with width 100 and height 200 gives b 10, c 20, d
         // 100 - 30 = 70 and e 200 - 40 = 160.
         target.a(sides.d, width - (int)(packed >>> 16 & 65535L));
         target.a(sides.e, height - (int)(packed & 65535L));
      }

   }
}
