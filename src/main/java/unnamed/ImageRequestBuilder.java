/*
 * Loads one image into a view or as a reactive source, driven by the public option fields that
 * callers set before starting a load. getUrl picks the URL that most paths load, preferring the
 * source's URL for the screen size and falling back to fallbackUrl. loadInto and intoObservable
 * try three routes in order: a faded load when a media view is set, fading is on and sync is
 * ready; an animated GIF load when the URL's extension is gif; otherwise a load at the view's
 * measured size. subscribeTo turns the fields into a RequestConfig. loadGif shares decoded movies
 * and pending downloads per URL through ImageLoader's caches.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.flipboard.data.models.ValidImage;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Image;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ImageRequestBuilder implements RequestTarget {
    /**
     * Supplies size-specific URLs, the GIF URL, original dimensions, the still flag and dominant
     * colours; when null, every path uses fallbackUrl.
     */
    public GeometryUtil source;
    public FLMediaView mediaView;
    /**
     * Used whenever source is null or returns no URL for the requested size or GIF.
     */
    public String fallbackUrl;
    /** The URL to load when source gives none; fallbackUrl, when set, comes first. */
    public String url;
    /**
     * When true, subscribeTo adds a SizeTransform of resizeWidth x resizeHeight; setResize sets
     * all three together.
     */
    public boolean resizeSet;
    public int resizeWidth;
    public int resizeHeight;
    public boolean fadeDisabled;
    /**
     * Takes precedence over placeholderResId; when both are unset, subscribeTo and showPlaceholder
     * use the source's first dominant colour if it has one.
     */
    public Drawable placeholder;
    public int placeholderResId;
    /**
     * Null or CENTER_CROP gives a center crop and FIT_CENTER gives center inside in
     * applyResizeOptions; any non-null value also turns off the focus-point transform.
     */
    public ImageView.ScaleType scaleType;
    /**
     * Selects ARGB_8888 bitmaps in subscribeTo; otherwise requests use RGB_565.
     */
    public boolean preferArgb8888;
    public int borderWidth;
    public int borderColor;

    /**
     * Sets the request's target size and crop mode for a width x height view. Without a focus
     * point, or whenever scaleType is set, the size goes into the request options. Otherwise a
     * FocusTransform crops around the focus point, and that path needs both dimensions to be
     * positive.
     */
    public final void applyResizeOptions(final int width, final int height, RequestConfig creator) {
        GeometryUtil source = this.source;
        final PointF focusPoint;
        if (source != null) {
            switch (source.kind) {
                case 0:
                    focusPoint = source.focusPoint;
                    break;
                default:
                    focusPoint = source.focusPoint;
                    break;
            }
        } else {
            focusPoint = null;
        }
        // A focus point is used only when scaleType is null; an explicit scale type always takes
        // the plain resize path.
        if (focusPoint == null || this.scaleType != null) {
            RequestOptions requestOptions = creator.options;
            // Negative sizes are rejected, and so is 0 x 0, because at least one dimension must
            // drive the resize; a single zero, as in 300 x 0, passes.
            if (width < 0) {
                ConfigDispatcher.throwIllegalArgument("Width must be positive number or 0.");
                return;
            }
            if (height < 0) {
                ConfigDispatcher.throwIllegalArgument("Height must be positive number or 0.");
                return;
            }
            if (height == 0 && width == 0) {
                ConfigDispatcher.throwIllegalArgument("At least one dimension has to be positive number.");
                return;
            }
            requestOptions.targetWidth = width;
            requestOptions.targetHeight = height;
            if (height == 0 && width == 0) {
                ConfigDispatcher.throwIllegalState("onlyScaleDown can not be applied without resize");
                return;
            }
            requestOptions.hasSize = true;
            ImageView.ScaleType scaleType = this.scaleType;
            // centerCrop and centerInside exclude each other: asking for one when the options
            // already carry the other ends in an illegal-state error.
            if (scaleType == null || scaleType == ImageView.ScaleType.CENTER_CROP) {
                if (requestOptions.centerInside) {
                    ConfigDispatcher.throwIllegalState("Center crop can not be used after calling centerInside");
                    return;
                } else {
                    requestOptions.centerCrop = true;
                    requestOptions.gravity = Gravity.CENTER;
                    return;
                }
            }
            if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                if (requestOptions.centerCrop) {
                    ConfigDispatcher.throwIllegalState("Center inside can not be used after calling centerCrop");
                    return;
                } else {
                    requestOptions.centerInside = true;
                    return;
                }
            }
            // Other scale types set only the target size and turn on neither crop mode.
            return;
        }
        // The focus transform needs both sides strictly positive, so 300 x 0 fails here even
        // though it passes the plain resize path.
        if (width <= 0 || height <= 0) {
            ConfigDispatcher.throwIllegalArgument("Invalid width or height " + width + " x " + height);
            return;
        }
        FocusTransform transform = new FocusTransform(width, height, focusPoint);
        creator.setTransform(transform);
    }

    /**
     * Only records the size; it takes effect when subscribeTo later builds a request.
     */
    public final void setResize(int width, int height) {
        this.resizeSet = true;
        this.resizeWidth = width;
        this.resizeHeight = height;
    }

    /**
     * Returns a source that fetches the bitmap for getUrl() on the IO scheduler, or null when no
     * URL can be found.
     */
    public final Observable<Bitmap> buildBitmapObservable() {
        String url = getUrl();
        if (url == null) {
            new RuntimeException("No valid image to load");
            return null;
        }
        Scheduler dispatcher = Schedulers.io();
        ImageFetcher fetcher = ImageLoader.getFetcher();
        return Observable.just(url)
                .subscribeOn(dispatcher)
                .map(new BitmapFetchFunction(fetcher, (byte) 25));
    }

    /** The key the loaded image is cached under: the URL it is fetched from. */
    public final String getCacheKey() {
        return getUrl();
    }

    /**
     * Asks the source for a URL suited to the full screen size in pixels. Falls back to
     * fallbackUrl when the source is null or returns null, so the result can still be null.
     */
    public final String getUrl() {
        final GeometryUtil source = this.source;
        if (source != null) {
            final DisplayMetrics metrics = ViewUtils.displayMetrics;
            final String url = source.urlForSize(metrics.widthPixels, metrics.heightPixels);
            if (url != null) {
                return url;
            }
        }
        return this.fallbackUrl != null ? this.fallbackUrl : this.url;
    }

    /**
     * Loads at an explicit size through a CompositeSource built on FlowUtils, subscribed on the
     * main thread. Non-positive sizes go to ConfigDispatcher and return null. A missing URL is
     * printed, reported to CrashReporter and returned as an error source instead of being thrown.
     */
    public final Observable fetchSized(final int width, final int height) {
        if (width <= 0 || height <= 0) {
            if (FlipLogger.MAIN.enabled) {
                Log.e(FlipLogger.LOG_TAG, "Width and height are " + width + "x" + height);
            }
            ConfigDispatcher.throwIllegalArgument("Width and height must be > 0");
            return null;
        }
        final String url = getUrl();
        if (url == null) {
            final Throwable runtimeException = new RuntimeException("No valid image to load");
            runtimeException.printStackTrace();
            CrashReporter.logNonFatal(null, runtimeException);
            return Observable.error(runtimeException);
        }
        RequestConfig request = new RequestConfig(url);
        applyResizeOptions(width, height, request);
        return Observable.<Bitmap>create(e -> { e.onNext(request.get()); e.onComplete(); }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Background behind the image (a see-through one keeps the bitmap's alpha) and border colour. */
    public final ImageRequestBuilder setColors(int background, int border) {
        this.preferArgb8888 = android.graphics.Color.alpha(background) < 255;
        this.borderColor = border;
        return this;
    }

    public final ImageRequestBuilder setBorder(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        return this;
    }

    /** Fetches the image into the cache without showing it. */
    public final void prefetch() {
        Observable source = buildBitmapObservable();
        if (source != null) {
            source.subscribe(RxActions.EMPTY, RxActions.ON_ERROR);
        }
    }

    public final void loadInto(ImageView imageView) {
        final GeometryUtil source = this.source;
        // The source's original dimensions reach the media view before any route is chosen,
        // including routes that return early.
        if (source != null) {
            final FLMediaView mediaView = this.mediaView;
            if (mediaView != null) {
                final int originalWidth = source.getOriginalWidth();
                final int originalHeight = source.getOriginalHeight();
                mediaView.mediaWidth = originalWidth;
                mediaView.mediaHeight = originalHeight;
            }
        }
        final String url = getUrl();
        final FLMediaView mediaView2 = this.mediaView;
        // Faded route: needs a URL, a media view, fading not disabled and a ready sync manager.
        // The URL is mapped on IO, and ImageAdapter applies the result on the main thread.
        if (url != null && mediaView2 != null && !this.fadeDisabled) {
            final AppSessionManager instance = AppSessionManager.instance;
            if (instance.getSyncManager().isOnDemandOrDisabled()) {
                Observable.just(url).subscribeOn(Schedulers.io())
                        .map(this::isCached)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(cached -> loadIfCached(cached, imageView))
                        .subscribe(RxActions.EMPTY, RxActions.ON_ERROR);
                return;
            }
        }
        // GIF route: needs a media view and a source that is null or not still. The GIF URL comes
        // from the source or fallbackUrl, and only the extension "gif" selects this route.
        if (mediaView2 != null) {
            final GeometryUtil stillSource = this.source;
            if (stillSource == null || !stillSource.isStill()) {
                final GeometryUtil gifSourceImage = this.source;
                String gifUrl;
                if (gifSourceImage == null || (gifUrl = gifSourceImage.getGifUrl()) == null) {
                    gifUrl = fallbackUrl;
                }
                if (Objects.equals(MimeTypeMap.getFileExtensionFromUrl(gifUrl), "gif")) {
                    final Observable<Object> gifSource = ViewLifecycle.bindTo(loadGif(imageView), imageView);
                    gifSource.subscribe(RxActions.EMPTY, error -> subscribeTo(imageView, null));
                    return;
                }
            }
        }
        // Sized route: a view already laid out with both sides positive loads at once at its
        // current size.
        if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
            this.subscribeTo(imageView, null);
            return;
        }
        // Wait for a measured size, then load; stops once the view's scope emits.
        final Observable<Object> measured = new ImageLayoutAttacher(imageView, (byte) 0)
                .filter(view -> imageView.getWidth() > 0 && imageView.getHeight() > 0);
        // Only the first measurement that passes the size filter starts a load, so each call
        // starts at most one.
        final Completable load = measured.firstElement().flatMapCompletable(view -> Completable.fromAction(() -> subscribeTo(imageView, null)));
        // Stops once the view is detached.
        ViewLifecycle.bindTo(load.toObservable(), imageView).subscribe(RxActions.EMPTY, RxActions.ON_ERROR);
    }

    /**
     * mediaView must be assigned before loadInto runs, because the faded and GIF routes both
     * depend on it.
     */
    public final void into(final FLMediaView into) {
        this.mediaView = into;
        final ImageView orCreateImageView = into.getOrCreateImageView();
        this.loadInto(orCreateImageView);
    }

    /**
     * Makes the same route choice as loadInto but returns the load unsubscribed. A null or blank
     * URL shows the placeholder and emits the image view right away, with no load.
     */
    public final Observable intoObservable(final FLMediaView flMediaView) {
        this.mediaView = flMediaView;
        final ImageView imageView = flMediaView.getOrCreateImageView();
        final FLMediaView mediaView = this.mediaView;
        final GeometryUtil source = this.source;
        if (source != null && mediaView != null) {
            final int originalWidth = source.getOriginalWidth();
            final int originalHeight = source.getOriginalHeight();
            mediaView.mediaWidth = originalWidth;
            mediaView.mediaHeight = originalHeight;
        }
        final String url = getUrl();
        if (url == null || StringUtils.isBlank(url)) {
            showPlaceholder(imageView);
            return Observable.just(imageView);
        }
        // Unlike in loadInto, this faded source is returned without subscribing, so the caller
        // decides when it runs.
        if (mediaView != null && !fadeDisabled && AppSessionManager.instance.getSyncManager().isOnDemandOrDisabled()) {
            return Observable.just(url).subscribeOn(Schedulers.io())
                    .map(this::isCached)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(cached -> loadIfCached(cached, imageView));
        }
        if (this.mediaView != null) {
            final GeometryUtil stillSource = this.source;
            if (stillSource == null || !stillSource.isStill()) {
                final GeometryUtil gifSourceImage = this.source;
                String gifUrl;
                if (gifSourceImage == null || (gifUrl = gifSourceImage.getGifUrl()) == null) {
                    gifUrl = fallbackUrl;
                }
                if (Objects.equals(MimeTypeMap.getFileExtensionFromUrl(gifUrl), "gif")) {
                    final Observable<Object> gifSource = ViewLifecycle.bindTo(this.loadGif(imageView), imageView);
                    return gifSource.map(drawable -> imageView);
                }
            }
        }
        return this.loadWithFallback(imageView);
    }

    /**
     * Wraps the image in a new GeometryUtil, or clears source on null so that only fallbackUrl is
     * used. Returns this so calls can be chained.
     */
    public final ImageRequestBuilder setValidImage(final ValidImage validImage) {
        final GeometryUtil source;
        if (validImage != null) {
            source = new GeometryUtil(validImage);
        } else {
            source = null;
        }
        this.source = source;
        return this;
    }

    /**
     * Same as setValidImage, for the Image model type.
     */
    public final ImageRequestBuilder setImage(final Image image) {
        final GeometryUtil source;
        if (image != null) {
            source = new GeometryUtil(image);
        } else {
            source = null;
        }
        this.source = source;
        return this;
    }

    /**
     * Builds a RequestConfig from this builder's fields and starts it into the image view. The
     * URL, priority, size and crop, placeholder, optional resize transform and bitmap format are
     * applied in that order. A non-null loadSubscriber is wrapped in a MovieCache callback; with
     * null the load runs without a callback.
     */
    public final void subscribeTo(final ImageView imageView, final ObservableEmitter<Object> loadSubscriber) {
        final GeometryUtil source = this.source;
        final ImageLoader factory = ImageLoader.shared;
        final int width = imageView.getWidth();
        final int height = imageView.getHeight();
        final GeometryUtil sizedSource = this.source;
        String url;
        // The URL is chosen for the view's own current size, not for the screen size that getUrl
        // uses.
        if (sizedSource == null || (url = sizedSource.urlForSize(width, height)) == null) {
            url = fallbackUrl != null ? fallbackUrl : this.url;
        }
        final RequestConfig image2 = factory.load(url);
        final RequestOptions requestOptions = image2.options;
        final FLMediaView mediaView = this.mediaView;
        final LoadPriority priority;
        // Priority depends on the media view: NORMAL when there is none, HIGH when it is flagged
        // highPriority, LOW otherwise.
        if (mediaView == null) {
            priority = LoadPriority.NORMAL;
        } else if (mediaView.highPriority) {
            priority = LoadPriority.HIGH;
        } else {
            priority = LoadPriority.LOW;
        }
        if (priority != null) {
            // Priority may be set only once. Options that already carry a priority end in an
            // illegal-state error, and the request is never started.
            if (requestOptions.priority == null) {
                requestOptions.priority = priority;
                ImageRequestBuilder.this.applyResizeOptions(imageView.getWidth(), imageView.getHeight(), image2);
                // Placeholder order: the drawable, then the resource id, then the source's first
                // dominant colour. A placeholder already set on the request in the other form
                // raises an illegal-state error.
                final Drawable placeholder = ImageRequestBuilder.this.placeholder;
                if (placeholder != null) {
                    if (image2.placeholderResId != 0) {
                        ConfigDispatcher.throwIllegalState("Placeholder image already set.");
                        return;
                    }
                    image2.placeholder = placeholder;
                } else {
                    final int placeholderResId = ImageRequestBuilder.this.placeholderResId;
                    if (placeholderResId != 0) {
                        if (placeholderResId == 0) {
                            ConfigDispatcher.throwIllegalArgument("Placeholder image resource invalid.");
                            return;
                        }
                        if (image2.placeholder != null) {
                            ConfigDispatcher.throwIllegalState("Placeholder image already set.");
                            return;
                        }
                        image2.placeholderResId = placeholderResId;
                    } else if (source != null) {
                        final int[] dominantColors = source.getDominantColors();
                        // An empty colour array leaves the request with no placeholder.
                        if (dominantColors.length != 0) {
                            final int color = dominantColors[0];
                            final ColorDrawable colorDrawable = new ColorDrawable(color);
                            if (image2.placeholderResId != 0) {
                                ConfigDispatcher.throwIllegalState("Placeholder image already set.");
                                return;
                            }
                            image2.placeholder = colorDrawable;
                        }
                    }
                }
                if (ImageRequestBuilder.this.resizeSet) {
                    image2.setTransform(new SizeTransform(ImageRequestBuilder.this.resizeWidth, ImageRequestBuilder.this.resizeHeight));
                }
                final Bitmap.Config config = ImageRequestBuilder.this.preferArgb8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                if (config != null) {
                    requestOptions.config = config;
                    if (loadSubscriber != null) {
                        image2.into(imageView, loadSubscriber);
                        return;
                    }
                    image2.into(imageView, null);
                    return;
                }
                ConfigDispatcher.throwIllegalArgument("config == null");
                return;
            }
            ConfigDispatcher.throwIllegalState("Priority already set.");
            return;
        }
        ConfigDispatcher.throwIllegalArgument("Priority invalid.");
    }

    /**
     * Loads into the image view once a layout target qualifies, and returns that load bound to the
     * view's lifecycle. With no URL it returns an error source.
     */
    public final Observable<Object> loadWithFallback(final ImageView imageView) {
        RuntimeException runtimeException;
        if (this.getUrl() == null) {
            runtimeException = new RuntimeException("No valid image to load");
        } else {
            runtimeException = null;
        }
        if (runtimeException != null) {
            return Observable.error(runtimeException);
        }

        // A subscriber stored on the view's tag by an earlier load is cancelled before the new
        // load starts.
        final ObservableEmitter<?> loadSubscriber = (ObservableEmitter<?>) imageView.getTag(R.id.image_load_subscriber_tag);
        if (loadSubscriber != null) {
            loadSubscriber.onComplete();
        }

        FlowState flowState = new FlowState();
        // Two candidate emissions: the view right away, and one per layout pass. The filter and
        // take(1) keep only the first that qualifies, so the image loads once.
        Observable<Object> loaded = Observable.concat(Observable.just(imageView), new ImageLayoutAttacher(imageView, (byte) 1))
                .filter(view -> imageView.getWidth() > 0 && imageView.getHeight() > 0)
                .take(1L)
                .flatMap(view -> Observable.create(new TaggedCallback(flowState, imageView, this, imageView, (byte) 1)));
        // The same FlowState instance is handed to ImageAdapter and to DisposeAction, which links
        // the running load to what happens on disposal.
        ActionWrapper disposeAction = new ActionWrapper(flowState, imageView, (byte) 22);
        return ViewLifecycle.bindTo(loaded.doOnDispose(disposeAction), imageView);
    }

    /**
     * Returns a source of the animated drawable for the GIF URL. It first shows the placeholder,
     * resets the media view's download progress to 0 and tags the view with a GifLoadingState. It
     * then reuses a cached Movie if the weak reference still holds one; otherwise it shares one
     * download source per URL through observableCache.
     */
    public final Observable<Object> loadGif(final ImageView imageView) {
        final Drawable placeholder = this.placeholder;
        if (placeholder != null) {
            imageView.setImageDrawable(placeholder);
        } else {
            final int placeholderResId = this.placeholderResId;
            if (placeholderResId != 0) {
                imageView.setImageResource(placeholderResId);
            }
        }
        final FLMediaView mediaView = this.mediaView;
        if (mediaView != null) {
            mediaView.setDownloadProgress(0.0f);
        }

        FLMediaView loadingView = this.mediaView;
        MovieDrawable md = null;
        GifLoadingState gifLoadState;
        if (loadingView != null) {
            gifLoadState = new GifLoadingState();
            gifLoadState.mediaView = loadingView;
            gifLoadState.view = imageView;
            if (imageView != null) {
                imageView.setTag(R.id.animated_gif_loading_tag, gifLoadState);
            }
        } else {
            gifLoadState = null;
        }

        final GeometryUtil source = this.source;
        String str;
        if (source == null || (str = source.getGifUrl()) == null) {
            str = fallbackUrl;
        }
        // When neither the source nor fallbackUrl supplies a URL, the failure is returned as an
        // error source, not thrown.
        if (str == null) {
            return Observable.error(new NullPointerException("gifUrl is null"));
        }

        LruCache<String, Object> movieCache = ImageLoader.movieCache;
        // Movies are held by weak reference, so an entry may have been collected; a null movie
        // sends the call to the download path.
        synchronized (movieCache) {
            Reference weakRef = (WeakReference) movieCache.get(str);
            if (weakRef != null) {
                Movie movie = (Movie) weakRef.get();
                if (movie != null) {
                    md = new MovieDrawable(movie);
                }
            }
        }

        Observable<Object> ob2;
        if (md != null) {
            FlipLogger logger = ImageLoader.logger;
            if (logger.enabled) {
                Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                        "Already had drawable for url: ".concat(str));
            }
            ob2 = Observable.just(md);
        } else {
            // The lookup and the insert both run under the movieCache lock, so calls for the same
            // URL get the same cached source instead of each building a new one.
            synchronized (movieCache) {
                LruCache<String, Object> observableCache = ImageLoader.observableCache;
                ob2 = (Observable<Object>) observableCache.get(str);
                if (ob2 == null) {
                    Scheduler dispatcher = Schedulers.io();
                    ImageFetcher fetcher = ImageLoader.getFetcher();
                    final String gifUrl = str;
                    final GifLoadingState loadState = gifLoadState;
                    // The download runs on IO, the movie step on the computation scheduler, and
                    // delivery on the main thread.
                    Observable<Object> mapped = Observable.just(str)
                            .subscribeOn(dispatcher)
                            .map(fetcher::fetchBytes)
                            .observeOn(Schedulers.computation())
                            .map(bytes -> toMovieDrawable(bytes, gifUrl, loadState));
                    Observable<Object> observed = mapped.doFinally(() -> removeObservable(gifUrl)).observeOn(AndroidSchedulers.mainThread());
                    Observable<Object> cached = observed.cache();
                    ob2 = cached;
                }
                FlipLogger logger = ImageLoader.logger;
                if (logger.enabled) {
                    Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                            "Caching observable for url: " + str + ", " + observableCache.size() + " cached");
                }
                // put runs even when an existing source was found, so the entry for this URL is
                // written again on every miss of the movie cache.
                observableCache.put(str, ob2);
            }
        }

        final String shownUrl = str;
        // Each emission goes to showGif for this view and URL; errors and completion have
        // empty handlers.
        return ob2.doOnNext(drawable -> showGif(imageView, shownUrl, (MovieDrawable) drawable)).map(drawable -> imageView);
    }

    /**
     * Uses the same placeholder order as subscribeTo but applies it to the view directly. With no
     * drawable, no resource id and no dominant colour, the view's image is cleared to null.
     */
    public final void showPlaceholder(final ImageView target) {
        final GeometryUtil source = this.source;
        final Drawable placeholder = this.placeholder;
        if (placeholder != null) {
            target.setImageDrawable(placeholder);
        } else {
            final int placeholderResId = this.placeholderResId;
            if (placeholderResId != 0) {
                target.setImageResource(placeholderResId);
            } else if (source == null || source.getDominantColors().length == 0) {
                target.setImageDrawable(null);
            } else {
                target.setImageDrawable(new ColorDrawable(source.getDominantColors()[0]));
            }
        }
    }

    /** Whether the HTTP cache already holds url (run off the main thread). */
    private boolean isCached(String url) throws java.io.IOException {
        return ImageCache.fetch(ImageLoader.getHttpClient(), url) != null;
    }

    /** On-demand data use: only an image already downloaded loads by itself. */
    private Observable<Object> loadIfCached(boolean cached, ImageView imageView) {
        if (cached) {
            subscribeTo(imageView, null);
        } else {
            showPlaceholder(imageView);
        }
        return Observable.just(imageView);
    }

    private static MovieDrawable toMovieDrawable(byte[] bytes, String url, GifLoadingState loadState) throws java.io.IOException {
        Movie movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        if (movie == null) {
            throw new java.io.IOException("Cannot decode the GIF at " + url);
        }
        synchronized (ImageLoader.movieCache) {
            ImageLoader.movieCache.put(url, new WeakReference<>(movie));
        }
        return new MovieDrawable(movie);
    }

    private static void removeObservable(String url) {
        synchronized (ImageLoader.movieCache) {
            ImageLoader.observableCache.remove(url);
        }
    }

    private void showGif(ImageView imageView, String url, MovieDrawable drawable) {
        Object state = imageView.getTag(R.id.animated_gif_loading_tag);
        if (state instanceof GifLoadingState) {
            ((GifLoadingState) state).mediaView.setDownloadProgress(1f);
            imageView.setTag(R.id.animated_gif_loading_tag, null);
        }
        imageView.setImageDrawable(drawable);
    }
}
