/*
 * Painter that draws a bitmap region starting at offset 0, of size srcSize, scaled to the draw
 * area, with mutable alpha, color filter and filter flag. srcSize packs width into the high 32
 * bits and height into the low 32. The constructor rejects negative dimensions and ones that
 * exceed the bitmap. equals and hashCode cover image, srcSize and the filter flag, but not alpha
 * or the color filter.
 */
package unnamed;

public final class BitmapPainter extends PainterBase {
    public final BitmapHolder image;
    public final long srcSize;
    public boolean isFilterEnabled;
    public float alpha3;
    public final long srcSize2;
    public ColorFilterSpec colorFilter3;

    public BitmapPainter(BitmapHolder image, long srcSize) {
        this.image = image;
        this.srcSize = srcSize;
        this.isFilterEnabled = true;
        // For a 100 by 50 region srcSize is 100L << 32 | 50, which decodes to width 100 and height
        // 50; it is accepted only if the bitmap is at least that large.
        int width = (int) (srcSize >> 32);
        if (width >= 0) {
            int height = (int) (4294967295L & srcSize);
            if (height >= 0 && width <= image.bitmap.getWidth() && height <= image.bitmap.getHeight()) {
                this.srcSize2 = srcSize;
                this.alpha3 = 1.0f;
                return;
            }
        }
        ConfigDispatcher.throwIllegalArgument("Failed requirement.");
        throw null;
    }

    @Override
    public final boolean applyAlpha(float f) {
        this.alpha3 = f;
        return true;
    }

    @Override
    public final boolean applyColorFilter(ColorFilterSpec colorFilter) {
        this.colorFilter3 = colorFilter;
        return true;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BitmapPainter) {
                BitmapPainter painter = (BitmapPainter) obj;
                // The offset comparison is fixed at 0 against 0, so it never decides the result.
                if (GsonHelper.equalsNullable(this.image, painter.image) && TimestampValue.areEqual(0L, 0L) && PackedSize.areEqual(this.srcSize, painter.srcSize) && this.isFilterEnabled == painter.isFilterEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final long intrinsicSize() {
        return DrawableLoader.toSize(this.srcSize2);
    }

    public final int hashCode() {
        int hash = StringUtils2.mixLong(StringUtils2.mixLong(this.image.hashCode() * 31, 31, 0L), 31, this.srcSize);
        return Integer.hashCode(this.isFilterEnabled ? 1 : 0) + hash;
    }

    @Override
    public final void onDraw(DrawingScope drawScope) {
        float f = this.alpha3;
        ColorFilterSpec colorFilter = this.colorFilter3;
        int i = 1;
        if (!this.isFilterEnabled) {
            i = 0;
        }
        // The scope size packs two float bit patterns; each half is rounded and repacked as ints,
        // so a 200.4 by 99.6 area becomes 200L << 32 | 100. The filter flag maps to quality 1 or
        // 0.
        DrawingScope.drawImage(drawScope, this.image, this.srcSize, (long) Math.round(Float.intBitsToFloat((int) (drawScope.getSize() >> 32))) << 32 | (Math.round(Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L))) & 4294967295L), f, colorFilter, i, 328);
    }

    public final String toString() {
        String d = TimestampValue.format(0L);
        String b = PackedSize.format(this.srcSize);
        boolean z = this.isFilterEnabled;
        int filterQuality = 0;
        if (z) {
            filterQuality = 1;
        }
        String str2;
        // Only 0 and 1 can occur here, so the text is None or Low.
        if (filterQuality == 0) {
            str2 = "None";
        } else if (filterQuality == 1) {
            str2 = "Low";
        } else if (filterQuality == 2) {
            str2 = "Medium";
        } else if (filterQuality == 3) {
            str2 = "High";
        } else {
            str2 = "Unknown";
        }
        StringBuilder sb = new StringBuilder("BitmapPainter(image=");
        sb.append(this.image);
        sb.append(", srcOffset=");
        sb.append(d);
        sb.append(", srcSize=");
        return ObservableFactory.concat(sb, b, ", filterQuality=", str2, ")");
    }
}
