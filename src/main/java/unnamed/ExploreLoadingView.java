package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.FlipboardActivity;

/** A centred progress spinner (a large one when asked) filling an explore page that is still loading. */
public final class ExploreLoadingView extends FrameLayout {
    public final ProgressBar progressBar;

    public ExploreLoadingView(FlipboardActivity activity, boolean largeSpinner) {
        super(activity);
        // ViewPager2 pages must fill the pager.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(activity, null, largeSpinner ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the spinner again when the page is bound anew. */
    public void refresh() {
        progressBar.setVisibility(VISIBLE);
    }
}
