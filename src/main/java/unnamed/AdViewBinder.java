package unnamed;

import flipboard.activities.FlipboardActivity;

/** What a list's native ad rows are built with: the activity (for verification sessions) and the section's ad manager. */
public final class AdViewBinder {
    public final FlipboardActivity activity;
    public final AdController adController;

    public AdViewBinder(FlipboardActivity activity, AdController adController) {
        this.activity = activity;
        this.adController = adController;
    }
}
