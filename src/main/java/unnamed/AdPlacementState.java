package unnamed;

import java.util.TreeMap;

/** Where a paged section's ads were placed: ad by page index. */
public final class AdPlacementState {
    public TreeMap<Integer, AdHolder> placements;
}
