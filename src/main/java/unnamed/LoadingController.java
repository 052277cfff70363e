/*
 * Holds the loading indicator of a screen's request; KindDispatcher kind 15 hides it when the request
 * fails.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class LoadingController {
    public final ContentLoadingProgressBar indicator;

    public LoadingController(ContentLoadingProgressBar indicator) {
        this.indicator = indicator;
    }
}
