/*
 * Four ordered sizes, S to XL, with one precomputed shared entry list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Size2 {
    S,
    M,
    L,
    XL;

    public static final Size2 SMALL = S, MEDIUM = M, LARGE = L;

    public static final EnumEntries<Size2> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Size2> getEntries() {
        return ENTRIES;
    }
}
