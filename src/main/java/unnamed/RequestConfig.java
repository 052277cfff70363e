/*
 * One image request: fetches url, sizes and transforms the bitmap, keeps it in the loader's
 * memory cache and sets it on an image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RequestConfig {
    /** The load running for each view; a new load into the view disposes it. */
    private static final Map<ImageView, Disposable> running = new WeakHashMap<>();
    public final String url;
    public final RequestOptions options = new RequestOptions();
    public Drawable placeholder;
    public int placeholderResId;
    public Function<Bitmap, Bitmap> transform;

    public RequestConfig(String url) {
        this.url = url;
    }

    public void setTransform(Function<Bitmap, Bitmap> transform) {
        this.transform = transform;
    }

    /**
     * Cache key of url, size, crop flags and transform class name, e.g. "a.png" at 100x50 with
     * centerCrop and no transform gives "a.png|100x50c"; two transforms of one class share a key.
     */
    private String key() {
        return url + "|" + options.targetWidth + "x" + options.targetHeight + (options.centerCrop ? "c" : "") + (options.centerInside ? "i" : "") + (transform != null ? transform.getClass().getSimpleName() : "");
    }

    /** Fetches and prepares the bitmap on the calling thread. */
    public Bitmap get() throws Throwable {
        // The fetch runs on the calling thread, so into calls get on the io scheduler.
        Bitmap bitmap = ImageLoader.getFetcher().fetchBitmap(url, options.config);
        // Without hasSize the fetched bitmap keeps its own size.
        if (options.hasSize) {
            bitmap = resize(bitmap, options.targetWidth, options.targetHeight);
        }
        if (transform != null) {
            bitmap = transform.apply(bitmap);
        }
        // Stored under key so a later into with the same settings is served from memory.
        ImageLoader.shared.memoryCache.put(key(), bitmap);
        return bitmap;
    }

    private Bitmap resize(Bitmap bitmap, int width, int height) {
        float sx = (float) width / bitmap.getWidth();
        float sy = (float) height / bitmap.getHeight();
        // For a 400x200 bitmap and a 100x100 target, sx is 0.25 and sy 0.5: centerCrop takes 0.5
        // (200x100, then cropped), centerInside takes 0.25 (100x50); a zero target side scales by
        // the other one.
        float scale = width == 0 ? sy : height == 0 ? sx : options.centerCrop ? Math.max(sx, sy) : Math.min(sx, sy);
        // With neither crop flag and both sides set, the bitmap is stretched to exactly the
        // target, aspect ratio ignored.
        if (!options.centerCrop && !options.centerInside && width > 0 && height > 0) {
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        // Math.max keeps each side at least one pixel, since createScaledBitmap throws on a zero
        // size.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (!options.centerCrop) {
            return scaled;
        }
        int w = Math.min(width, scaled.getWidth());
        int h = Math.min(height, scaled.getHeight());
        // Continuing the example, the 200x100 bitmap is cut to 100x100 starting at x=50, y=0,
        // centring the crop.
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - w) / 2, (scaled.getHeight() - h) / 2, w, h);
    }

    /** Loads into view on the main thread; emitter, when set, gets the view and completes, or the error. */
    public void into(ImageView view, ObservableEmitter<Object> emitter) {
        // Disposing the earlier load keeps a slower previous image from landing over this one.
        Disposable previous = running.remove(view);
        if (previous != null) {
            previous.dispose();
        }
        // A null url skips the cache, since its key would still be built from "null".
        Bitmap cached = url == null ? null : ImageLoader.shared.memoryCache.get(key());
        if (cached != null) {
            view.setImageBitmap(cached);
            if (emitter != null) {
                emitter.onNext(view);
                emitter.onComplete();
            }
            return;
        }
        // A drawable placeholder wins over a resource id; neither is shown on a cache hit.
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        } else if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        if (url == null) {
            if (emitter != null) {
                emitter.tryOnError(new IllegalArgumentException("No image url"));
            }
            return;
        }
        // get runs on io and its bitmap is delivered on the main thread, where the view may be
        // touched.
        Disposable load = Observable.<Bitmap>create(e -> e.onNext(get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    // Each outcome drops the entry, so the map holds only loads still running.
                    running.remove(view);
                    view.setImageBitmap(bitmap);
                    if (emitter != null) {
                        emitter.onNext(view);
                        emitter.onComplete();
                    }
                }, error -> {
                    running.remove(view);
                    if (emitter != null) {
                        // tryOnError does not throw when the emitter is already disposed.
                        emitter.tryOnError(error);
                    }
                });
        // The weak keys let a discarded view leave the map without a dispose.
        running.put(view, load);
        if (emitter != null) {
            // Disposing the caller's subscription now cancels the load too.
            emitter.setDisposable(load);
        }
    }
}
