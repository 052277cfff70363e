/*
 * Gives DetailActivity its DetailHelper from the singleton component, at most once per instance.
 */
package unnamed;

import flipboard.activities.DetailActivity;
import flipboard.activities.FlipboardActivity;

/**
 * Base of {@link DetailActivity} that injects its dependencies once.
 */

public abstract class DetailActivityBase extends FlipboardActivity {
    public boolean injected;

    public final void injectDependencies() {
        if (!injected) {
            // The flag is set before the lookup, so repeat calls skip injection; the cast assumes
            // this is a DetailActivity.
            injected = true;
            ((DetailActivity) this).adsRepository = AdQueryHelper.instance;
        }
    }
}
