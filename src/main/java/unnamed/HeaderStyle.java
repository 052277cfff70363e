/*
 * Two header layouts, with the constant list also exposed as an EnumEntries built once from
 * values().
 */
package unnamed;

public enum HeaderStyle {
   IMAGE_TOP,
   FULL_BLEED;

   public static final EnumEntriesImpl entries;

   static {
      HeaderStyle[] styles = values();
      entries = new EnumEntriesImpl(styles);
   }

   public static EnumEntries getEntries() {
      return entries;
   }
}
