/*
 * A feed card for a video item. When autoplay is allowed it plays the clip inline with a progress
 * bar; otherwise it shows a preview image and a play button. Child views are resolved lazily
 * through BoundViewRef from the inflated layout. bind() must run before measuring,
 * layout-dependent calls or getItem(), since an unset item throws. onMeasure() fits the media to
 * the item's aspect ratio and drops the title and publisher when they do not fit, and onLayout()
 * centres the media block above the action bar.
 */
package unnamed;

import android.view.Gravity;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.gui.FLMediaView;
import flipboard.gui.section.AttributionPublisher;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.FeedItem;
import flipboard.model.Image;

public final class AutoplayVideoItemView extends ActionBarBase implements CarouselPageActivatable, FeedItemView, TextAlignable {
   /**
    * Each getter passes its own index into this array, so the order here must match those indices.
    */
   public static final KProperty[] viewProperties = new KProperty[]{new PropertyReference1Impl(AutoplayVideoItemView.class, "videoView", "getVideoView()Lflipboard/gui/FLFlippableVideoView;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "publisherAttributionView", "getPublisherAttributionView()Lflipboard/gui/section/AttributionPublisher;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "previewImageView", "getPreviewImageView()Lflipboard/gui/FLMediaView;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "progressBar", "getProgressBar()Landroid/widget/ProgressBar;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "playButton", "getPlayButton()Landroid/widget/ImageView;", 0), new PropertyReference1Impl(AutoplayVideoItemView.class, "itemActionBar", "getItemActionBar()Lflipboard/gui/section/ItemActionBar;", 0)};
   public FeedItem item;
   /**
    * Not a list position: it is added as extra top space in both onMeasure and onLayout.
    */
   public int positionIndex;
   public SectionTracker usageTracker;
   public final ReadOnlyProperty videoViewRef;
   public final ReadOnlyProperty titleTextViewRef;
   public final ReadOnlyProperty publisherAttributionRef;
   public final ReadOnlyProperty previewImageRef;
   public final ReadOnlyProperty progressBarRef;
   public final ReadOnlyProperty playButtonRef;
   public final ReadOnlyProperty itemActionBarRef;
   public final LazyValue itemSpaceDelegate;
   /**
    * Only one of the two conditions: getAllowAutoPlay() also requires the global AutoplayPolicy.
    */
   public boolean allowAutoPlay;

   /**
    * The refs are created before inflation, but they are resolved only when a getter runs. For
    * that reason the play button's click listener is attached after inflate.
    */
   public AutoplayVideoItemView(Context context) {
      super(context);
      this.videoViewRef = ViewBindings.bindView(this, R.id.autoplay_video_view);
      this.titleTextViewRef = ViewBindings.bindView(this, R.id.autoplay_video_title);
      this.publisherAttributionRef = ViewBindings.bindView(this, R.id.autoplay_video_publisher);
      this.previewImageRef = ViewBindings.bindView(this, R.id.autoplay_video_image);
      this.progressBarRef = ViewBindings.bindView(this, R.id.autoplay_progress_bar);
      this.playButtonRef = ViewBindings.bindView(this, R.id.autoplay_play_button);
      this.itemActionBarRef = ViewBindings.bindView(this, R.id.autoplay_video_action_bar);
      this.itemSpaceDelegate = new LazyValue(new ViewResourceProvider(this, R.dimen.item_space, (byte) 2));
      this.allowAutoPlay = true;
      LayoutInflater.from(this.getContext()).inflate(R.layout.item_autoplay_video, this);
      this.getPlayButton().setOnClickListener(new ClickRouter(this, (byte)1));
   }

   private final ItemActionBar getItemActionBar() {
      return (ItemActionBar)this.itemActionBarRef.getValue(this, viewProperties[6]);
   }

   private final int getItemSpace() {
      return ((Number)this.itemSpaceDelegate.getValue()).intValue();
   }

   private final ImageView getPlayButton() {
      return (ImageView)this.playButtonRef.getValue(this, viewProperties[5]);
   }

   private final FLMediaView getPreviewImageView() {
      return (FLMediaView)this.previewImageRef.getValue(this, viewProperties[3]);
   }

   private final ProgressBar getProgressBar() {
      return (ProgressBar)this.progressBarRef.getValue(this, viewProperties[4]);
   }

   private final AttributionPublisher getPublisherAttributionView() {
      return (AttributionPublisher)this.publisherAttributionRef.getValue(this, viewProperties[2]);
   }

   private final TextView getTitleTextView() {
      return (TextView)this.titleTextViewRef.getValue(this, viewProperties[1]);
   }

   private final FLFlippableVideoView getVideoView() {
      return (FLFlippableVideoView)this.videoViewRef.getValue(this, viewProperties[0]);
   }

   /**
    * Static access to the private progress bar getter for code outside this class.
    */
   public static final ProgressBar progressBarOf(AutoplayVideoItemView view) {
      return view.getProgressBar();
   }

   @Override
   public final void bind(Section inSection, Section section, FeedItem item) {
      this.item = item;
      // The section's click handler reads the item from the tag, as for the other item views.
      this.setTag(item);
      AppSessionManager manager = AppSessionManager.instance;
      if (manager.isLargeScreen()) {
         int itemSpace = this.getItemSpace();
         this.setPadding(itemSpace, itemSpace, itemSpace, itemSpace);
      }

      this.setBackgroundColor(-16777216);
      ToastUtils.setData(this.getTitleTextView(), item.getTitle());
      this.getPublisherAttributionView().bind(section, item);
      this.getItemActionBar().bind(section, item, this);
      this.getItemActionBar().setInverted(true);
      Image image = item.getAvailableImage();
      View previewImageView = this.getPreviewImageView();
      Context context = this.getContext();
      previewImageView.setBackgroundColor(context.getColor(R.color.gray_dark));
      if (image != null) {
         Context requestContext = this.getContext();
         ImageRequestBuilder request = ImageLoader.with(requestContext);
         request.placeholderResId = R.color.gray_dark;
         request.setImage(image);
         request.into(this.getPreviewImageView());
      }

      // "^ true" negates. Video and progress bar show only
      // with autoplay, while preview and play button show only without it.
      this.getVideoView().setVisibility(this.getAllowAutoPlay() ? View.VISIBLE : View.GONE);
      this.getProgressBar().setVisibility(this.getAllowAutoPlay() ? View.VISIBLE : View.GONE);
      this.getPreviewImageView().setVisibility(this.getAllowAutoPlay() ^ true ? View.VISIBLE : View.GONE);
      this.getPlayButton().setVisibility(this.getAllowAutoPlay() ^ true ? View.VISIBLE : View.GONE);
      if (this.getAllowAutoPlay()) {
         FLFlippableVideoView videoView = this.getVideoView();
         String videoClipUrl = item.getVideoClipURL();
         // Prefers the clip URL and falls back to the H264 URL when there is none.
         videoView.setVideoUrl(videoClipUrl == null ? item.getH264URL() : videoClipUrl);
      }

      this.getVideoView().muteButton.setVisibility(View.GONE);
      // Each bind() adds a new subscription to the video state observable.
      this.getVideoView().getVideoStateObservable().subscribe(new ViewUpdateSubscriber(this, (byte)1));
   }

   @Override
   public final boolean setItemPosition(int position) {
      this.positionIndex = position;
      return true;
   }

   /**
    * Autoplay needs both this view's flag and the global policy.
    */
   public final boolean getAllowAutoPlay() {
      return this.allowAutoPlay && AutoplayPolicy.isAutoplayAllowed();
   }

   @Override
   public FeedItem getItem() {
      FeedItem currentItem = this.item;
      if (currentItem == null) {
         GsonHelper.throwUninitialized("item");
         throw null;
      }
      return currentItem;
   }

   public final SectionTracker getSectionViewUsageTracker() {
      return this.usageTracker;
   }

   @Override
   public final boolean setActive(boolean active) {
      FeedItem currentItem = this.item;
      if (currentItem == null) {
         GsonHelper.throwUninitialized("item");
         throw null;
      }

      FeedItem parentGroup = currentItem.getParentGroup();
      if ((parentGroup == null || !parentGroup.isStoryBoard()) && this.getAllowAutoPlay()) {
         this.getVideoView().setAutoPlay(true);
      }

      return active;
   }

   @Override
   public final boolean isAutoPlaySupported() {
      return true;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int paddingLeft = this.getPaddingLeft();
      int paddingTop = this.getPaddingTop();
      int contentRight = right - left - this.getPaddingRight();
      int contentBottom = bottom - top - this.getPaddingBottom();
      int contentTop = paddingTop + this.positionIndex;
      // Places the action bar centred (Gravity.CENTER) against the bottom of the content. Its top is
      // contentBottom minus the value layoutBottom returns.
      int actionBarTop = contentBottom - LayoutUtils.layoutBottom(this.getItemActionBar(), contentBottom, paddingLeft, contentRight, Gravity.CENTER);
      int mediaHeight = Math.max(LayoutUtils.heightOf(this.getVideoView()), LayoutUtils.heightOf(this.getPreviewImageView()));
      int publisherHeight = LayoutUtils.heightOf(this.getPublisherAttributionView());
      // Uses the title's maximum height, not its measured one, so the block leaves room for the
      // tallest title.
      int blockHeight = this.getTitleTextView().getMaxHeight() + publisherHeight + mediaHeight;
      // Center media, title and attribution between the top and the action bar
      int mediaTop = (actionBarTop - contentTop) / 2 - blockHeight / 2 + contentTop;
      LayoutUtils.layoutTop(this.getPreviewImageView(), mediaTop, paddingLeft, contentRight, Gravity.CENTER);
      LayoutUtils.layoutTop(this.getVideoView(), mediaTop, paddingLeft, contentRight, Gravity.CENTER);
      ProgressBar progressBar = this.getProgressBar();
      int mediaBottom = mediaHeight + mediaTop;
      // The progress bar and play button share the media rectangle and are laid out over the video
      // and preview.
      LayoutUtils.layoutInBounds(progressBar, paddingLeft, mediaTop, contentRight, mediaBottom);
      LayoutUtils.layoutInBounds(this.getPlayButton(), paddingLeft, mediaTop, contentRight, mediaBottom);
      // The title and publisher are start-aligned (Gravity.START). The title's bottom comes from
      // adding the value layoutTop returns to mediaBottom.
      int titleBottom = LayoutUtils.layoutTop(this.getTitleTextView(), mediaBottom, paddingLeft, contentRight, Gravity.START) + mediaBottom;
      LayoutUtils.layoutTop(this.getPublisherAttributionView(), titleBottom, paddingLeft, contentRight, Gravity.START);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
      int availableHeight = height - this.getPaddingTop() - this.getPaddingBottom();
      int position = this.positionIndex;
      this.measureChildView(this.getProgressBar(), widthMeasureSpec, heightMeasureSpec);
      this.measureChildView(this.getPlayButton(), widthMeasureSpec, heightMeasureSpec);
      this.measureChildView(this.getItemActionBar(), widthMeasureSpec, heightMeasureSpec);
      // Space already taken below and above the media: the action bar's height plus positionIndex.
      int usedHeight = LayoutUtils.heightOf(this.getItemActionBar()) + position;
      FeedItem currentItem = this.item;
      if (currentItem == null) {
         GsonHelper.throwUninitialized("item");
         throw null;
      }

      double aspectRatio;
      if (currentItem.getWidth() != 0 && currentItem.getHeight() != 0) {
         aspectRatio = (double)currentItem.getWidth() / currentItem.getHeight();
      } else {
         // 16:9 when the item has no size
         aspectRatio = 1.7777777777777777D;
      }

      // Fits the media to the padded width first, and if that is too tall, fits it to the
      // remaining height instead. Example: 1080 wide at 16:9 gives 607 high. If only 500 remains,
      // it becomes 888 by 500.
      int mediaHeight = (int)(availableWidth / aspectRatio);
      int remainingHeight = availableHeight - usedHeight;
      if (mediaHeight > remainingHeight) {
         availableWidth = (int)(remainingHeight * aspectRatio);
         mediaHeight = remainingHeight;
      }

      // The specs are EXACTLY, so the video and preview both take exactly the computed
      // box.
      this.measureChildView(this.getVideoView(), View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mediaHeight, View.MeasureSpec.EXACTLY));
      this.measureChildView(this.getPreviewImageView(), View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mediaHeight, View.MeasureSpec.EXACTLY));
      int contentHeight = usedHeight + mediaHeight;
      // Both are made visible first, so an earlier measure pass that hid them does not keep them
      // hidden.
      this.getTitleTextView().setVisibility(View.VISIBLE);
      this.getPublisherAttributionView().setVisibility(View.VISIBLE);
      if (contentHeight < availableHeight) {
         this.measureChildView(this.getTitleTextView(), widthMeasureSpec, heightMeasureSpec);
         int withTitle = LayoutUtils.heightOf(this.getTitleTextView()) + contentHeight;
         // The title and publisher are dropped together if the title alone overflows. The
         // publisher alone is dropped if it is the one that does not fit.
         if (withTitle > availableHeight) {
            this.getTitleTextView().setVisibility(View.GONE);
            this.getPublisherAttributionView().setVisibility(View.GONE);
         } else {
            this.measureChildView(this.getPublisherAttributionView(), widthMeasureSpec, heightMeasureSpec);
            if (LayoutUtils.heightOf(this.getPublisherAttributionView()) + withTitle > availableHeight) {
               this.getPublisherAttributionView().setVisibility(View.GONE);
            }
         }
      } else {
         this.getTitleTextView().setVisibility(View.GONE);
         this.getPublisherAttributionView().setVisibility(View.GONE);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public final void setAllowAutoPlay(boolean allowAutoPlay) {
      this.allowAutoPlay = allowAutoPlay;
   }

   @Override
   public void setCarouselPageActive(boolean active) {
      this.getVideoView().setPageActive(active);
      if (this.getAllowAutoPlay()) {
         this.getVideoView().setAutoPlay(active);
         if (active) {
            this.getVideoView().startPlayback();
            return;
         }
         this.getVideoView().pause();
      }

   }

   public final void setSectionViewUsageTracker(SectionTracker tracker) {
      this.usageTracker = tracker;
   }

   @Override
   public AutoplayVideoItemView getView() {
      return this;
   }
}
