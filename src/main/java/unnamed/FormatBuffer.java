/*
 * Collects formatted output in a growable char array that LenientFormatter writes into through
 * appendChar, appendString and appendFormatted. appendFormatted renders one conversion character
 * against one argument. It reads the formatter's width, precision, zeroPad, leftJustify and
 * useGrouping fields, which must hold the settings for that conversion before the call.
 * appendString pads on the left by itself, while appendFormatted pads the whole rendered value
 * after writing it. The buffer is readable as a CharSequence through charAt, length and toString.
 */
package unnamed;

public final class FormatBuffer implements CharSequence {
    public final LenientFormatter formatter;
    /**
     * Only the first length chars are content; growth replaces the array, so no caller should keep
     * a reference to it.
     */
    public char[] buffer;
    public int length = 0;

    public FormatBuffer(LenientFormatter formatter, int initialSize) {
        this.formatter = formatter;
        this.buffer = new char[initialSize];
    }

    /**
     * When full, the array grows to (count + 1) * 2, so an initial size of 0 becomes 2, then 6,
     * then 14.
     */
    public final void appendChar(char c) {
        int count = this.length;
        char[] current = this.buffer;
        if (count == current.length) {
            char[] grown = new char[(count + 1) * 2];
            System.arraycopy(current, 0, grown, 0, count);
            this.buffer = grown;
        }
        // Re-read because the growth step above may have replaced the array.
        char[] target = this.buffer;
        int index = this.length;
        this.length = index + 1;
        target[index] = c;
    }

    /**
     * Writes the cause chain root-first: recursion reaches the deepest cause before this throwable
     * is appended, and a separator is added only when the cause produced output. Returns false
     * only for a null throwable, which tells the caller to print "null".
     */
    public final boolean appendThrowable(Throwable throwable, boolean multiline, int maxFrames) {
        if (throwable == null) {
            return false;
        }
        if (appendThrowable(throwable.getCause(), multiline, maxFrames)) {
            appendString(multiline ? "\n" : ", ");
        }
        LenientFormatter lenientFormatter = formatter;
        // leftJustify is reused here to mean every frame is shown, not only frames from flipboard.
        // classes.
        boolean showAllFrames = lenientFormatter.leftJustify;
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // maxFrames is the formatter width: a negative value counts by its magnitude and 0 means
        // 20, so widths of -5 and 5 both cap output at 5 frames.
        int remaining = maxFrames < 0 ? -maxFrames : maxFrames == 0 ? 20 : maxFrames;
        appendString(throwable.getClass().getName() + ": " + throwable.getLocalizedMessage());
        boolean noFrames = true;
        boolean skippingLeading = true;
        boolean elided = false;
        for (StackTraceElement stackTraceElement : stackTrace) {
            if (remaining <= 0) {
                break;
            }
            String className = stackTraceElement.getClassName();
            // leading frames of the formatter itself are left out
            if (skippingLeading) {
                if (className.startsWith(LenientFormatter.CLASS_NAME)) {
                    continue;
                }
                skippingLeading = false;
            }
            if (showAllFrames || className.startsWith("flipboard.")) {
                String frame;
                if (!multiline) {
                    // 46 is '.', so in single-line mode a class such as a.b.Foo is shortened to
                    // Foo.
                    int lastIndexOf = className.lastIndexOf(46);
                    if (lastIndexOf >= 0) {
                        className = className.substring(lastIndexOf + 1);
                    }
                    frame = LenientFormatter.format("%s:%s:%d", className, stackTraceElement.getMethodName(), Integer.valueOf(stackTraceElement.getLineNumber()));
                } else {
                    frame = stackTraceElement.toString();
                }
                // Only shown frames count toward the cap; "..." markers do not.
                remaining--;
                elided = false;
                appendString(multiline ? "\n    " : ", ");
                appendString(frame);
            } else if (!elided) {
                // a run of other frames is shown as a single "..."
                elided = true;
                appendString(multiline ? "\n    " : ", ");
                appendString("...");
            }
            // Reached by any frame after the leading formatter frames, so a trace made only of
            // formatter frames prints "<no stack trace>".
            noFrames = false;
        }
        if (noFrames) {
            appendString("<no stack trace>");
        }
        return true;
    }

    public final void appendFormatted(char c, Object obj) {
        Object value = obj;
        // start marks where this value begins, so width padding applies to exactly what this
        // conversion wrote.
        int start = this.length;
        boolean multiline = true;
        LenientFormatter lenientFormatter = this.formatter;
        try {
            switch (c) {
                case 'E':
                case 'e':
                    Throwable throwable = (Throwable) value;
                    // 'E' keeps the multiline layout; 'e' puts the whole trace on one line.
                    if (c != 'E') {
                        multiline = false;
                    }
                    // The width doubles as the frame cap here.
                    if (!appendThrowable(throwable, multiline, lenientFormatter.width)) {
                        appendString("null");
                    }
                    break;
                case 'X':
                case 'x':
                    long bits = ((Number) value).longValue();
                    // Masking to the boxed type's size prints negatives as unsigned: Integer -1
                    // becomes ffffffff rather than sixteen f's.
                    if (value instanceof Integer) {
                        bits &= 4294967295L;
                    } else if (value instanceof Short) {
                        bits &= 65535;
                    } else if (value instanceof Byte) {
                        bits &= 255;
                    }
                    char[] digits = c == 'X' ? LenientFormatter.HEX_UPPER_DIGITS : LenientFormatter.HEX_LOWER_DIGITS;
                    int from = this.length;
                    // A do-while loop, so a zero value still writes "0".
                    do {
                        appendChar(digits[(int) (15 & bits)]);
                        bits >>>= 4;
                    } while (bits != 0);
                    // For 26 the loop wrote "a1"; the swap loop below turns it into "1a".
                    int to = this.length;
                    // digits were written least significant first; reverse them
                    while (to - from >= 2) {
                        char[] chars = this.buffer;
                        char swap = chars[from];
                        to--;
                        chars[from] = chars[to];
                        chars[to] = swap;
                        from++;
                    }
                    break;
                case 'c':
                    if (value instanceof Character) {
                        appendChar(((Character) value).charValue());
                        break;
                    } else {
                        // Other numbers keep only their low 16 bits, so 65601 prints as 'A'.
                        appendChar((char) (((Number) value).intValue() & 65535));
                        break;
                    }
                case 'd':
                case 'u':
                    // Long and Double keep 64 bits, Integer and Float go through int, and Short
                    // keeps its own range; any other Number is narrowed to a byte. A Double of 3.9
                    // therefore prints 3.
                    long number = ((value instanceof Long) || (value instanceof Double)) ? ((Number) value).longValue() : ((value instanceof Integer) || (value instanceof Float)) ? ((Number) value).intValue() : value instanceof Short ? (int) ((Number) value).shortValue() : (int) ((Number) value).byteValue();
                    if (number < 0) {
                        appendChar('-');
                        number = -number;
                    }
                    int groupCount = 0;
                    // first is taken after any '-', so the reversal leaves the sign in front.
                    int first = this.length;
                    do {
                        // Commas are inserted while digits are written backwards: 1234567 is
                        // written as 765,432,1 and reads 1,234,567 after the reversal.
                        if (lenientFormatter.useGrouping && groupCount == 3) {
                            appendChar(',');
                            groupCount = 0;
                        }
                        appendChar((char) ((number % 10) + 48));
                        number /= 10;
                        groupCount++;
                    } while (number != 0);
                    int last = this.length;
                    // digits were written least significant first; reverse them
                    while (last - first >= 2) {
                        char[] chars = this.buffer;
                        char swap = chars[first];
                        last--;
                        chars[first] = chars[last];
                        chars[last] = swap;
                        first++;
                    }
                    break;
                case 'f':
                    // The text is truncated, not rounded: precision 2 turns 3.14159 into 3.14 and
                    // 2.999 into 2.99, and precision 0 keeps the dot, as in "3.".
                    String text = Float.toString(((Number) value).floatValue());
                    int precision = lenientFormatter.precision;
                    if (precision >= 0) {
                        int textLength = text.length();
                        int lastIndexOf = text.lastIndexOf(46);
                        int end = precision + 1 + lastIndexOf;
                        if (textLength - lastIndexOf > precision) {
                            text = text.substring(0, end);
                        }
                    }
                    appendString(text);
                    break;
                case 's':
                    if (value == null) {
                        value = "null";
                    }
                    // A nested LenientFormatter is expanded in place by formatting its own format
                    // and args through the outer formatter, not through toString.
                    if (value instanceof LenientFormatter) {
                        LenientFormatter nested = (LenientFormatter) value;
                        lenientFormatter.formatTo(nested.format, nested.args);
                        break;
                    } else {
                        appendString(value.toString());
                        break;
                    }
                default:
                    LenientFormatter.reportFormatError(new IllegalArgumentException("%" + c + ": not supported. SORRY!"));
                    break;
            }
        } catch (ClassCastException e) {
            LenientFormatter.reportFormatError(new FormatException("%s not compatible with %%%s", new Object[]{value.getClass(), Character.valueOf(c)}));
            appendString("???");
        }
        // Padding below is applied to the whole value written since start.
        int width = lenientFormatter.width;
        if (width <= 0) {
            return;
        }
        int written = this.length - start;
        int padding = width - written;
        if (padding <= 0) {
            return;
        }
        int padChar = lenientFormatter.zeroPad ? 48 : 32;
        // Left-justified values get pad characters appended after them; zeroPad still picks '0'
        // over a space.
        if (lenientFormatter.leftJustify) {
            for (int count = written; count < lenientFormatter.width; count++) {
                appendChar((char) padChar);
            }
            return;
        }
        // Right-justified: make room, shift the written chars right by padding, then fill the gap.
        // With width 5 and "42" written, padding is 3 and the result is "   42".
        if (padChar == 48 && (c == 'd' || c == 'u') && this.buffer[start] == '-') {
            start++;
            written--;
        }
        int required = this.length + padding;
        char[] current = this.buffer;
        if (required >= current.length) {
            char[] grown = new char[required * 2];
            System.arraycopy(current, 0, grown, 0, this.length);
            this.buffer = grown;
        }
        // shift the formatted value right and pad in front of it
        char[] chars = this.buffer;
        // System.arraycopy handles overlapping ranges within one array, so the shift does not
        // corrupt the value.
        System.arraycopy(chars, start, chars, start + padding, written);
        this.length += padding;
        for (int count = padding - 1; count >= 0; count--) {
            this.buffer[start] = (char) padChar;
            start++;
        }
    }

    @Override
    public final char charAt(int i) {
        // Only the upper bound is checked here; a negative index fails on the array access itself.
        if (i >= this.length) {
            throw new IndexOutOfBoundsException(i + " >= limit=" + this.length);
        }
        return this.buffer[i];
    }

    public final void appendString(String str) {
        int width;
        int length = str.length();
        LenientFormatter lenientFormatter = this.formatter;
        int padChar = lenientFormatter.zeroPad ? 48 : 32;
        // When not left-justified, pads up to width before copying: width 4 with "ab" gives "
        // ab". Left-justified strings get no padding here.
        if (!lenientFormatter.leftJustify && (width = lenientFormatter.width) > 0) {
            for (int count = width - length; count > 0; count--) {
                appendChar((char) padChar);
            }
        }
        int required = this.length + length;
        char[] current = this.buffer;
        // Grows to twice the required size so that repeated appends copy rarely.
        if (required >= current.length) {
            char[] grown = new char[required * 2];
            System.arraycopy(current, 0, grown, 0, this.length);
            this.buffer = grown;
        }
        str.getChars(0, length, this.buffer, this.length);
        this.length += length;
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int i, int i2) {
        // Always throws, so consumers can use only charAt, length and toString.
        throw new UnsupportedOperationException();
    }

    public final String toString() {
        return new String(this.buffer, 0, this.length);
    }
}
