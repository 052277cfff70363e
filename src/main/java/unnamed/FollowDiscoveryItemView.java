/*
 * A list row showing a '#'-prefixed title, a follower-count subtitle and a follow button on the
 * right. bind stores the item, fills both text views, and wires the button and the whole row to
 * the section found by the item's remote id. onMeasure measures the button first and gives the
 * text views what width is left. The row is as tall as padding plus the taller of the text stack
 * or the button. onLayout stacks title and subtitle from the left and pins the button to the right
 * edge.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FollowButton;

public final class FollowDiscoveryItemView extends ActionBarBase {
    /**
     * Descriptors handed to each ReadOnlyProperty when its view is fetched; indexes 0 to 2 must stay in step
     * with the three getters below.
     */
    public static final KProperty[] PROPERTIES = {new PropertyReference1Impl(FollowDiscoveryItemView.class, "titleView", "getTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(FollowDiscoveryItemView.class, "subtitleView", "getSubtitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(FollowDiscoveryItemView.class, "followButton", "getFollowButton()Lflipboard/gui/FollowButton;", 0)};
    public final ReadOnlyProperty titleView;
    public final ReadOnlyProperty subtitleView;
    public final ReadOnlyProperty followButton;
    public FollowDiscoveryItem item;
    public kotlin.jvm.functions.Function1 onFollow;

    public FollowDiscoveryItemView(Context context) {
        super(context);
        this.titleView = ViewBindings.bindView(this, R.id.follow_discovery_list_item_title);
        this.subtitleView = ViewBindings.bindView(this, R.id.follow_discovery_list_item_subtitle);
        this.followButton = ViewBindings.bindView(this, R.id.follow_discovery_list_item_follow_button);
        // Inflating with this view as root attaches the layout's children directly to the row.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_follow_discovery_list_item, this);
    }

    private final TextView getTitleView() {
        return (TextView)this.titleView.getValue(this, PROPERTIES[0]);
    }

    private final TextView getSubtitleView() {
        return (TextView)this.subtitleView.getValue(this, PROPERTIES[1]);
    }

    private final FollowButton getFollowButton() {
        return (FollowButton)this.followButton.getValue(this, PROPERTIES[2]);
    }

    public final FollowDiscoveryItem getItem() {
        return this.item;
    }

    public final void setItem(FollowDiscoveryItem item) {
        this.item = item;
    }

    public final kotlin.jvm.functions.Function1 getOnFollow() {
        return this.onFollow;
    }

    public final void setOnFollow(kotlin.jvm.functions.Function1 onFollow) {
        this.onFollow = onFollow;
    }

    public final void bind(FollowDiscoveryItem followDiscoveryItem, Section feedSection) {
        this.item = followDiscoveryItem;
        // The section is looked up by remote id on the current account, and the same result goes
        // to both the follow button and the row click handler.
        Section followingSection = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(followDiscoveryItem.remoteId);
        TextView titleTextView = this.getTitleView();
        String nameText = followDiscoveryItem.title;
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        // start and index are both taken before the append, so the typeface span and the size span
        // cover exactly the one '#' character.
        android.text.style.RelativeSizeSpan prefixSpan = new android.text.style.RelativeSizeSpan(1.0F);
        int start = titleBuilder.length();
        Typeface typeface = (Typeface)AppSessionManager.instance.blackTypeface.getValue();
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(typeface, (byte)0);
        int index = titleBuilder.length();
        titleBuilder.append("#");
        // The name appended next is not pulled into either span and keeps default styling.
        titleBuilder.setSpan(typefaceSpan, index, titleBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleBuilder.setSpan(prefixSpan, start, titleBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        titleBuilder.append(nameText);
        titleTextView.setText(new SpannedString(titleBuilder));
        String follow_string = null;
        Integer follow_count = followDiscoveryItem.followerCount;
        // A null or zero count leaves follow_string null for the subtitle, and a count of 1 uses
        // the singular string. Any other count, including negatives, goes through
        // formatCompactNumber into the format string, e.g. 1500 in compact form.
        if (follow_count != null && follow_count != 0) {
            if (follow_count == 1) {
                follow_string = this.getContext().getString(R.string.follower_list_header_singular);
            } else {
                follow_string = LenientFormatter.format(this.getContext().getString(R.string.share_this_passion_format, AppUtils.formatCompactNumber(follow_count)));
            }
        }

        ToastUtils.setData(this.getSubtitleView(), follow_string);
        this.getFollowButton().setFrom("follow_discovery");
        this.getFollowButton().setSection(followingSection);
        // The feed id is set only when a feed section exists and its toc has a remote id;
        // otherwise the button keeps whatever feed id it had before.
        if (feedSection != null) {
            String remoteId = feedSection.toc.getRemoteid();
            if (remoteId != null) {
                this.getFollowButton().setFeedId(remoteId);
            }
        }

        this.getFollowButton().setOnClickListener(new ClickRouter(this, (byte)15));

        this.setOnClickListener(new ViewClickHandler(followingSection, this, (byte)8));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The button is measured first because its width plus margins becomes the width already
        // used when the title and subtitle are measured.
        this.measureChildView(this.getFollowButton(), widthMeasureSpec, heightMeasureSpec);
        int rightWidth = LayoutUtils.getWidthWithMargins(this.getFollowButton());
        this.measureChildWithMargins((View) this.getTitleView(), widthMeasureSpec, rightWidth, heightMeasureSpec, 0);
        this.measureChildWithMargins((View)this.getSubtitleView(), widthMeasureSpec, rightWidth, heightMeasureSpec, 0);
        int verticalPadding = this.getPaddingTop();
        verticalPadding += this.getPaddingBottom();
        int leftHeight = 0;
        leftHeight += LayoutUtils.getHeightWithMargins((View)this.getTitleView());
        leftHeight += LayoutUtils.getHeightWithMargins((View)this.getSubtitleView());
        int rightHeight = LayoutUtils.getHeightWithMargins(this.getFollowButton());
        // For example, a 40 title and 30 subtitle against a 48 button with 8 top and 8 bottom
        // padding gives 16 + 70 = 86. The width is always the spec's size.
        int height = verticalPadding + Math.max(leftHeight, rightHeight);
        this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Parent coordinates are turned into local ones: right and bottom become this view's width
        // and height minus the padding.
        int left = this.getPaddingLeft();
        int right = r - l;
        right -= this.getPaddingRight();
        int top = this.getPaddingTop();
        int bottom = b - t;
        bottom -= this.getPaddingBottom();
        // The subtitle's top is the title's top plus the value layoutFromLeft returns for the
        // title.
        int subtitleTop = LayoutUtils.placeFromLeft((View)this.getTitleView(), top, left, right, 3) + top;
        LayoutUtils.placeFromLeft((View)this.getSubtitleView(), subtitleTop, left, right, 3);
        LayoutUtils.placeFromRight(this.getFollowButton(), right, top, bottom, 48);
    }
}
