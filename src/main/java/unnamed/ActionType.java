/*
 * Fixed set of user actions, each carrying a string id returned by getId. entries wraps values()
 * once, giving ordered access to all constants.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionType {
   Like("action_like"),
   Comment("action_comment"),
   Flip("action_flip"),
   Share("action_share"),
   ExternalShare("action_external_share"),
   MastodonBoost("action_mastodon_boost");

   public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   public final String actionId;

   ActionType(String actionId) {
      this.actionId = actionId;
   }

   public static EnumEntries getEntries() {
      return entries;
   }

   public final String getId() {
      return this.actionId;
   }
}
