/*
 * The image an ImageRequestBuilder loads: its URLs by size, GIF URL, original size, focus point and colours.
 */
package unnamed;

import android.graphics.PointF;

import com.flipboard.data.models.ValidImage;

import flipboard.model.Image;

/**
 * Each accessor uses validImage when it is set and otherwise image. Only the constructors set
 * them, and each constructor sets exactly one, so one of the two is never null.
 */
public final class GeometryUtil {
    /** 0: built from a ValidImage, 1: from an Image. */
    public final int kind;
    public final PointF focusPoint;
    private final ValidImage validImage;
    private final Image image;

    /**
     * The focus point is read once here; getFocus is called on the argument, so a null ValidImage
     * throws at construction.
     */
    public GeometryUtil(ValidImage validImage) {
        this.kind = 0;
        this.validImage = validImage;
        this.image = null;
        this.focusPoint = validImage.getFocus();
    }

    public GeometryUtil(Image image) {
        this.kind = 1;
        this.validImage = null;
        this.image = image;
        this.focusPoint = image.getFocus();
    }

    public String urlForSize(int width, int height) {
        // The ValidImage branch passes two fixed 210f arguments besides the size; the Image branch
        // uses best-fit by width and height alone.
        return validImage != null ? validImage.urlForSize(width, height, 210f, 210f) : image.getBestFitUrl(width, height);
    }

    public int getOriginalWidth() {
        return validImage != null ? validImage.getOriginalWidth() : image.getOriginal_width();
    }

    public int getOriginalHeight() {
        return validImage != null ? validImage.getOriginalHeight() : image.getOriginal_height();
    }

    public boolean isStill() {
        return validImage != null ? validImage.isStill() : image.isStill();
    }

    public String getGifUrl() {
        return validImage != null ? validImage.getOriginalUrl() : image.getOriginalURL();
    }

    /**
     * A missing colour array becomes an empty one, so callers can loop over it without a null
     * check: an image with no dominant colours yields length 0.
     */
    public int[] getDominantColors() {
        int[] colors = validImage != null ? validImage.getDominantColors() : image.getDominantColors();
        return colors != null ? colors : new int[0];
    }
}
