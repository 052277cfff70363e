/*
 * Binds package rows in a feed list, using one of two layouts picked by the constructor: a
 * carousel cover showing a main item plus left and right side items (viewType 0), or a status post
 * with an optional embedded item (viewType 1). The two constructors fill the same fields with
 * different views or binders, so a field's type depends on viewType. For example,
 * `paywallIndicator` is a PaywallIndicatorView in one layout and an AttributionViewBinder in the
 * other. bindItem switches on viewType and casts the fields to match. It also stores the bound
 * model in `item`, which is the state shared with the click listeners the constructors attach.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.data.models.ValidImage;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.component.PaywallIndicatorView;
import flipboard.model.FeedItem;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Both constructors attach listeners that receive this holder, so the listeners reach the bound
 * row through it.
 */
public final class PackageItemViewHolder extends PackageItemHolder {

    public static final int CAROUSEL_VIEW_TYPE;

    static {
        CAROUSEL_VIEW_TYPE = 0;
    }

    /**
     * 0 selects the carousel cover layout and binding; 1 selects the status layout. bindItem
     * treats any value other than 0 as status.
     */
    public final byte viewType;
    public final SectionItemActions listener;
    public final View primaryView;
    /**
     * An ImageView for the carousel, a PackageActionsBinder for status.
     */
    public final Object actionsView;
    public final View mainItemView;
    public final FLMediaView mainImageView;
    public final View mainVideoIcon;
    public final TextView playbackDurationView;
    public final TextView mainTitleView;
    public final FLMediaView publisherAvatarView;
    public final TextView publisherNameView;
    public final View curatedByView;
    public final View storyboardContainer;
    public final View overflowView;
    public final TextView franchiseTypeView;
    /**
     * PaywallIndicatorView for the carousel, AttributionViewBinder for the status author line.
     */
    public final Object paywallIndicator;
    /**
     * SideItemHolder for the carousel; for status it is an EmbedBinder, or null when the
     * constructor's `visible` flag is true.
     */
    public final Object leftItemHolder;
    /**
     * SideItemHolder for the carousel; for status it is an attribution binder for the embedded
     * item, or null when the layout has no embedded attribution container.
     */
    public final Object rightItemHolder;
    /**
     * Set at the start of each bindItem: an ItemDisplayModel for the carousel main item, or a
     * StatusItem for status.
     */
    public Object item;

    /**
     * Carousel constructor. It inflates the cover layout and looks up every view; each lookup is
     * required, so a missing id throws NullPointerException. It then sets up the actions button
     * from the section's properties and attaches the click handlers and an event subscription.
     */
    public PackageItemViewHolder(
            ViewGroup parent, Section section, Section tocSection, SectionItemActions listener) {
        // attachToRoot is false so the list can add the view itself.
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.package_item_home_carousel_cover, parent, false));
        // tocSection and listener must not be null; only `section` may be null, and it falls back
        // to tocSection below.
        tocSection.getClass();
        listener.getClass();
        this.viewType = 0;
        this.listener = listener;
        View vB = this.itemView;
        View firstViewById =
                vB.findViewById(R.id.package_item_home_carousel_cover_logo);
        firstViewById.getClass();
        this.primaryView = firstViewById;
        View secondViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_section_actions);
        secondViewById.getClass();
        this.actionsView = (ImageView) secondViewById;
        View thirdViewById =
                vB.findViewById(R.id.package_item_home_carousel_cover_main_item);
        thirdViewById.getClass();
        this.mainItemView = thirdViewById;
        View fourthViewById =
                vB.findViewById(R.id.package_item_home_carousel_cover_main_image);
        fourthViewById.getClass();
        this.mainImageView = (FLMediaView) fourthViewById;
        View fifthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_video_icon);
        fifthViewById.getClass();
        this.mainVideoIcon = fifthViewById;
        View sixthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_playback_duration);
        sixthViewById.getClass();
        this.playbackDurationView = (TextView) sixthViewById;
        View seventhViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_title);
        seventhViewById.getClass();
        this.mainTitleView = (TextView) seventhViewById;
        View eighthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_publisher_avatar);
        eighthViewById.getClass();
        this.publisherAvatarView = (FLMediaView) eighthViewById;
        View ninthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_publisher_name);
        ninthViewById.getClass();
        this.publisherNameView = (TextView) ninthViewById;
        View tenthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_overflow);
        tenthViewById.getClass();
        this.overflowView = tenthViewById;
        View eleventhViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_paywall_indicator);
        eleventhViewById.getClass();
        this.paywallIndicator = (PaywallIndicatorView) eleventhViewById;
        View twelfthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_storyboard_detail_container);
        twelfthViewById.getClass();
        this.storyboardContainer = twelfthViewById;
        // Looked up inside the storyboard container, not the whole row, so the id only needs to be
        // unique within that container.
        View thirteenthViewById =
                this.storyboardContainer.findViewById(
                        R.id.package_franchise_carousel_item_type);
        thirteenthViewById.getClass();
        this.franchiseTypeView = (TextView) thirteenthViewById;
        View fourteenthViewById =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_main_curated_by);
        fourteenthViewById.getClass();
        this.curatedByView = fourteenthViewById;
        View leftViewNonNull =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_left_item);
        Objects.requireNonNull(leftViewNonNull);
        // Each side slot gets its own holder with a back reference to this holder; the carousel
        // binding fills them with list entries 1 and 2.
        this.leftItemHolder =
                new SideItemHolder(this, leftViewNonNull);
        View rightViewNonNull =
                vB.findViewById(
                        R.id.package_item_home_carousel_cover_right_item);
        Objects.requireNonNull(rightViewNonNull);
        this.rightItemHolder =
                new SideItemHolder(this, rightViewNonNull);
        if (section == null) {
            section = tocSection;
        }
        // Visibility 0 is VISIBLE and 8 is GONE; the logo shows only for cover-stories sections.
        this.primaryView.setVisibility(
                section.isCoverStories() ? View.VISIBLE : View.GONE);
        // The actions button appears when any of three conditions holds: a for-you section, a
        // dynamic feed, or the current account allows section actions for this section.
        if (section.shouldShowForYou()
                || section.getMeta().getDynamicFeed()
                || AppSessionManager.instance.getCurrentAccount().showsSectionActions(section)) {
            ((View) this.actionsView).setVisibility(View.VISIBLE);
            // Plain feeds get a caret. Cover stories, topic feeds and rooted board feeds get the
            // personalize icon on a semi-transparent background.
            if (!section.isCoverStories()
                    && !section.isTopicFeed()
                    && (!section.isBoardFeed() || section.isBoardWithoutRoot())) {
                ((ImageView) this.actionsView).setImageResource(
                        R.drawable.ic_caret);
            } else {
                ((ImageView) this.actionsView).setImageResource(
                        R.drawable.ic_personalize);
                ((View) this.actionsView).setBackgroundResource(
                        R.drawable.semi_transparent_square_overlay);
            }
            ((View) this.actionsView).setOnClickListener(
                    new CarouselCoverClickListener(
                            this,
                            (byte) 0));
        } else {
            ((View) this.actionsView).setVisibility(View.GONE);
        }
        this.mainItemView.setOnClickListener(
                new CarouselCoverClickListener(
                        this,
                        (byte) 1));
        this.publisherAvatarView.setOnClickListener(
                new CarouselCoverClickListener(
                        this,
                        (byte) 2));
        this.overflowView.setOnClickListener(
                new CarouselCoverClickListener(
                        this,
                        (byte) 3));
        ((PaywallIndicatorView) this.paywallIndicator).setOverlay(true);
        // Subscribes once per holder to the user comms stream with a handler that holds the
        // parent, this holder and the resolved section; errors go to the shared handler.
        DeviceUtils.retain(
                UserCommsDisplay.subject
                        .events
                        .doOnNext(new CarouselEventHandler((byte) 11, parent, this, section, false))
                        .doOnError(RxActions.errorHandler)
                        .doOnComplete(RxActions.emptyAction)
                        .doAfterTerminate(RxActions.emptyAction));
    }

    /**
     * Status constructor: it uses an already-inflated view. Most lookups are required, but the
     * embedded attribution container, embedded text, avatar and image container are optional and
     * may leave fields null.
     */
    public PackageItemViewHolder(SectionItemActions listener, Section section, View view, boolean visible) {
        super(view);
        this.viewType = 1;
        this.listener = listener;
        View firstViewById =
                view.findViewById(R.id.package_item_status_attribution_container);
        firstViewById.getClass();
        this.primaryView = firstViewById;
        View secondViewById =
                view.findViewById(R.id.package_item_status_text_container);
        secondViewById.getClass();
        this.mainItemView = secondViewById;
        View thirdViewById = view.findViewById(R.id.package_item_status_number);
        thirdViewById.getClass();
        this.playbackDurationView = (TextView) thirdViewById;
        View fourthViewById = view.findViewById(R.id.package_item_status_text);
        fourthViewById.getClass();
        this.mainTitleView = (TextView) fourthViewById;
        View fifthViewById =
                view.findViewById(R.id.package_item_status_embedded_container);
        fifthViewById.getClass();
        this.mainVideoIcon = fifthViewById;
        this.overflowView =
                view.findViewById(R.id.package_item_status_embedded_attribution_container);
        // May be null; the status binding checks this field before writing to it.
        this.publisherNameView = (TextView) view.findViewById(R.id.package_item_status_embedded_text);
        View sixthViewById =
                view.findViewById(R.id.package_item_status_embedded_title);
        sixthViewById.getClass();
        this.franchiseTypeView = (TextView) sixthViewById;
        // Optional embedded avatar; the status binding skips avatar loading when it is null.
        this.mainImageView =
                (FLMediaView) view.findViewById(R.id.package_item_status_embedded_avatar);
        View seventhViewById =
                view.findViewById(R.id.package_item_status_embedded_publisher_name);
        seventhViewById.getClass();
        this.curatedByView = (TextView) seventhViewById;
        View eighthViewById =
                view.findViewById(R.id.package_item_status_embedded_image);
        eighthViewById.getClass();
        this.publisherAvatarView = (FLMediaView) eighthViewById;
        View ninthViewById =
                view.findViewById(
                        R.id.package_item_status_embedded_image_container);
        // Falls back to the image view itself, so showing or hiding the "container" still works in
        // layouts without a wrapper.
        this.storyboardContainer = ninthViewById != null ? ninthViewById : this.publisherAvatarView;
        this.actionsView = new PackageActionsBinder(view, listener, true, false);
        this.paywallIndicator =
                new AttributionViewBinder(listener, section, this.primaryView, false, false);
        // With `visible` true no embed binder is made, and bindItem skips the embed binding.
        this.leftItemHolder = visible ? null : new EmbedBinder(view, listener);
        this.rightItemHolder =
                this.overflowView != null
                        ? new AttributionViewBinder(listener, section, this.overflowView, false, false)
                        : null;
        // Byte codes 14 and 26 tell the shared listener classes that the tap came from the whole
        // row or from the embedded container.
        view.setOnClickListener(
                new ClickActionListener(this, view, (byte) 14));
        this.mainVideoIcon.setOnClickListener(
                new MultiClickListener(this, (byte) 26));
    }

    /**
     * Sets the package-specific parts of a row. For a non-package item it hides the image, the
     * container and the detail container, and shows detailView only when the item is paywalled.
     * For a package it shows both containers, hides detailView, labels franchiseView with the
     * singular package string and loads the image. imageView may be null (the carousel passes
     * null); the other views must not be.
     */
    public static void bindMetrics(
            ItemDisplayModel metrics, View container, View detailContainer, FLMediaView imageView,
            TextView franchiseView, View detailView) {
        metrics.getClass();
        container.getClass();
        detailContainer.getClass();
        franchiseView.getClass();
        detailView.getClass();
        Context ctx = container.getContext();
        if (!metrics.isPackage) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            detailView.setVisibility(
                    metrics.item.meta.isPaywalled ? View.VISIBLE : View.GONE);
            container.setVisibility(View.GONE);
            detailContainer.setVisibility(View.GONE);
            return;
        }
        // Package path: detailView is always hidden here, so a paywalled package does not show it.
        container.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.GONE);
        franchiseView.setText(
                ctx.getText(
                        R.string.profile_metric_packages_singular));
        detailContainer.setVisibility(View.VISIBLE);
        // With a null imageView the label and container visibility are still set; only the image
        // load is skipped.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageRequestBuilder requestBuilder = ImageLoader.from(ctx);
            requestBuilder.setValidImage(metrics.image);
            requestBuilder.into(imageView);
        }
    }

    @Override
    public final void bindItem(PackageItem h, Section section) {
        // Case 0 needs a CarouselPackageItem; any other viewType needs a StatusItem, and a
        // mismatched model fails at the cast.
        switch (this.viewType) {
            case 0: {
                h.getClass();
                section.getClass();
                CarouselPackageItem thisItem = (CarouselPackageItem) h;
                // The list must hold at least three entries (main, left, right in that order); a
                // shorter list throws IndexOutOfBoundsException before any view changes.
                List list = thisItem.items;
                ItemDisplayModel main = (ItemDisplayModel) list.get(0);
                Object left = list.get(1);
                ItemDisplayModel leftMetrics = (ItemDisplayModel) left;
                Object right = list.get(2);
                ItemDisplayModel rightMetrics = (ItemDisplayModel) right;
                // Stored first so the click listeners see the main item; the side entries are not
                // stored.
                this.item = main;

                Context ctx = this.itemView.getContext();
                ctx.getClass();
                ImageRequestBuilder imageRequestBuilder = ImageLoader.from(ctx);
                ItemDisplayModel mainMetrics = (ItemDisplayModel) this.item;
                if (mainMetrics == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                imageRequestBuilder.setValidImage(mainMetrics.image);
                imageRequestBuilder.into(this.mainImageView);
                ItemDisplayModel mainMetrics2 = (ItemDisplayModel) this.item;
                if (mainMetrics2 == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                this.mainVideoIcon.setVisibility(
                        mainMetrics2.isVideo ? View.VISIBLE : View.GONE);
                ItemDisplayModel mainItem = (ItemDisplayModel) this.item;
                if (mainItem == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                ToastUtils.setTextOrGone(this.playbackDurationView, mainItem.duration);
                ItemDisplayModel titleItem = (ItemDisplayModel) this.item;
                if (titleItem == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                ToastUtils.setTextOrGone(this.mainTitleView, titleItem.title);
                ItemDisplayModel publisherImageItem = (ItemDisplayModel) this.item;
                if (publisherImageItem == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                // Packages use their own avatar; other items use the linked section's image, and
                // with no link there is no avatar, so the avatar view is hidden.
                ValidImage publisherImage = publisherImageItem.isPackage ? publisherImageItem.avatar :
                        publisherImageItem.sectionLink != null ? publisherImageItem.sectionLink.image : null;
                if (publisherImage != null) {
                    this.publisherAvatarView.setVisibility(View.VISIBLE);
                    ImageRequestBuilder imageRequestBuilder2 = ImageLoader.from(ctx);
                    imageRequestBuilder2.setValidImage(publisherImage);
                    imageRequestBuilder2.placeholderResId = 2131230874;
                    // Width 0 with height -1.
                    imageRequestBuilder2.setResize(0, -1);
                    imageRequestBuilder2.into(this.publisherAvatarView);
                } else {
                    this.publisherAvatarView.setVisibility(View.GONE);
                }
                ItemDisplayModel publisherNameItem = (ItemDisplayModel) this.item;
                if (publisherNameItem == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                this.publisherNameView.setText(publisherNameItem.publisherName);
                ItemDisplayModel badgeItem = (ItemDisplayModel) this.item;
                if (badgeItem == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                TextView textView = this.publisherNameView;
                // Redbolt goes at the start and the verified check at the end; 0 leaves that side
                // empty, so an item can show both, either or none.
                int verifiedImage = badgeItem.showRedbolt
                        ? R.drawable.ic_redbolt
                        : 0;
                int verifiedCheckmark =
                        badgeItem.item.meta.feedItem.getVerifiedType() != null
                                ? R.drawable.ic_verified_checkmark
                                : 0;
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        verifiedImage, 0, verifiedCheckmark, 0);
                SideItemHolder leftHolder = (SideItemHolder) this.leftItemHolder;
                leftHolder.bind(leftMetrics);
                SideItemHolder rightHolder = (SideItemHolder) this.rightItemHolder;
                rightHolder.bind(rightMetrics);
                ItemDisplayModel mainMetrics3 = (ItemDisplayModel) this.item;
                if (mainMetrics3 == null) {
                    GsonHelper.throwUninitialized("mainItem");
                    throw null;
                }
                // Argument order matters: the storyboard container is the one shown for packages,
                // curatedByView is the detail container, no image view is passed, and the paywall
                // indicator is shown only for paywalled non-packages.
                bindMetrics(
                        mainMetrics3, this.storyboardContainer, this.curatedByView, null,
                        this.franchiseTypeView, (PaywallIndicatorView) this.paywallIndicator);
                break;
            }
            default: {
                h.getClass();
                section.getClass();
                // Status path: every binder was made by the second constructor, so these casts
                // hold only for viewType 1.
                StatusItem statusItem = (StatusItem) h;
                this.item = statusItem;
                PackageActionsBinder packageActions = (PackageActionsBinder) this.actionsView;
                packageActions.bind(statusItem);
                AttributionViewBinder mainBinder = (AttributionViewBinder) this.paywallIndicator;
                StatusItem attributionItem = (StatusItem) this.item;
                if (attributionItem == null) {
                    GsonHelper.throwUninitialized("statusItem");
                    throw null;
                }
                // The author line shows attribution only when the item asks for it and the source
                // service is not in the allowed-names list; a listed service never shows
                // attribution here.
                mainBinder.bindItem(
                        attributionItem.status.meta.feedItem,
                        attributionItem.showAttribution
                                && !CollectionsKt.contains(
                                AppIdentifiers.allowedNames,
                                attributionItem.source.meta.serviceName));
                EmbedBinder embedBinder = (EmbedBinder) this.leftItemHolder;
                if (embedBinder != null) {
                    StatusItem embedItem = (StatusItem) this.item;
                    if (embedItem == null) {
                        GsonHelper.throwUninitialized("statusItem");
                        throw null;
                    }
                    ItemDisplayModel embeddedMetrics = embedItem.embedded;
                    // A status without an embed clears the embed binder by passing null.
                    embedBinder.bind(embeddedMetrics != null ? embeddedMetrics.item : null);
                }
                ToastUtils.setTextOrGone(this.playbackDurationView, statusItem.number);

                Context ctx2 = this.itemView.getContext();
                String statusText = statusItem.text;
                // A status consisting only of a URL gets no text
                if (Patterns.WEB_URL.matcher(statusText).matches()) {
                    statusText = null;
                }
                CharSequence charSequence = null;
                // linkify runs with the brand red link color and the section's remote id, and the
                // result is trimmed; a null result leaves the text empty.
                if (statusText != null) {
                    List urlLinks = statusItem.links;
                    ctx2.getClass();
                    SpannableString spannableString = ResultUtils.linkify(
                            statusText, urlLinks, ctx2.getColor(R.color.brand_red),
                                    null, false, section.toc.getRemoteid(),
                                    new DispatchFunction(this, (byte) 12), 12);
                    if (spannableString != null) {
                        charSequence = StringsKt.trim(spannableString);
                    }
                }
                this.mainTitleView.setText(charSequence);
                // Null or blank text hides the whole text container, not just the text view.
                int textVisibility = (charSequence != null && !StringUtils.isBlank(charSequence))
                        ? View.VISIBLE : View.GONE;
                this.mainItemView.setVisibility(textVisibility);
                StatusItem embeddedStatusItem = (StatusItem) this.item;
                if (embeddedStatusItem == null) {
                    GsonHelper.throwUninitialized("statusItem");
                    throw null;
                }
                ItemDisplayModel embeddedMetrics2 = embeddedStatusItem.embedded;
                // With an embed, the embedded container is shown and the text is limited to 5
                // lines; without one, it is hidden and the limit is 10.
                if (embeddedMetrics2 != null) {
                    ValidImage embeddedImage = embeddedMetrics2.image;
                    ValidItem embeddedItem = embeddedMetrics2.item;
                    this.mainVideoIcon.setVisibility(View.VISIBLE);
                    ItemMeta embeddedMeta = embeddedItem.meta;
                    // Attribution compares against the original of the embed's primary item, so a
                    // reshare resolves to the item it came from.
                    FeedItem primaryOriginal =
                            embeddedMeta.feedItem.getPrimaryItem().findOriginal();
                    StatusItem selfEmbedItem = (StatusItem) this.item;
                    if (selfEmbedItem == null) {
                        GsonHelper.throwUninitialized("statusItem");
                        throw null;
                    }
                    // True when the status and the embedded original share a remote service id,
                    // that is, the status embeds itself.
                    boolean sameStatus =
                            GsonHelper.equalsNullable(
                                    selfEmbedItem.status.meta.feedItem.getRemoteServiceItemID(),
                                    primaryOriginal.getRemoteServiceItemID());
                    AttributionViewBinder rightBinder = (AttributionViewBinder) this.rightItemHolder;
                    if (rightBinder != null) {
                        // Attribution is forced on for a self-embed; otherwise it needs an
                        // attributable embed from a service not in the allowed list.
                        rightBinder.bindItem(primaryOriginal,
                                sameStatus
                                        || (embeddedMeta.attributable
                                        && !CollectionsKt.contains(
                                        AppIdentifiers.allowedNames,
                                        embeddedMeta.serviceName)));
                    }
                    if (this.publisherNameView != null) {
                        String attribution = primaryOriginal.getStatusText();
                        // A self-embed would repeat the status text, so the name line is cleared
                        // in that case.
                        ToastUtils.setTextOrGone(this.publisherNameView,
                                sameStatus ? null : attribution);
                    }
                    CharSequence franchiseType = embeddedMetrics2.title;
                    // Image embeds never show a title; others show it when present.
                    if (franchiseType != null
                            && !(embeddedItem instanceof ImageSource)) {
                    } else {
                        franchiseType = null;
                    }
                    ToastUtils.setTextOrGone(this.franchiseTypeView, franchiseType);
                    CharSequence curatedBy;
                    // Image embeds have no byline. YouTube items use the on-service string, with
                    // an empty publisher when it is missing, e.g. publisher "X" gives the
                    // formatted text for "X" and the YouTube label, trimmed. Other items use the
                    // publisher name as is.
                    if (embeddedItem instanceof ImageSource) {
                        curatedBy =
                                null;
                    } else if (embeddedItem instanceof YouTubeVideoItem) {
                        Object[] args = new Object[2];
                        args[0] =
                                embeddedMetrics2.publisherName != null
                                        ? embeddedMetrics2.publisherName
                                        : "";
                        args[1] = ctx2.getString(
                                R.string.youtube);
                        String onServiceText = ctx2.getString(R.string.on_service, args);
                        onServiceText.getClass();
                        curatedBy = StringsKt.trim(onServiceText).toString();
                    } else {
                        curatedBy =
                                embeddedMetrics2.publisherName;
                    }
                    ToastUtils.setTextOrGone((TextView) this.curatedByView, curatedBy);
                    // The image area is hidden only when there is neither an image nor video
                    // content; a video with no image still shows the area.
                    if (embeddedImage == null
                            && !embeddedMetrics2.isVideo) {
                        this.storyboardContainer.setVisibility(View.GONE);
                    } else {
                        this.storyboardContainer.setVisibility(View.VISIBLE);
                        // Allowed-list services fit the whole image (FIT_CENTER) on both the view
                        // and the request; others use CENTER_INSIDE and do not upscale.
                        if (CollectionsKt.contains(
                                AppIdentifiers.allowedNames,
                                embeddedMeta.serviceName)) {
                            this.publisherAvatarView.setScaleType(
                                    ImageView.ScaleType.FIT_CENTER);
                            ctx2.getClass();
                            ImageRequestBuilder rb = ImageLoader.from(ctx2);
                            rb.placeholderResId = R.color.gray_dark;
                            rb.setValidImage(embeddedImage);
                            rb.scaleType = ImageView.ScaleType.FIT_CENTER;
                            rb.into(this.publisherAvatarView);
                        } else {
                            this.publisherAvatarView.setScaleType(
                                    ImageView.ScaleType.CENTER_INSIDE);
                            ctx2.getClass();
                            ImageRequestBuilder rb2 = ImageLoader.from(ctx2);
                            rb2.placeholderResId = R.color.gray_dark;
                            rb2.setValidImage(embeddedImage);
                            rb2.into(this.publisherAvatarView);
                        }
                    }
                    if (this.mainImageView != null) {
                        ValidImage avatarImage = embeddedMetrics2.avatar;
                        if (avatarImage == null) {
                            this.mainImageView.setVisibility(View.GONE);
                        } else {
                            this.mainImageView.setVisibility(View.VISIBLE);
                            ctx2.getClass();
                            ImageRequestBuilder rb3 = ImageLoader.from(ctx2);
                            rb3.setResize(0, -1);
                            rb3.placeholderResId = 2131230874;
                            rb3.setValidImage(avatarImage);
                            rb3.into(this.mainImageView);
                        }
                    }
                    this.mainTitleView.setMaxLines(5);
                } else {
                    this.mainVideoIcon.setVisibility(View.GONE);
                    this.mainTitleView.setMaxLines(10);
                }
                break;
            }
        }
    }
}
