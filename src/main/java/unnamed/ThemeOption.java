/*
 * Lists the selectable theme choices in declaration order. Each holds a display string resource,
 * an integer mode value and a requiresApi29 flag, which is set only for SYSTEM; entries wraps
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import flipboard.app.R;

public enum ThemeOption {
   SYSTEM(R.string.theme_option_follow_system, -1, true),
   LIGHT(R.string.theme_option_light, 1, false),
   DARK(R.string.theme_option_dark, 2, false);

   public static final EnumEntries<ThemeOption> entries = EnumEntriesKt.enumEntries(values());
   public final int displayNameResId;
   public final int mode;
   public final boolean requiresApi29;

   ThemeOption(int displayNameResId, int mode, boolean requiresApi29) {
      this.displayNameResId = displayNameResId;
      this.mode = mode;
      this.requiresApi29 = requiresApi29;
   }

   public static EnumEntries<ThemeOption> getEntries() {
      return entries;
   }

   public final int getDisplayNameResId() {
      return this.displayNameResId;
   }

   public final int getMode() {
      return this.mode;
   }

   public final boolean getRequiresApi29() {
      return this.requiresApi29;
   }
}
