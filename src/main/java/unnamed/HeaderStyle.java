/*
 * Two header layouts, with the constant list also exposed as an EnumEntries built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HeaderStyle {
   IMAGE_TOP,
   FULL_BLEED;

   public static final EnumEntries<HeaderStyle> entries;

   static {
      HeaderStyle[] styles = values();
      entries = EnumEntriesKt.enumEntries(styles);
   }

   public static EnumEntries getEntries() {
      return entries;
   }
}
