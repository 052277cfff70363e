/*
 * Renders one square table-of-contents tile for a section: a title, optional icons, a cover or
 * briefing image, a subtitle, a loading spinner and a hover preview list. The child views come
 * from an inflated layout and are reached through holders keyed by the static property array.
 * setSection or onAttachedToWindow drives bindSection. bindSection either paints a sign-in tile
 * for unconnected service accounts or loads an image and attribution. Hover enter and exit events
 * toggle the hovered state, which lazily inflates and fills the preview sheet or fades it out, and
 * detaching hides the sheet again.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import flipboard.gui.FLMediaView;
import flipboard.gui.FLStaticTextView;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import java.util.List;
import java.util.Objects;

public final class TocGridTile extends ConstraintLayout {
    // Property references used when resolving the lazily bound views.
    public static final KProperty[] properties;
    /**
     * Preview sheet inflated from the stub on first hover. It stays null until then and is reused
     * afterwards, because a ViewStub can only be inflated once.
     */
    public TocHoverViews hoverViews;
    /**
     * Section currently shown. It may be null, in which case attaching and hovering do nothing.
     */
    public Section section;
    /**
     * Drawable resource that bindSection reads as the image placeholder. Changing it only takes
     * effect on the next bind.
     */
    public int placeholderResId;
    public final kotlin.properties.ReadOnlyProperty titleTextViewHolder;
    public final kotlin.properties.ReadOnlyProperty imageViewHolder;
    public final kotlin.properties.ReadOnlyProperty subtitleTextViewHolder;
    public final kotlin.properties.ReadOnlyProperty gradientOverlayViewHolder;
    public final kotlin.properties.ReadOnlyProperty iconViewHolder;
    public final kotlin.properties.ReadOnlyProperty spinnerViewHolder;
    public final kotlin.properties.ReadOnlyProperty typeIconViewHolder;
    public final kotlin.properties.ReadOnlyProperty hoverViewsStubHolder;

    static {
        // Each index must match the one its private getter reads, because the holder receives that
        // property along with the tile. Reordering the entries would hand a holder the wrong
        // property.
        KProperty[] propertyArray = new KProperty[8];
        propertyArray[0] = new PropertyGetterImpl(TocGridTile.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0);
        propertyArray[1] = new PropertyGetterImpl(TocGridTile.class, "imageView", "getImageView()Lflipboard/gui/FLMediaView;", 0);
        propertyArray[2] = new PropertyGetterImpl(TocGridTile.class, "subtitleTextView", "getSubtitleTextView()Landroid/widget/TextView;", 0);
        propertyArray[3] = new PropertyGetterImpl(TocGridTile.class, "gradientOverlayView", "getGradientOverlayView()Landroid/view/View;", 0);
        propertyArray[4] = new PropertyGetterImpl(TocGridTile.class, "iconView", "getIconView()Landroid/widget/ImageView;", 0);
        propertyArray[5] = new PropertyGetterImpl(TocGridTile.class, "spinnerView", "getSpinnerView()Landroid/widget/ProgressBar;", 0);
        propertyArray[6] = new PropertyGetterImpl(TocGridTile.class, "typeIconView", "getTypeIconView()Landroid/widget/ImageView;", 0);
        propertyArray[7] = new PropertyGetterImpl(TocGridTile.class, "hoverViewsStub", "getHoverViewsStub()Landroid/view/ViewStub;", 0);
        properties = propertyArray;
    }

    public TocGridTile(Context context) {
        super(context);
        // The layout is inflated into this tile before any holder is created, so every id below
        // resolves against its children.
        LayoutInflater.from(getContext()).inflate(flipboard.app.R.layout.toc_grid_tile, this);
        titleTextViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_title);
        imageViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_image);
        subtitleTextViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_subtitle);
        gradientOverlayViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_gradient_overlay);
        iconViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_icon);
        spinnerViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_spinner);
        typeIconViewHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_type_icon);
        hoverViewsStubHolder = ViewBindings.bindView(this, flipboard.app.R.id.toc_grid_tile_hover_views_stub);
    }

    /**
     * These static accessors let code outside this class reach the private overlay and subtitle
     * views.
     */
    public static final View peekGradientOverlayView(TocGridTile tile) {
        return tile.getGradientOverlayView();
    }

    public static final TextView peekSubtitleTextView(TocGridTile tile) {
        return tile.getSubtitleTextView();
    }

    private final View getGradientOverlayView() {
        KProperty property = properties[3];
        return (View) gradientOverlayViewHolder.getValue(this, property);
    }

    private final ViewStub getHoverViewsStub() {
        KProperty property = properties[7];
        return (ViewStub) hoverViewsStubHolder.getValue(this, property);
    }

    private final ImageView getIconView() {
        KProperty property = properties[4];
        return (ImageView) iconViewHolder.getValue(this, property);
    }

    private final ProgressBar getSpinnerView() {
        KProperty property = properties[5];
        return (ProgressBar) spinnerViewHolder.getValue(this, property);
    }

    private final TextView getSubtitleTextView() {
        KProperty property = properties[2];
        return (TextView) subtitleTextViewHolder.getValue(this, property);
    }

    private final TextView getTitleTextView() {
        KProperty property = properties[0];
        return (TextView) titleTextViewHolder.getValue(this, property);
    }

    private final ImageView getTypeIconView() {
        KProperty property = properties[6];
        return (ImageView) typeIconViewHolder.getValue(this, property);
    }

    public final FLMediaView getImageView() {
        KProperty property = properties[1];
        return (FLMediaView) imageViewHolder.getValue(this, property);
    }

    public final int getPlaceholderResId() {
        return placeholderResId;
    }

    public final Section getSection() {
        return section;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a section present, the tile listens to its events on the main thread, with the
        // stream tied to this view through bindToView, then clears the spinner and rebinds.
        // setLoading(false) runs before bindSection so the type icon, which is hidden while
        // loading, gets its visibility back from the bind.
        Section sectionState = section;
        if (sectionState != null) {
            io.reactivex.rxjava3.core.Observable events = sectionState.listeners.subject.observeOn(AndroidSchedulers.mainThread());
            MultiRoleAdapter3 onEvent = new MultiRoleAdapter3(this, sectionState, (byte) 9);
            ViewLifecycle.bindToView(events.doOnNext(onEvent), this).subscribe(new ErrorReportingObserver((byte) 0));
            setLoading(false);
            bindSection(sectionState);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the preview to GONE and fully transparent, so a later attach starts with it
        // hidden rather than partway through a fade.
        TocHoverViews actionSheet = hoverViews;
        if (actionSheet != null) {
            View container = (View) actionSheet.container;
            container.setVisibility(View.GONE);
            container.setAlpha(0.0F);
        }
    }

    @Override
    public final void onHoverChanged(boolean hovered) {
        super.onHoverChanged(hovered);
        if (hovered) {
            Section sectionState = section;
            // Previews appear only for bound tiles whose subtitle is not VISIBLE. That rules out
            // sign-in tiles and tiles showing an attribution.
            if (sectionState != null && getSubtitleTextView().getVisibility() != View.VISIBLE) {
                TocHoverViews actionSheet = hoverViews;
                if (actionSheet == null) {
                    actionSheet = new TocHoverViews(Objects.requireNonNull(getHoverViewsStub().inflate()));
                    hoverViews = actionSheet;
                }
                // Flattens the section's items, filters and maps them, and takes no more than
                // there are text views in the sheet. A sheet with 3 rows therefore asks for at
                // most 3 items.
                io.reactivex.rxjava3.core.Observable items = sectionState.createItemsObservable().flatMapIterable(list -> (List) list).filter(item -> AppUtils.getDisplayTitle((FeedItem) item, null) != null).map(item -> AppUtils.getDisplayTitle((FeedItem) item, null))
                        .take(((FLStaticTextView[]) actionSheet.textViews).length);
                // The buffered titles go to the sheet, which shows them.
                TocHoverViews sheet = actionSheet;
                ViewLifecycle.bindToView(items.toList().toObservable().observeOn(AndroidSchedulers.mainThread()), this).subscribe(titles -> sheet.show((List) titles), RxActions.ON_ERROR);
                return;
            }
        } else {
            // On hover exit the sheet is only faded to transparent over 200 ms and is not set
            // GONE. Only onDetachedFromWindow sets it GONE.
            TocHoverViews actionSheet = hoverViews;
            if (actionSheet != null) {
                ((View) actionSheet.container).animate().alpha(0.0F).setDuration(200L).withLayer().start();
            }
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        boolean handled = true;
        // Action 9 is ACTION_HOVER_ENTER and 10 is ACTION_HOVER_EXIT. Both are consumed and turned
        // into hovered state, which reaches onHoverChanged. Other hover actions fall through to
        // the default handling.
        switch (event.getAction()) {
            case 9: {
                setHovered(true);
                return handled;
            }
            case 10: {
                setHovered(false);
                return handled;
            }
            default: {
                return super.onHoverEvent(event);
            }
        }
    }

    // Tiles are square: the height follows the width.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by an EXACTLY spec of the width's size, so a 300 px width
        // measures as 300 by 300 whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 0x40000000));
    }

    public final void setPlaceholderResId(int resId) {
        placeholderResId = resId;
    }

    public final void setSection(Section sectionState) {
        // A null section is stored but leaves the previous contents on screen. bindSection runs
        // before setLoading, so a section still in progress ends with its type icon hidden behind
        // the spinner.
        section = sectionState;
        if (sectionState != null) {
            bindSection(sectionState);
            setLoading(sectionState.inProgress.get());
        }
    }

    public final void setLoading(boolean loading) {
        // Hides the type icon when loading starts but never shows it again. Only bindSection
        // restores it.
        getSpinnerView().setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            getTypeIconView().setVisibility(View.GONE);
        }
    }

    public final void bindSection(Section sectionState) {
        getImageView().reset();
        String remoteid = sectionState.toc.getRemoteid();
        CharSequence sequence = sectionState.getTitle();
        TextView titleTextView = getTitleTextView();
        // Personalized titles show the section's display title, and a null title stays null.
        if (sectionState.isPersonalized()) {
            if (sequence != null) {
                sequence = sectionState.getTitleForDisplay();
            } else {
                sequence = null;
            }
        }
        titleTextView.setText(sequence);
        // Only Flipboard TV sections show the logo. Other sections also clear the drawable, so no
        // logo from an earlier bind remains.
        if (sectionState.isFlipboardTv()) {
            getIconView().setVisibility(View.VISIBLE);
            ImageView iconView = getIconView();
            Context context = getContext();
            Drawable drawable = context.getDrawable(flipboard.app.R.drawable.ic_flipboard_tv_logo);
            iconView.setImageDrawable(drawable);
        } else {
            getIconView().setVisibility(View.GONE);
            getIconView().setImageDrawable(null);
        }
        ImageView typeIconView = getTypeIconView();
        Integer iconResId;
        // The video indicator wins over the personalize icon and is drawn untinted, while the
        // personalize icon is tinted white. With neither icon the view goes GONE and keeps its old
        // drawable.
        if (sectionState.getSectionMeta().getVideoIcon()) {
            typeIconView.setImageTintList(null);
            iconResId = flipboard.app.R.drawable.ic_video_indicator;
        } else if (sectionState.isPersonalized()) {
            Context context = typeIconView.getContext();
            typeIconView.setImageTintList(ColorStateList.valueOf(context.getColor(flipboard.app.R.color.white)));
            iconResId = flipboard.app.R.drawable.ic_personalize;
        } else {
            iconResId = null;
        }
        if (iconResId != null) {
            typeIconView.setImageResource(iconResId);
        }
        typeIconView.setVisibility(iconResId != null ? View.VISIBLE : View.GONE);
        // Services the user has not connected yet show a sign-in tile instead of content.
        if (AppSessionManager.isServiceAccount(remoteid)) {
            AppSessionManager manager = AppSessionManager.instance;
            if (!manager.getUser().hasService(remoteid)) {
                getGradientOverlayView().setVisibility(View.VISIBLE);
                AppSessionManager serviceManager = AppSessionManager.instance;
                ConfigService service = serviceManager.getConfigService(sectionState.toc.getRemoteid());
                String tocServiceTileColor = service.tocServiceTileColor;
                int parseColor;
                // The config color is stored without a leading hash, so "336699" becomes "#336699"
                // before parsing. Without a stored color the default no-content color is used.
                if (tocServiceTileColor != null) {
                    parseColor = Color.parseColor("#".concat(tocServiceTileColor));
                } else {
                    Context context = getContext();
                    parseColor = context.getColor(flipboard.app.R.color.no_content_tile_background);
                }
                setBackgroundColor(parseColor);
                TextView subtitleTextView = getSubtitleTextView();
                String signInText = service.tocSignInText();
                // Falls back to the generic sign-in description when the service supplies no text.
                if (signInText == null) {
                    signInText = getContext().getString(flipboard.app.R.string.toc_sign_in_button_description);
                }
                subtitleTextView.setText(signInText);
                getSubtitleTextView().setVisibility(View.VISIBLE);
                // Sign-in tiles stop here and load no image.
                return;
            }
        }
        // Content tiles keep the overlay's layout space but hide it. They also drop any sign-in
        // background and clear the subtitle before the image path decides whether to fill it
        // again.
        getGradientOverlayView().setVisibility(View.INVISIBLE);
        setBackground(null);
        getSubtitleTextView().setText(null);
        getSubtitleTextView().setVisibility(View.GONE);
        Context context = getContext();
        Drawable drawable = context.getDrawable(placeholderResId);
        FeedItem item = sectionState.coverItem;
        // The placeholder appears at once and is also passed to the loader as its placeholder.
        getImageView().setDrawable(drawable);
        String briefingSectionImageUrl = sectionState.getSectionMeta().getBriefingSectionImageUrl();
        AppSessionManager manager = AppSessionManager.instance;
        // A briefing image URL takes precedence over the cover item when the user shows briefing
        // images, and it leaves the subtitle GONE.
        if (manager.getUser().showsBriefingImages() && briefingSectionImageUrl != null) {
            Context imageContext = getContext();
            ImageRequestBuilder request = ImageLoader.with(imageContext);
            request.url = briefingSectionImageUrl;
            request.placeholder = drawable;
            ViewLifecycle.bindToView(request.intoObservable(getImageView()), this).doOnNext(new DispatchingWrapper(this, (byte) 11)).subscribe(loaded -> { }, RxActions.ON_ERROR);
            return;
        }
        // Without a cover item the tile keeps the placeholder and shows no subtitle. A cover item
        // with no available image still gets its subtitle.
        if (item != null) {
            Image availableImage = item.getAvailableImage();
            if (availableImage != null) {
                Context imageContext = getContext();
                ImageRequestBuilder request = ImageLoader.with(imageContext);
                request.setImage(availableImage);
                request.placeholder = drawable;
                ViewLifecycle.bindToView(request.intoObservable(getImageView()), this).doOnNext(new MultiRoleHolder(this, (byte) 12)).subscribe(loaded -> { }, RxActions.ON_ERROR);
            }
            // Activity feeds use the author's username as the subtitle and other feeds use the
            // item's attribution. setTextOrGone then decides the subtitle's visibility.
            String subtitle = sectionState.toc.getFeedType().equals("activity") ? sectionState.getSectionMeta().getAuthorUsername() : AppUtils.getDisplayTitle(item, null);
            ToastUtils.setData(getSubtitleTextView(), subtitle);
        }
    }
}
