/*
 * Presents a char array as a CharSequence without copying it, building its String form only on the
 * first toString and reusing that cached value afterwards.
 */
package unnamed;

public final class CharArrayCharSequence implements CharSequence {
    public char[] chars;
    public String cachedString;

    @Override
    public final int length() {
        return this.chars.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // Copies the range into a new String; endIndex minus startIndex is the length.
        return new String(this.chars, startIndex, endIndex - startIndex);
    }

    @Override
    public final String toString() {
        String cached = this.cachedString;
        if (cached == null) {
            cached = new String(this.chars);
            this.cachedString = cached;
        }

        return cached;
    }
}
