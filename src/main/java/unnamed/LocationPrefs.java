/*
 * The local TV location picked last (LocalTvSpinnerListener saves its remote id) as a position in
 * TvSectionCache.items.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

import java.util.List;

public final class LocationPrefs {
    /** No default location is known: -1. */
    public static int defaultPosition = -1;

    public static int getSavedPosition() {
        String saved = AppPreferences.get().getString("flipboard_tv_local_location", null);
        List<ValidSectionLink> items = TvSectionCache.items;
        if (saved != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (saved.equals(items.get(i).remoteId)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
