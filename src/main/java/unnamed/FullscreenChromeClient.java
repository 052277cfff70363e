/*
 * Shows a web page's fullscreen custom view by attaching it to the activity's decor view, restores
 * the earlier screen state when it is hidden, and mirrors page load progress on the host.
 * onShowCustomView saves the system UI visibility, requested orientation and callback in fields
 * that onHideCustomView later reads back, so a hide must follow a show. Progress is stored on the
 * host and, when a progress holder exists, animated onto the activity's progress bar.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import flipboard.activities.DetailActivity;

public final class FullscreenChromeClient extends FlipboardWebChromeClient {
    public final UriOptions host;
    public View customView;
    public int savedUiVisibility;
    public int savedOrientation;
    /**
     * Set only by onShowCustomView; onHideCustomView calls it without a null check, so it must be
     * set whenever that method runs.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    public FullscreenChromeClient(UriOptions host) {
        this.host = host;
    }

    @Override
    public final void onHideCustomView() {
        DetailActivity activity = host.activity;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(this.customView);
        this.customView = null;
        activity.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
        activity.setRequestedOrientation(this.savedOrientation);
        // The web view is told only after the screen state is restored, and the reference is
        // dropped so the next show starts fresh.
        this.customViewCallback.onCustomViewHidden();
        this.customViewCallback = null;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        int progress;
        // A finished load (100) is stored as 0 on the host, so host.progress reads 0 both before
        // and after loading; the animation below still uses the raw value, e.g. 100 animates the
        // bar to 100.
        if (newProgress == 100) {
            progress = 0;
        } else {
            progress = newProgress;
        }

        host.progress = progress;
        TypedHolder holder = host.progressHolder;
        if (holder != null) {
            DetailActivity activity = (DetailActivity) holder.secondary;
            ObjectAnimator animator = ObjectAnimator.ofInt(activity.getProgressBar(), "progress", newProgress);
            animator.setDuration(100L);
            animator.setInterpolator(new DecelerateInterpolator());
            // The holder's listener is cast to AnimatorListenerAdapter, so it must be one.
            animator.addListener((AnimatorListenerAdapter) holder.primary);
            animator.start();
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        DetailActivity activity = host.activity;
        // A second show while one is active hides the current view and drops the new view and
        // callback instead of stacking them.
        if (this.customView != null) {
            this.onHideCustomView();
            return;
        }

        this.customView = view;
        // Values are saved before they are changed below, so onHideCustomView can put them back.
        this.savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        this.savedOrientation = activity.getRequestedOrientation();
        this.customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this.customView);
        DisplayMetrics displayMetrics = ViewUtils.displayMetrics;
        // Immersive fullscreen: hide navigation and status bars.
        activity.getWindow().getDecorView().setSystemUiVisibility(3846);
        activity.setRequestedOrientation(2);
    }
}
