/*
 * Lists declaration visibilities, each paired with a flag value built from the visibility flag
 * field and its ordinal, so the order of the constants fixes their flag values.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    INTERNAL,
    PRIVATE,
    PROTECTED,
    PUBLIC,
    PRIVATE_TO_THIS,
    LOCAL;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public final FlagValue flag = new FlagValue(FlagFields.VISIBILITY, ordinal());

    public final FlagValue getFlag$org_jetbrains_kotlin_kotlin_metadata() {
        return flag;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
