/*
 * States with fixed lowercase strings, given by getValue.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MraidState {
    DEFAULT("default"),
    LOADING("loading"),
    EXPANDED("expanded"),
    RESIZED("resized"),
    HIDDEN("hidden");

    public static final EnumEntries ENTRIES;
    public final String value;

    static {
        MraidState[] states = values();
        // ENTRIES is built once, from a single values() array, when the class is loaded.
        ENTRIES = EnumEntriesKt.enumEntries(states);
    }

    MraidState(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
