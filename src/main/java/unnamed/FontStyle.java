/*
 * A value type for a font style integer; equality and hash codes depend only on that integer.
 */
package unnamed;

public final class FontStyle {
    public final int value;

    public FontStyle(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FontStyle) {
            int other = ((FontStyle) obj).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // 0 prints "Normal", 1 prints "Italic", and any other value, such as 2, prints "Invalid".
        int i = this.value;
        if (i == 0) {
            return "Normal";
        }
        return i == 1 ? "Italic" : "Invalid";
    }
}
