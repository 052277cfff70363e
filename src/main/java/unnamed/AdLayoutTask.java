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

import flipboard.app.R;
import flipboard.gui.section.item.AdItemView;
import flipboard.model.Ad;

import java.util.ArrayList;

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
                ResultUtils.setVisible(adItemView.mediaView, true);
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
                    adHolder.asset = adHolder.wrapper.getBestAssetToDisplay(width, height, true);
                    Ad.Asset asset2 = adItemView.asset;
                    AdHolder adHolder2 = adItemView.adData;
                    Ad.Asset asset3 = adHolder2.asset;
                    // The comparison is by reference, so the view's asset, ad and hot-spot map are
                    // replaced only when a different asset object is chosen. An unchanged asset
                    // keeps the existing map.
                    if (asset2 != asset3) {
                        adItemView.asset = asset3;
                        adItemView.ad = adHolder2.wrapper;
                        if (asset3.hot_spots != null) {
                            // Each hot spot is turned into a screen rectangle using the asset's
                            // scale factor for this size, and the rectangle is stored as the key
                            // for that hot spot.
                            float scaleFactor = asset3.getScaleFactor(width, height);
                            adItemView.hotSpots = new IndexedArrayMap(adItemView.asset.hot_spots.size());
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
                            ImageRequestBuilder b2 = ImageLoader.from(context);
                            b2.url = adItemView.asset.url;
                            b2.into(adItemView.mediaView);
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
                                    ArrayList arrayList = new ArrayList();
                                    ArrayList arrayList2 = new ArrayList();
                                    // A null or recycled bitmap raises an illegal-argument error
                                    // with "Bitmap is not valid".
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // Derive the background colour from the image's colour swatches
                                        arrayList2.add(LinkHelper.DEFAULT_FILTER);
                                        // Target order matters: each chosen swatch's colour is
                                        // marked as used. MUTED is fifth in the list, so it can
                                        // only take a colour that none of the four earlier targets
                                        // took.
                                        arrayList.add(SwatchTarget.LIGHT_VIBRANT);
                                        arrayList.add(SwatchTarget.VIBRANT);
                                        arrayList.add(SwatchTarget.DARK_VIBRANT);
                                        arrayList.add(SwatchTarget.LIGHT_MUTED);
                                        arrayList.add(SwatchTarget.MUTED);
                                        arrayList.add(SwatchTarget.DARK_MUTED);
                                        int width2 = bitmap.getWidth();
                                        int area = bitmap.getHeight() * width2;
                                        // Downscale large bitmaps before quantizing
                                        double sqrt = area > 12544 ? Math.sqrt(12544.0d / area) : -1.0d;
                                        Bitmap bitmap2;
                                        // Bitmaps above 12544 pixels are shrunk to about that area
                                        // while keeping the aspect ratio. For 224 by 224, the area
                                        // is 50176, the factor is sqrt(12544 / 50176) = 0.5, and
                                        // the copy is 112 by 112. At or below 12544, the factor is
                                        // -1 and the original bitmap is used.
                                        if (sqrt <= 0.0d) {
                                            bitmap2 = bitmap;
                                        } else {
                                            bitmap2 = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * sqrt), (int) Math.ceil(bitmap.getHeight() * sqrt), false);
                                        }
                                        Object obj = ActionState.DEFAULT;
                                        int width3 = bitmap2.getWidth();
                                        int height3 = bitmap2.getHeight();
                                        int[] iArr = new int[width3 * height3];
                                        bitmap2.getPixels(iArr, 0, width3, 0, 0, width3, height3);
                                        // On this path the filter list always holds
                                        // DEFAULT_FILTER, so a non-null one-element array is
                                        // passed.
                                        SwatchFilter[] filters = arrayList2.isEmpty() ? null : (SwatchFilter[]) arrayList2.toArray(new SwatchFilter[arrayList2.size()]);
                                        ActionState actionState = new ActionState(iArr, filters);
                                        // Only the scaled copy is recycled, after its pixels have
                                        // been copied. The original still backs the drawable shown
                                        // in the image view.
                                        if (bitmap2 != bitmap) {
                                            bitmap2.recycle();
                                        }
                                        ArrayList arrayList3 = (ArrayList) actionState.swatches;
                                        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                                        BaseArrayMap targetMap = new IndexedArrayMap(0);
                                        int size = arrayList3.size();
                                        // Starting from Integer.MIN_VALUE, the swatch with the
                                        // largest population becomes the dominant one, and a tie
                                        // keeps the earlier swatch. Its population is the divisor
                                        // for the population score below.
                                        int i2 = Integer.MIN_VALUE;
                                        ColorSwatch dominantSwatch = null;
                                        for (int i4 = 0; i4 < size; i4++) {
                                            ColorSwatch swatch = (ColorSwatch) arrayList3.get(i4);
                                            int population = swatch.population;
                                            if (population > i2) {
                                                dominantSwatch = swatch;
                                                i2 = population;
                                            }
                                        }
                                        int targetCount = arrayList.size();
                                        for (int i5 = 0; i5 < targetCount; i5++) {
                                            SwatchTarget target = (SwatchTarget) arrayList.get(i5);
                                            float[] weights = target.weights;
                                            float[] saturationTargets = target.saturationTargets;
                                            // Positive weights are scaled to sum to 1 and written
                                            // back into the target's own array. For example,
                                            // weights 1, 2 and 1 become 0.25, 0.5 and 0.25, and
                                            // weights that are already normalized stay about the
                                            // same on later runs.
                                            float f = 0.0f;
                                            for (float f2 : weights) {
                                                if (f2 > 0.0f) {
                                                    f += f2;
                                                }
                                            }
                                            // A weight set whose positive weights sum to zero is
                                            // left alone, which avoids dividing by zero.
                                            if (f != 0.0f) {
                                                int length = weights.length;
                                                for (int i6 = 0; i6 < length; i6++) {
                                                    float f3 = weights[i6];
                                                    if (f3 > 0.0f) {
                                                        weights[i6] = f3 / f;
                                                    }
                                                }
                                            }
                                            int size2 = arrayList3.size();
                                            float bestScore = 0.0f;
                                            ColorSwatch bestSwatch = null;
                                            for (int i7 = 0; i7 < size2; i7++) {
                                                ColorSwatch candidate = (ColorSwatch) arrayList3.get(i7);
                                                float[] hsl = candidate.getHsl();
                                                float saturation = hsl[1];
                                                float[] lightnessTargets = target.lightnessTargets;
                                                // Indexes 0 and 2 of the saturation and lightness
                                                // targets are the allowed minimum and maximum, and
                                                // index 1 is the ideal. A candidate outside either
                                                // range, or whose colour was already taken, is
                                                // skipped.
                                                if (saturation >= saturationTargets[0] && saturation <= saturationTargets[2]) {
                                                    float lightness = hsl[2];
                                                    if (lightness >= lightnessTargets[0] && lightness <= lightnessTargets[2] && !sparseBooleanArray.get(candidate.rgb)) {
                                                        float[] candidateHsl = candidate.getHsl();
                                                        int maxPopulation = dominantSwatch != null ? dominantSwatch.population : 1;
                                                        float[] targetWeights = target.weights;
                                                        float saturationWeight = targetWeights[0];
                                                        // The score adds weighted closeness to the ideal
                                                        // saturation and lightness, plus population relative
                                                        // to the dominant swatch. For example, weights 0.24,
                                                        // 0.52 and 0.24 with saturation 0.8 against an ideal
                                                        // of 1.0, lightness 0.45 against 0.5, and population
                                                        // 50 of 200 give 0.192 + 0.494 + 0.06 = 0.746.
                                                        float saturationScore = saturationWeight > 0.0f ? (1.0f - Math.abs(candidateHsl[1] - saturationTargets[1])) * saturationWeight : 0.0f;
                                                        float lightnessWeight = targetWeights[1];
                                                        float lightnessScore = lightnessWeight > 0.0f ? (1.0f - Math.abs(candidateHsl[2] - lightnessTargets[1])) * lightnessWeight : 0.0f;
                                                        float populationWeight = targetWeights[2];
                                                        float score = saturationScore + lightnessScore
                                                                + (populationWeight > 0.0f ? (float) candidate.population / maxPopulation * populationWeight : 0.0f);
                                                        // The first qualifying candidate is always taken.
                                                        // Later candidates replace it only with a strictly
                                                        // higher score.
                                                        if (bestSwatch == null || score > bestScore) {
                                                            bestSwatch = candidate;
                                                            bestScore = score;
                                                        }
                                                    }
                                                }
                                            }
                                            if (bestSwatch != null) {
                                                sparseBooleanArray.append(bestSwatch.rgb, true);
                                            }
                                            // A target with no qualifying swatch is still stored,
                                            // mapped to null.
                                            targetMap.put(target, bestSwatch);
                                        }
                                        // The set of used colours is cleared once every target has
                                        // been assigned.
                                        sparseBooleanArray.clear();
                                        ColorSwatch mutedSwatch = (ColorSwatch) targetMap.get(SwatchTarget.MUTED);
                                        // The muted swatch's RGB becomes the image view's
                                        // background, or the dark gray fallback when no swatch
                                        // qualified.
                                        int color = mutedSwatch != null ? mutedSwatch.rgb : w;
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
