/*
 * Holds one DetailActivity in a final field, set once when it is constructed.
 */
package unnamed;

import flipboard.activities.DetailActivity;

public final class DetailActivityHolder {
    public final DetailActivity activity;

    public DetailActivityHolder(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}
