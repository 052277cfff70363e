/*
 * Runnable for an ad item view that either reveals the media view (mode 0) or, for any other mode,
 * fits the ad to the view's current size. The sizing path picks the best asset for the width and
 * height and rebuilds the hot-spot map when the asset changes. It then shows the asset either by
 * loading its URL into the media view or by putting its drawable into an image view. For bitmap
 * drawables, it quantizes the image into colour swatches and paints the image view's background
 * with the muted swatch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.palette.graphics.Palette;

import flipboard.app.R;
import flipboard.gui.section.item.AdItemView;
import flipboard.model.Ad;

public final class AdLayoutTask implements Runnable {
    public final AdItemView itemView;
    public final byte mode;

    public AdLayoutTask(AdItemView adItemView, byte b) {
        this.mode = b;
        this.itemView = adItemView;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        AdItemView adItemView = this.itemView;
        switch (b) {
            // Mode 0 only makes the media view visible.
            case 0:
                adItemView.mediaView.setVisibility(android.view.View.VISIBLE);
                return;
            default:
                int width = adItemView.getWidth();
                int height = adItemView.getHeight();
                // Until the view has a positive measured width and height, nothing is chosen or
                // shown.
                if (width > 0 && height > 0) {
                    AdHolder adHolder = adItemView.adData;
                    // The best asset for this size is stored on adData first, then compared with
                    // the asset the view currently shows.
                    adHolder.asset = adHolder.ad.getBestAssetToDisplay(width, height, true);
                    Ad.Asset asset2 = adItemView.asset;
                    AdHolder adHolder2 = adItemView.adData;
                    Ad.Asset asset3 = adHolder2.asset;
                    // The comparison is by reference, so the view's asset, ad and hot-spot map are
                    // replaced only when a different asset object is chosen. An unchanged asset
                    // keeps the existing map.
                    if (asset2 != asset3) {
                        adItemView.asset = asset3;
                        adItemView.ad = adHolder2.ad;
                        if (asset3.hot_spots != null) {
                            // Each hot spot is turned into a screen rectangle using the asset's
                            // scale factor for this size, and the rectangle is stored as the key
                            // for that hot spot.
                            float scaleFactor = asset3.getScaleFactor(width, height);
                            adItemView.hotSpots = new ArrayMap(adItemView.asset.hot_spots.size());
                            for (Ad.HotSpot hotSpot : adItemView.asset.hot_spots) {
                                adItemView.hotSpots.put(adItemView.asset.getHotspotScreenRectF(hotSpot, scaleFactor, width, height), hotSpot);
                            }
                        }
                    }
                    // The asset is still null if none was ever picked, and then nothing is shown.
                    Ad.Asset asset4 = adItemView.asset;
                    if (asset4 != null) {
                        // A URL asset is loaded into the media view. Only assets without a URL
                        // fall through to their in-memory drawable.
                        if (asset4.url != null) {
                            Context context = adItemView.getContext();
                            ImageRequestBuilder request = ImageLoader.from(context);
                            request.url = adItemView.asset.url;
                            request.into(adItemView.mediaView);
                        } else {
                            Drawable drawable = asset4.drawable;
                            if (drawable != null) {
                                // The image view is created once and fills the parent in both
                                // directions (-1). It uses FIT_CENTER when the asset allows
                                // letterboxing and CENTER_CROP otherwise, and its scale type is
                                // not revisited on later runs.
                                if (adItemView.imageView == null) {
                                    Context context2 = adItemView.getContext();
                                    ImageView imageView = new ImageView(context2);
                                    adItemView.imageView = imageView;
                                    if (adItemView.asset.allowLetterbox) {
                                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    } else {
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                    adItemView.addView(adItemView.imageView, new FrameLayout.LayoutParams(-1, -1));
                                    // The image view is added after the button group, so the group
                                    // is raised to stay above it.
                                    adItemView.buttonGroup.bringToFront();
                                }
                                adItemView.imageView.setImageDrawable(adItemView.asset.drawable);
                                Drawable drawable2 = adItemView.asset.drawable;
                                // Only bitmap drawables get a derived background. The dark gray
                                // colour is the fallback when no muted swatch qualifies.
                                if (drawable2 instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable2;
                                    int w = ToastUtils.resolveColor(R.color.gray_dark, adItemView.getContext());
                                    Bitmap bitmap = bitmapDrawable.getBitmap();
                                    // A null or recycled bitmap raises an illegal-argument error
                                    // with "Bitmap is not valid".
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // Derive the background colour from the image's colour swatches: the muted
                                        // swatch, or the dark gray fallback when no swatch qualifies.
                                        int color = Palette.from(bitmap).generate().getMutedColor(w);
                                        adItemView.imageView.setBackgroundColor(color);
                                    } else {
                                        ConfigDispatcher.throwIllegalArgument("Bitmap is not valid");
                                    }
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
