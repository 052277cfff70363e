/*
 * Binds a pager of content-drawer bricks, one page per ConfigSection in sections. instantiateItem
 * first tries to take a pooled view from viewRecycler. If none is pooled, it inflates and
 * configures a new view and caches that view's children in a BrickHolder stored as the view's tag.
 * Either way it then fills the page from the section at that position and adds it to the pager.
 * destroyItem hands the page back to the recycler, and isViewFromObject relies on each page's key
 * being the page view itself.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.model.ConfigBrick;
import flipboard.model.ConfigSection;

import java.util.ArrayList;

public final class ContentDrawerBrickAdapter extends PagerAdapterBase {
    public Context context;

    /**
     * This is a raw list, and every element is read as a ConfigSection, so any other element type
     * fails with a ClassCastException in instantiateItem.
     */
    public ArrayList sections;
    public LayoutInflater inflater;
    public ViewRecycler viewRecycler;

    @Override // unnamed.PagerAdapterBase
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Recycles under the BrickHolder key so that instantiateItem's obtain call with the same
        // key can return this view with its tag and holder intact.
        this.viewRecycler.recycle(BrickHolder.class, obj);
        viewGroup.removeView((View) obj);
    }

    @Override // unnamed.PagerAdapterBase
    public final int getCount() {
        return this.sections.size();
    }

    @Override // unnamed.PagerAdapterBase
    public final Object instantiateItem(ViewPager viewPager, int position) {
        Context context = this.context;
        // Null when nothing is pooled. A non-null view can only have come from destroyItem, so it
        // already carries a BrickHolder tag.
        View view = (View) this.viewRecycler.obtain(BrickHolder.class, View.class);
        int visible = View.VISIBLE;
        BrickHolder brickHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.content_drawer_brick_item, viewPager, false);
            brickHolder = new BrickHolder();
            FLMediaView mediaView = (FLMediaView) view.findViewById(R.id.brickImage);
            brickHolder.mediaView = mediaView;
            FLStaticTextView titleView = (FLStaticTextView) view.findViewById(R.id.brickTitle);
            brickHolder.titleView = titleView;
            FLStaticTextView authorView = brickHolder.authorView = (FLStaticTextView) view.findViewById(R.id.brickAuthor);
            brickHolder.videoIconView = view.findViewById(R.id.brickVideoIcon);
            brickHolder.gradientView = view.findViewById(R.id.brick_gradient);
            authorView.setTextSizeDp(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextSizeDp(TypedValue.COMPLEX_UNIT_SP, 25);
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.content_drawer_brick_padding_top);
            int dpToPixelsRounded = ViewUtils.dpToPixelsRounded(8.0f, context);
            // The cast requires the title to sit directly in a RelativeLayout. The side margins
            // come from the dimension resource, and the top margin is 8dp rounded to pixels.
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.setMargins(dimensionPixelSize, dpToPixelsRounded, dimensionPixelSize, 0);
            titleView.setLayoutParams(layoutParams);
            AppSessionManager sessionManager = AppSessionManager.instance;
            sessionManager.getClass();
            titleView.setTypeface(sessionManager.getBoldSerifTypeface());
            // -1 is MATCH_PARENT, so the image fills the page in both directions.
            mediaView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Only freshly inflated views need the one-off setup above; recycled views go straight
            // to binding.
            view.setTag(brickHolder);
        } else {
            brickHolder = (BrickHolder) view.getTag();
        }
        ConfigSection configSection = (ConfigSection) this.sections.get(position);
        FLStaticTextView authorView = brickHolder.authorView;
        FLMediaView mediaView = brickHolder.mediaView;
        authorView.setText(configSection.subhead);
        brickHolder.titleView.setText(configSection.getTitle());
        ConfigBrick configBrick = configSection.brick;
        // The gradient shows (0, VISIBLE) when the brick shows either the author or the title, and
        // is GONE (8) otherwise. For example, showAuthor false with showTitle true still shows it.
        boolean showGradient = configBrick.showAuthor || configBrick.showTitle;
        brickHolder.gradientView.setVisibility(showGradient ? View.VISIBLE : View.GONE);
        ImageRequestBuilder request = ImageLoader.with(context);
        request.url = configSection.brick.getImageURL();
        request.scaleType = ImageView.ScaleType.FIT_CENTER;
        request.placeholderResId = R.drawable.light_gray_box;
        request.into(mediaView);
        // The listener and tag are reset on every bind because a recycled view may still carry the
        // previous section.
        mediaView.setOnClickListener(new ItemActionListener(this, configSection, (byte) 2));
        mediaView.setTag(configSection);
        // visible is always 0, so the icon shows only when videoIcon is set and is GONE (8)
        // otherwise.
        brickHolder.videoIconView.setVisibility(!configSection.videoIcon ? View.GONE : visible);
        viewPager.addView(view);
        return view;
    }

    @Override // unnamed.PagerAdapterBase
    public final boolean isViewFromObject(View view, Object obj) {
        // This holds because instantiateItem returns the added view itself as the page key.
        return view == obj;
    }
}
