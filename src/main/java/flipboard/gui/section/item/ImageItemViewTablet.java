/*
 * Renders a tablet feed tile in which the image always fills the view. The title, the publisher
 * line and the attribution are stacked over the image's bottom edge, with a gradient behind them.
 * bind fills these views from the item and does nothing when the state or item is null. onMeasure
 * may swap the attribution for a small variant on narrow tiles. onLayout stacks the texts upward
 * from the bottom padding. Taps on the image are forwarded to the tile's own click and long-click
 * handling.
 */
package flipboard.gui.section.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.FLTextView;
import flipboard.gui.section.AttributionSmall;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import unnamed.AppUtils;
import unnamed.FeedItemView;
import unnamed.ClickListener;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ItemActionListener;
import unnamed.ItemViewBinder;
import unnamed.Section;

public class ImageItemViewTablet extends ViewGroup
        implements FeedItemView, View.OnClickListener, View.OnLongClickListener {
    public FLMediaView mediaView;
    public View gradient;
    public ImageButton videoButton;
    public FLStaticTextView titleView;
    public FLTextView siteAttribution;
    /**
     * Starts as the inflated R.id.attribution view; onMeasure may replace it with an
     * AttributionSmall. It is cast to View to add and remove it.
     */
    public ItemViewBinder attribution;
    public FeedItem item;
    public Section section;
    public final int miniSpace = getResources().getDimensionPixelSize(R.dimen.item_space_mini);
    /**
     * Guards the attribution swap in onMeasure so it runs at most once per view.
     */
    public boolean attributionAdded;

    public ImageItemViewTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ((Activity) getContext()).registerForContextMenu(this);
        mediaView = (FLMediaView) findViewById(R.id.image);
        mediaView.setOnClickListener(this);
        mediaView.setOnLongClickListener(this);
        titleView = (FLStaticTextView) findViewById(R.id.title);
        siteAttribution = (FLTextView) findViewById(R.id.item_image_tablet_site_attribution);
        attribution = (ItemViewBinder) findViewById(R.id.attribution);
        gradient = findViewById(R.id.gradient);
    }

    @Override
    public final void bind(Section previous, Section state, FeedItem item) {
        // A null state or item leaves the view's previous binding in place.
        if (state == null || item == null) {
            return;
        }
        this.item = item;
        this.section = state;
        setTag(item);
        if (videoButton != null) {
            removeView(videoButton);
            videoButton = null;
        }
        if (item.isVideo()) {
            videoButton = new ImageButton(getContext());
            videoButton.setBackground(null);
            videoButton.setImageResource(R.drawable.ic_video_indicator);
            videoButton.setOnClickListener(new ClickListener(this, (byte) 10));
            addView(videoButton);
        }

        Image image = item.getAvailableImage();
        if (image != null) {
            ImageRequestBuilder builder = ImageLoader.with(getContext());
            builder.placeholderResId = R.color.gray_dark;
            builder.setImage(image);
            builder.into(mediaView);
        } else {
            mediaView.setImageResource(R.color.gray_dark);
        }
        String title = item.getStrippedTitle();
        // Falls back from the stripped title to the display title, and hides the title view when
        // both are null.
        titleView.setVisibility(VISIBLE);
        if (title != null) {
            titleView.setText(title);
        } else {
            title = AppUtils.getDisplayTitle(item, null);
            if (title != null) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(GONE);
            }
        }
        String publisher = AppUtils.getPublisherName(item);
        // A non-null publisher is shown and made clickable through an ItemActionListener;
        // otherwise the line is hidden.
        if (publisher != null) {
            siteAttribution.setVisibility(VISIBLE);
            siteAttribution.setText(publisher);
            siteAttribution.setOnClickListener(new ItemActionListener(this, item, (byte) 5));
        } else {
            siteAttribution.setVisibility(GONE);
        }
        attribution.bind(state, item);
    }

    @Override
    public final boolean supportsItemIndex(int itemIndex) {
        return false;
    }

    @Override
    public FeedItem getItem() {
        return item;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width in dp decides the attribution variant. Example: at density 2.0, 800 px is 400 dp
        // and nothing changes, while 500 px is 250 dp and triggers the swap.
        int widthDp = (int) (widthSize / getResources().getDisplayMetrics().density);
        // Narrow tiles switch to the small attribution once.
        if (widthDp < 300 && !attributionAdded) {
            removeView((View) attribution);
            AttributionSmall attributionSmall = new AttributionSmall(getContext());
            ((AttributionSmall) attributionSmall).showAuthor = false;
            ((AttributionSmall) attributionSmall).attributionType = "author";
            ((AttributionSmall) attributionSmall).initViews(getContext(), null);
            attribution = attributionSmall;
            // The replacement keeps the R.id.attribution id and is bound to the primary item, not
            // to the item itself.
            attributionSmall.setId(R.id.attribution);
            attribution.bind(section, item.getPrimaryItem());
            addView((View) attribution);
            attributionAdded = true;
        }
        int widthWithoutPadding = widthSize - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = heightSize - getPaddingTop() - getPaddingBottom();
        // Texts are inset by miniSpace on each side. totalTextHeight starts at the padded height
        // minus two bottom paddings and shrinks by the publisher line's height, which caps the
        // title.
        int textWidth = widthWithoutPadding - 2 * miniSpace;
        int totalTextHeight = heightWithoutPadding - 2 * getPaddingBottom();
        // Always inverted, because the attribution always sits over the image.
        attribution.setInverted(true);
        mediaView.measure(MeasureSpec.makeMeasureSpec(widthWithoutPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightWithoutPadding, MeasureSpec.EXACTLY));
        attribution.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightWithoutPadding - 2 * miniSpace, MeasureSpec.AT_MOST));

        if (siteAttribution.getVisibility() == VISIBLE) {
            siteAttribution.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(totalTextHeight, MeasureSpec.AT_MOST));
            totalTextHeight -= siteAttribution.getMeasuredHeight();
        }

        if (titleView.getVisibility() == VISIBLE) {
            titleView.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(totalTextHeight, MeasureSpec.AT_MOST));
        }
        // The gradient is 1.5 times the stacked text height; for example, 40 + 30 + 80 = 150
        // px gives 225 px. Hidden texts add nothing to it.
        gradient.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                (int) (1.5 * (float) (attribution.getMeasuredHeight() +
                        (siteAttribution.getVisibility() == VISIBLE ? siteAttribution.getMeasuredHeight() : 0) +
                        (titleView.getVisibility() == VISIBLE ? titleView.getMeasuredHeight() : 0))), MeasureSpec.EXACTLY));
        if (videoButton != null) {
            videoButton.measure(MeasureSpec.makeMeasureSpec(widthWithoutPadding, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(heightWithoutPadding, MeasureSpec.AT_MOST));
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        mediaView.layout(x, y, x + mediaView.getMeasuredWidth(), y + mediaView.getMeasuredHeight());
        // The attribution is inset one miniSpace from the left and the bottom padding; the
        // publisher and title lines are inset one more miniSpace. For example, with miniSpace 8
        // the attribution is at x 8 and the texts at x 16.
        x += miniSpace;
        y = (b - t) - getPaddingBottom();
        y -= miniSpace;
        attribution.layout(x, y - attribution.getMeasuredHeight(), x + attribution.getMeasuredWidth(), y);
        y -= attribution.getMeasuredHeight();
        x += miniSpace;

        if (siteAttribution.getVisibility() == VISIBLE) {
            siteAttribution.layout(x, y - siteAttribution.getMeasuredHeight(), x + siteAttribution.getMeasuredWidth(), y);
            y -= siteAttribution.getMeasuredHeight();
        }

        if (titleView.getVisibility() == VISIBLE) {
            titleView.layout(x, y - titleView.getMeasuredHeight(), x + titleView.getMeasuredWidth(), y);
        }
        if (gradient.getVisibility() == VISIBLE) {
            gradient.layout(0, mediaView.getBottom() - gradient.getMeasuredHeight(), gradient.getMeasuredWidth(), mediaView.getBottom());
        }
        // The play indicator is centred on the image's width from x 0 and on the image's vertical
        // centre.
        if (videoButton != null) {
            x = (mediaView.getMeasuredWidth() / 2) - (videoButton.getMeasuredWidth() / 2);
            y = (mediaView.getTop() + (mediaView.getMeasuredHeight() / 2)) - (videoButton.getMeasuredHeight() / 2);
            videoButton.layout(x, y, x + videoButton.getMeasuredWidth(), y + videoButton.getMeasuredHeight());
        }
    }

    @Override
    public final void onClick(View view) {
        performClick();
    }

    @Override
    public final boolean onLongClick(View view) {
        return performLongClick();
    }

    @Override
    public final boolean isOverlayMode() {
        return false;
    }
}
