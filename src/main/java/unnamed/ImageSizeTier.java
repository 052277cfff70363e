/*
 * Four ordered sizes, S to XL, with one precomputed shared entry list.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ImageSizeTier {
    S,
    M,
    L,
    XL;

    public static final ImageSizeTier SMALL = S, MEDIUM = M, LARGE = L;

    public static final EnumEntries<ImageSizeTier> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ImageSizeTier> getEntries() {
        return ENTRIES;
    }
}
