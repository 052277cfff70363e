/*
 * Binds a feed item into a small attribution row: a title line, a topic tag and an overflow
 * button, all inflated from one layout. bind chooses between price, author and topic attribution,
 * shows the overflow button when its conditions hold, and adds a start icon for high-quality
 * content. setInverted switches text, tint and background for dark backgrounds. The state it reads
 * is set in this order: the two-argument constructor and initViews, then setTouchFeedbackDisabled,
 * then setInverted.
 */
package flipboard.gui.section;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import flipboard.app.R;
import flipboard.gui.FLChameleonImageView;
import flipboard.gui.FLTextView;
import flipboard.gui.TopicTagView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;

import unnamed.AppSessionManager;
import unnamed.AppUtils;
import unnamed.AttributionStyleable;
import unnamed.DrawableLoader;
import unnamed.ItemActionListener;
import unnamed.ItemViewBinder;
import unnamed.Logger3;
import unnamed.Section;
import unnamed.ThemeColors;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * An item view for item attribution.
 */
public class AttributionSmall extends LinearLayout implements ItemViewBinder {
    public FLTextView titleView;
    public TopicTagView topicTagView;
    public FLChameleonImageView overflowButton;
    public boolean inverted;
    public boolean touchFeedbackDisabled;

    // Customized attribute values
    public boolean showAuthor;
    public String attributionType;

    /**
     * This constructor skips initViews, so the child views and attributionType stay null, and bind
     * or setInverted would fail. Use the two-argument constructor.
     */
    public AttributionSmall(Context context) {
        super(context);
    }

    public AttributionSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        showAuthor = false;
        // Defaults are assigned before initViews, because initViews uses showAuthor as the
        // fallback when the XML attribute is missing.
        attributionType = "author";
        initViews(context, attrs);
    }

    @Override
    public final void bind(Section sectionState, FeedItem item) {
        Context context = getContext();
        // The item is kept as the view's tag so that code holding only the view can find what it
        // shows.
        setTag(item);
        String price = item.getItemPrice();

        // If the attribution is a price, always show it instead of author/topic.
        if (!TextUtils.isEmpty(price)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(price);
            topicTagView.setVisibility(View.GONE);
        } else {
            // Any attributionType other than "author" takes the topic-tag path.
            if (attributionType.equals("author")) {
                // Hide the title when there is no attribution text.
                CharSequence attribution = AppUtils.buildAuthorAttribution(
                        context, sectionState, item,
                        0, showAuthor,
                        false, false);
                if (attribution != null && attribution.length() != 0) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(attribution);
                } else {
                    // INVISIBLE instead of GONE keeps the row height and alignment when there is
                    // no text.
                    titleView.setVisibility(View.INVISIBLE);
                }
                topicTagView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.INVISIBLE);
                FeedSectionLink topic = item.getTopicSectionLink();
                if (topic != null && !TextUtils.isEmpty(topic.title)) {
                    topicTagView.setVisibility(View.VISIBLE);
                    topicTagView.bindTopic(sectionState, item, topic);
                } else {
                    topicTagView.setVisibility(View.GONE);
                }
            }
        }

        // The button is made visible only when the item has an id, allows link sharing and the
        // session reports a logged-out user. Otherwise it is hidden and its listener cleared.
        if (item.getId() != null && item.getCanShareLink() && AppSessionManager.instance.isNotLoggedIn()) {
            overflowButton.setVisibility(View.VISIBLE);
            Logger3.applyInvertedTint(overflowButton, inverted);
            overflowButton.setOnClickListener(new ItemActionListener(sectionState, item, false, (byte) 1));
        } else {
            overflowButton.setVisibility(View.GONE);
            overflowButton.setOnClickListener(null);
        }

        Drawable qualityDrawable = null;

        if ("high".equals(item.getContentQuality())) {
            qualityDrawable = DrawableLoader.getDrawable(R.drawable.ic_redbolt, getContext());
        }

        // This is always called, even with null, so a rebound view loses the bolt icon from an
        // earlier high-quality item.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(qualityDrawable, null, null, null);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        int spaceVert = ViewUtils.dpToPixelsRounded(2, getContext());
        // Start padding is item_space, top and bottom are 2 dp each, and the end has no padding.
        // Children are centered vertically.
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.item_space), spaceVert, 0, spaceVert);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.attribution_item_small, this);
        titleView = (FLTextView) findViewById(R.id.attribution_title);
        topicTagView = (TopicTagView) findViewById(R.id.attribution_topic_tag);
        overflowButton = (FLChameleonImageView) findViewById(R.id.item_action_bar_overflow);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributionStyleable.attributionSmall);
        // Index 0 is the first attribute in the styleable array. The array is recycled straight
        // after reading because TypedArray instances are pooled.
        showAuthor = typedArray.getBoolean(0, showAuthor);
        typedArray.recycle();
    }

    @Override
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        // The topic tag and overflow tint are updated along with the text, so all three stay
        // consistent after a theme change.
        topicTagView.setInverted(inverted);
        Logger3.applyInvertedTint(overflowButton, inverted);
        int color;
        Context context = getContext();
        if (inverted) {
            color = context.getColor(R.color.white);
        } else {
            color = ThemeColors.resolveColorAttr(R.attr.textSecondary, context);
        }
        titleView.setTextColor(color);
        if (!touchFeedbackDisabled) {
            // The selector background is applied only while feedback is enabled, so
            // setTouchFeedbackDisabled(true) must come before setInverted to prevent it.
            setBackgroundResource(inverted ? R.drawable.rich_item_white_selector : R.drawable.rich_item_grey_selector);
        }
    }

    public void setTouchFeedbackDisabled(boolean touchFeedbackDisabled) {
        this.touchFeedbackDisabled = touchFeedbackDisabled;
    }
}
