/*
 * Describes a piece of text: its string, four edge positions, font family, size, weight and italic
 * flag. Each instance also takes a serial number from a counter shared by all instances. equals
 * and hashCode cover the style fields but never serial, so two specs built at different moments
 * can be equal while carrying different serials.
 */
package unnamed;

public final class TextStyleSpec {
    /**
     * Shared across all instances and advanced only inside the lock.
     */
    public static int instanceCounter;
    public static final LockToken lock = new LockToken((byte) 25);

    public final String text;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final FontFamilyRef fontFamily;
    public final long fontSize;
    public final int weight;
    public final boolean italic;
    public final int serial;

    public TextStyleSpec(String str, float f, float f2, float f3, float f4, FontFamilyRef fontFamilyRef, long j, int i, boolean z) {
        int i2;
        // The read and the increment happen together under the static lock, so two constructors
        // running at once never get the same serial. The first spec ever built gets 0.
        synchronized (lock) {
            i2 = instanceCounter++;
        }
        this.text = str;
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
        this.fontFamily = fontFamilyRef;
        this.fontSize = j;
        this.weight = i;
        this.italic = z;
        this.serial = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TextStyleSpec) {
            TextStyleSpec textStyle = (TextStyleSpec) obj;
            // All four edges are compared through DpValue.equalsDp, matching how hashCode folds them.
            if (GsonHelper.equalsNullable(this.text, textStyle.text) && DpValue.equalsDp(this.left, textStyle.left) && DpValue.equalsDp(this.top, textStyle.top) && DpValue.equalsDp(this.right, textStyle.right) && DpValue.equalsDp(this.bottom, textStyle.bottom) && this.fontFamily.equals(textStyle.fontFamily)) {
                int r7 = ColorConstants.DEFAULT;
                if (ColorUtils.equalsLong(this.fontSize, textStyle.fontSize) && this.weight == textStyle.weight && this.italic == textStyle.italic) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, in the same order that equals checks them.
        // serial is left out, so equal specs produce equal hashes.
        int i = this.text.hashCode() * 31;
        int i2 = StringUtils2.mixFloat(this.left, i, 31);
        int i3 = StringUtils2.mixFloat(this.top, i2, 31);
        int i4 = StringUtils2.mixFloat(this.right, i3, 31);
        int i5 = StringUtils2.mixFloat(this.bottom, i4, 31);
        int i6 = (this.fontFamily.hashCode() + i5) * 31;
        int r2 = ColorConstants.DEFAULT;
        int i7 = StringUtils2.mixLong(i6, 31, this.fontSize);
        int i8 = StringUtils2.mixInt(this.weight, i7, 31);
        return Boolean.hashCode(this.italic) + i8;
    }
}
