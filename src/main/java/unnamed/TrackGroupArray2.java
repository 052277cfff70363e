/*
 * Immutable list of track groups with value equality and a lazily cached hash code. EMPTY is a
 * shared instance with no groups.
 */
package unnamed;

public final class TrackGroupArray2 {
    public static final TrackGroupArray2 EMPTY;
    public static final String FIELD_TRACK_GROUPS;
    public final int length;
    public int hashCodeCache;
    public final ImmutableList trackGroups;

    /**
     * Identical groups are logged as an error but still kept; nothing is thrown.
     */
    public TrackGroupArray2(TrackGroup... trackGroupArr) {
        trackGroups = ImmutableCollections.copyOf(trackGroupArr);
        length = trackGroupArr.length;
        // Compares every pair once, so n groups take n(n-1)/2 equality checks.
        for (int i = 0; i < trackGroups.size; i = i + 1) {
            int i2 = i + 1;
            for (int i3 = i2; i3 < trackGroups.size; i3++) {
                if (((TrackGroup) trackGroups.get(i)).equals(trackGroups.get(i3))) {
                    Logger2.error("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final int indexOf(TrackGroup group) {
        int indexOf = trackGroups.indexOf(group);
        if (indexOf >= 0) {
            return indexOf;
        }
        // Any negative index from the list maps to -1, meaning the group is absent.
        return -1;
    }

    public final boolean equals(Object obj) {
        Object obj2;
        if (this == obj) {
            return true;
        }
        boolean b = false;
        if (obj != null) {
            obj2 = obj.getClass();
        } else {
            obj2 = null;
        }
        // Requires the exact same class; a null argument gives a null class and returns false.
        if (TrackGroupArray2.class == obj2) {
            TrackGroupArray2 track = (TrackGroupArray2) obj;
            if (length == track.length && trackGroups.equals(track.trackGroups)) {
                b = true;
            }
        }
        return b;
    }

    public final int hashCode() {
        int code;
        int codeCache = hashCodeCache;
        // Zero means "not yet computed", so a list whose hash really is 0 is recomputed on every
        // call.
        if (codeCache == 0) {
            code = trackGroups.hashCode();
        } else {
            return codeCache;
        }
        int i = code;
        hashCodeCache = i;
        return i;
    }

    public final String toString() {
        return trackGroups.toString();
    }

    static {
        EMPTY = new TrackGroupArray2(new TrackGroup[0]);
        String tag = LogTags.TAG;
        // Base-36 text of 0, which is "0".
        FIELD_TRACK_GROUPS = Integer.toString(0, 36);
    }

    public final TrackGroup getTrackGroup(int i) {
        return (TrackGroup) trackGroups.get(i);
    }
}
