/*
 * Shows a fixed list of feed items in a ViewPager, one full-page media view per position, loading
 * each item's image into it. viewsByPosition tracks the views currently attached: instantiateItem
 * adds them and destroyItem removes them. The page object handed to the pager is the view itself.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaPagerAdapter extends PagerAdapterBase {
    public final ArrayList<Object> items = new ArrayList();
    public final SparseArray viewsByPosition = new SparseArray();

    /**
     * The selected items are copied, so later changes to the caller's list do not change the page
     * count.
     */
    public MediaPagerAdapter(ArrayList selectedItems) {
        this.items.clear();
        this.items.addAll(selectedItems);
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        this.viewsByPosition.remove(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        // Items must be FeedItems, because the image lookup casts without a check.
        Object item = this.items.get(position);
        FLMediaView mediaView = new FLMediaView(Objects.requireNonNull(container.getContext()));
        mediaView.setBackgroundResource(R.color.black);
        ImageRequestBuilder imageLoader = ImageLoader.with(container.getContext());
        imageLoader.setImage(((FeedItem)item).getAvailableImage());
        imageLoader.into(mediaView);
        // The view is recorded under its position before it is attached, so destroyItem can drop
        // the same key later.
        this.viewsByPosition.put(position, mediaView);
        container.addView(mediaView);
        return mediaView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the view itself as the
        // page key.
        return view == object;
    }
}
