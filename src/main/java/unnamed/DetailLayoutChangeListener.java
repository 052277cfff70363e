/*
 * One-shot layout listener. On the first layout change of its view, it launches a coroutine in the
 * DetailActivity's lifecycle scope that carries the item and section.
 */
package unnamed;

import android.view.View;

import flipboard.activities.DetailActivity;
import flipboard.model.FeedItem;

public final class DetailLayoutChangeListener implements View.OnLayoutChangeListener {
    public final DetailActivity activity;
    public final BannerAdRequest item;
    public final Section section;
    public final FeedItem feedItem;

    public DetailLayoutChangeListener(DetailActivity detailActivity, BannerAdRequest adSectionInfo, Section section) {
        this(detailActivity, adSectionInfo, section, null);
    }

    public DetailLayoutChangeListener(DetailActivity detailActivity, BannerAdRequest adSectionInfo, Section section, FeedItem feedItem) {
        this.activity = detailActivity;
        this.item = adSectionInfo;
        this.section = section;
        this.feedItem = feedItem;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first means the launch happens once, even though layout changes keep
        // coming.
        view.removeOnLayoutChangeListener(this);
        DetailActivity detailActivity = this.activity;
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(detailActivity);
        Section section = this.section;
        BannerAdRequest item = this.item;
        // Byte 21 selects which body the SuspendLambdaState runs. The lambda receives the
        // activity, item and section captured at construction.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendLambdaState(detailActivity, item, section, null, (byte) 21));
    }
}
