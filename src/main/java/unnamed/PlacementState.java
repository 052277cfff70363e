/*
 * Lists three placement states and exposes them, in declaration order, as an entries list built
 * once from values().
 */
package unnamed;

public enum PlacementState {
    IsPlacedInLookahead,
    IsPlacedInApproach,
    IsNotPlaced;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final EnumEntriesImpl ENTRIES = new EnumEntriesImpl(values());
}
