/*
 * Holds one font-weight adjustment for font resolution. Two instances are equal and hash alike
 * exactly when their adjustments match. toString prints the adjustment inside the
 * AndroidFontResolveInterceptor(...) wrapper.
 */
package unnamed;

public final class FontWeightInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FontWeightInterceptor)) {
            return false;
        } else {
            FontWeightInterceptor that = (FontWeightInterceptor) other;
            return this.fontWeightAdjustment == that.fontWeightAdjustment;
        }
    }

    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    public String toString() {
        String text = StringUtils2.wrap(this.fontWeightAdjustment, "AndroidFontResolveInterceptor(fontWeightAdjustment=", ")");
        return text;
    }


}
