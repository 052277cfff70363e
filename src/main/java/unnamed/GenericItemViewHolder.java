/*
 * Binds one generic package item into a card layout. The constructor looks up every child view
 * once and builds three helper binders and two click listeners. bindItem then fills those views on
 * each bind: it stores the item in the item field, runs the header, attribution and section
 * binders, and then fills the image, paywall, title, excerpt, avatar and publisher line in that
 * order. The image frame, small image container, image group, background image and excerpt are
 * each checked for null, so one holder class serves layouts that leave any of them out.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLMediaViewGroup;
import flipboard.gui.FixedAspectRatioFrameLayout;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GenericItemViewHolder extends PackageItemHolder {
    public static final int DEFAULT_VALUE;
    public final FixedAspectRatioFrameLayout aspectRatioFrame;
    public final SectionItemActions actionHandler;
    public final TextView excerptView;
    public final View smallImageContainer;
    public final FLMediaViewGroup imageGroup;
    public final FLMediaView backgroundImage;
    public final PaywallIndicatorView paywallIndicator;
    public final TextView titleView;
    public final View attributionContainer;
    public final FLMediaView publisherAvatar;
    public final TextView publisherNameView;
    /**
     * Holds the colour for the number prefix of the title; bindItem reads it through getValue and
     * unboxes it as a Number.
     */
    public final LazyValue primaryColor;
    /**
     * Read once from R.color.white at construction and used as the publisher text colour whenever
     * overlay is true.
     */
    public final int whiteColor;
    /**
     * Null until the first bindItem call and replaced on every later bind.
     */
    public GenericPackageItem item;
    public final boolean overlay;
    public final boolean useSmallVariant;
    public final PackageActionsBinder headerBinder;
    public final AttributionViewBinder attributionBinder;
    public final EmbedBinder sectionBinder;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The ids are fixed, so each view field points to the matching child of this layout, or is
     * null when the layout lacks it. The paywall indicator, title, publisher avatar and publisher
     * name are used without checks, so every layout passed here must contain them. Listeners are
     * attached once here rather than on each bind.
     */
    public GenericItemViewHolder(SectionItemActions actionHandler, Section sectionState, View view, boolean overlay, boolean useSmallVariant) {
        super(view);
        this.overlay = overlay;
        this.useSmallVariant = useSmallVariant;
        this.actionHandler = actionHandler;
        this.attributionContainer = view.findViewById(R.id.package_item_generic_attribution_container);
        this.aspectRatioFrame = (FixedAspectRatioFrameLayout) view.findViewById(R.id.package_item_generic_image_aspect_ratio_frame_layout);
        this.smallImageContainer = view.findViewById(R.id.package_item_generic_small_image_container);
        this.imageGroup = (FLMediaViewGroup) view.findViewById(R.id.package_item_generic_image_group);
        this.backgroundImage = (FLMediaView) view.findViewById(R.id.package_item_generic_image_background);
        this.paywallIndicator = (PaywallIndicatorView) view.findViewById(R.id.package_item_generic_paywall_indicator);
        this.titleView = (TextView) view.findViewById(R.id.package_item_generic_title);
        this.excerptView = (TextView) view.findViewById(R.id.package_item_generic_excerpt);
        this.publisherAvatar = (FLMediaView) view.findViewById(R.id.package_item_generic_publisher_avatar);
        this.publisherNameView = (TextView) view.findViewById(R.id.package_item_generic_publisher_name);
        this.primaryColor = new LazyValue(new EmitterWrapper(this, (byte) 20));
        this.whiteColor = view.getContext().getColor(R.color.white);
        this.headerBinder = new PackageActionsBinder(view, actionHandler, true, overlay);
        // The attribution binder gets the attribution container rather than the root view;
        // bindItem later reads its hasAuthorAttribution flag to decide on the avatar.
        this.attributionBinder = new AttributionViewBinder(actionHandler, sectionState, this.attributionContainer, overlay, false);
        this.sectionBinder = new EmbedBinder(view, actionHandler);
        view.setOnClickListener(new ClickOutHandler(this, view, (byte) 10));
        this.publisherAvatar.setOnClickListener(new ClickRouter(this, (byte) 17));
    }

    /**
     * Expects packageItem to be a GenericPackageItem; any other subtype fails the cast with a
     * ClassCastException.
     */
    @Override
    public final void bindItem(PackageItem packageItem, Section sectionState) {
        GenericPackageItem genericItem = (GenericPackageItem) packageItem;
        CharSequence quote = genericItem.title;
        Integer originalIndex = genericItem.number;
        List<ValidImage> sectionTocSectionCandidates = genericItem.images;
        ValidItem validItem = genericItem.validItem;
        this.item = genericItem;
        this.headerBinder.bind(genericItem);
        GenericPackageItem currentItem = this.item;
        String str = null;
        if (currentItem == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        ItemMeta content = currentItem.validItem.meta;
        FeedItem activity = content.feedItem;
        // Attribution is shown only when the item enables it and its content type is not
        // "activity".
        boolean showAttribution = currentItem.attributionEnabled && !GsonHelper.equalsNullable(content.feedItem.getType(), "activity");
        AttributionViewBinder attributionViewBinder = this.attributionBinder;
        attributionViewBinder.bindItem(activity, showAttribution);
        GenericPackageItem sectionItem = this.item;
        if (sectionItem == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        this.sectionBinder.bind(sectionItem.validItem);
        FixedAspectRatioFrameLayout aspectRatioFrameLayout = this.aspectRatioFrame;
        if (aspectRatioFrameLayout != null) {
            // A DeepLinkRequest item gets a square frame; every other item gets about 16:9, since
            // 1.7778 is 16 / 9 rounded.
            aspectRatioFrameLayout.setAspectRatio(validItem instanceof DeepLinkRequest ? 1.0f : 1.7778f);
        }
        Context context = this.itemView.getContext();
        // Layouts with a single background image load only the first image of the list; a null
        // list still issues the request, with a null image.
        if (this.backgroundImage != null) {
            ImageRequestBuilder requestBuilder = ImageLoader.from(context);
            requestBuilder.setValidImage(sectionTocSectionCandidates != null ? (ValidImage) CollectionsKt.firstOrNull(sectionTocSectionCandidates) : null);
            requestBuilder.into(this.backgroundImage);
        } else {
            ArrayList arrayList;
            // Otherwise every image is wrapped as an ImageGalleryItem for the image group; the list
            // is pre-sized from the image count, and 10 is only the fallback for iterables that
            // are not collections.
            if (sectionTocSectionCandidates != null) {
                arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(sectionTocSectionCandidates, 10));
                for (ValidImage validImage : sectionTocSectionCandidates) {
                    arrayList.add(new ImageGalleryItem(validImage));
                }
            } else {
                arrayList = null;
            }
            // No images collapses both image containers with GONE and lets the excerpt use 4
            // lines. With images, the containers are set VISIBLE again, since an earlier bind of
            // the same views may have hidden them, and the excerpt is capped at 2 lines.
            if (arrayList == null || arrayList.isEmpty()) {
                TextView excerptView = this.excerptView;
                if (excerptView != null) {
                    excerptView.setMaxLines(4);
                }
                FixedAspectRatioFrameLayout aspectRatioFrame = this.aspectRatioFrame;
                if (aspectRatioFrame != null) {
                    aspectRatioFrame.setVisibility(View.GONE);
                }
                View smallImageContainer = this.smallImageContainer;
                if (smallImageContainer != null) {
                    smallImageContainer.setVisibility(View.GONE);
                }
            } else {
                TextView excerptView = this.excerptView;
                if (excerptView != null) {
                    excerptView.setMaxLines(2);
                }
                FixedAspectRatioFrameLayout aspectRatioFrame = this.aspectRatioFrame;
                if (aspectRatioFrame != null) {
                    aspectRatioFrame.setVisibility(View.VISIBLE);
                }
                View smallImageContainer = this.smallImageContainer;
                if (smallImageContainer != null) {
                    smallImageContainer.setVisibility(View.VISIBLE);
                }
                FLMediaViewGroup mediaViewGroup = this.imageGroup;
                if (mediaViewGroup != null) {
                    mediaViewGroup.layoutItems(arrayList, null, null);
                }
            }
        }
        // Visibility, overlay style and size variant are all set on every bind, so nothing carries
        // over from the previous item.
        this.paywallIndicator.setVisibility(validItem.meta.isPaywalled ? View.VISIBLE : View.GONE);
        this.paywallIndicator.setOverlay(this.overlay);
        this.paywallIndicator.setUseSmallVariant(this.useSmallVariant);
        // Numbered items get a coloured prefix. For number 3 and title "Budget news" the text
        // becomes "3. Budget news", and the span covers only "3. ", indices 0 to 3, so the title
        // keeps the view's own colour. The SpannedString copy makes the result immutable.
        if (originalIndex != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            int spanStart = spannableStringBuilder.length();
            spannableStringBuilder.append(originalIndex + ". ");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(((Number) this.primaryColor.getValue()).intValue());
            int spanEnd = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(foregroundColorSpan, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(quote);
            quote = new SpannedString(spannableStringBuilder);
        }
        this.titleView.setText(quote);
        GenericPackageItem item = this.item;
        if (item == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        // Only the ITEM_POST_LARGE view type shows an excerpt; every other type hides the excerpt
        // view with GONE, even when the item has one.
        if (item.viewType == ItemViewType.ITEM_POST_LARGE) {
            TextView excerptView = this.excerptView;
            if (excerptView != null) {
                ToastUtils.setTextOrHide(excerptView, genericItem.excerpt);
            }
        } else {
            TextView excerptView = this.excerptView;
            if (excerptView != null) {
                excerptView.setVisibility(View.GONE);
            }
        }
        GenericPackageItem avatarItem = this.item;
        if (avatarItem == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        ValidSectionLink avatarLink = avatarItem.sectionLink;
        ValidImage avatarImage;
        if (avatarLink != null) {
            avatarImage = avatarLink.image;
        } else {
            avatarImage = null;
        }
        // The publisher avatar appears only when the section link has an image and the attribution
        // binder reports no author attribution, so the avatar and author attribution never show
        // together.
        if (avatarImage == null || attributionViewBinder.hasAuthorAttribution) {
            this.publisherAvatar.setVisibility(View.GONE);
        } else {
            this.publisherAvatar.setVisibility(View.VISIBLE);
            ImageRequestBuilder avatarRequest = ImageLoader.from(context);
            avatarRequest.setValidImage(avatarImage);
            avatarRequest.placeholderResId = 2131230874;
            avatarRequest.setResize(0, -1);
            avatarRequest.into(this.publisherAvatar);
        }
        GenericPackageItem publisherItem = this.item;
        if (publisherItem == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        ValidSectionLink validSectionLink = publisherItem.sectionLink;
        String nullableText = publisherItem.attributionText;
        String itemPrice = publisherItem.validItem.meta.feedItem.getItemPrice();
        // Overlay layouts draw publisher text in white; otherwise the textPrimary theme attribute
        // is resolved from the view's context.
        int textColor = this.overlay ? this.whiteColor : ToastUtils.resolveColor(R.attr.textPrimary, context);
        AppSessionManager sessionManager = AppSessionManager.instance;
        Typeface defaultTypeface = sessionManager.getDefaultTypeface();
        GenericPackageItem sourceItem = this.item;
        if (sourceItem == null) {
            GsonHelper.throwUninitialized("genericItem");
            throw null;
        }
        ValidItem itemSource = sourceItem.validItem;
        // The two type checks are independent. PublisherItem only sets a flag, PostSource supplies
        // a label, and str stays null for any item that is not a PostSource.
        boolean isPublisherItem = itemSource instanceof PostRequest;
        PostSource postSource = itemSource instanceof PostSource ? (PostSource) itemSource : null;
        if (postSource != null) {
            str = postSource.getLabel();
        }
        // Link, attribution text, price, colour, typeface, publisher flag and label are merged
        // into one CharSequence; the last argument is a callback created with this holder.
        CharSequence publisherSpannableName = PublisherTextFormatter.format(context, validSectionLink, nullableText, itemPrice, textColor, defaultTypeface, isPublisherItem, str, new CallbackDispatcher2(this, (byte) 21));
        TextView textView5 = this.publisherNameView;
        textView5.setText(publisherSpannableName);
        // The bolt drawable goes in the left slot only when showBoltIcon is set; 0 clears that
        // slot, so a rebound view drops an earlier icon.
        textView5.setCompoundDrawablesWithIntrinsicBounds(genericItem.showBoltIcon ? R.drawable.ic_redbolt : 0, 0, 0, 0);
    }

    /** What a tap on the row runs. */
    public final SectionItemActions getClickHandler() {
        return actionHandler;
    }

    public final GenericPackageItem getGenericItem() {
        return item;
    }
}
