/*
 * Runs one of several DetailActivity actions as a Runnable; the kind byte given at construction
 * chooses which.
 */
package unnamed;

import flipboard.activities.DetailActivity;

public final class DetailActivityRunnable implements Runnable {
    public final byte kind;
    public final DetailActivity activity;

    public DetailActivityRunnable(DetailActivity detailActivity, byte type) {
        this.kind = type;
        this.activity = detailActivity;
    }

    @Override
    public void run() {
        byte b = this.kind;
        DetailActivity detailActivity = this.activity;
        // Kind 0 requests consent, and kinds 1 and 2 both refresh the back-press callback. Any
        // other kind shows the activity's current item using its initialized flag.
        switch (b) {
            case 0:
                    ConsentManager.tryRetrieveConsentStatus(detailActivity);
                break;
            case 1:
                    detailActivity.updateBackPressCallback();
                break;
            case 2:
                    detailActivity.updateBackPressCallback();
                break;
            default:
                    // Reads item and initialized when the runnable runs, not when it is
                    // constructed, so later changes to them are seen.
                    detailActivity.reloadBannerAdStates(detailActivity.getItem(), detailActivity.isFirstLoad());
                break;
        }
    }
}
