/*
 * Formats printf-style strings without ever throwing. Problems are wrapped in FormatException,
 * printed to standard output and skipped, and the text built so far is kept. toString runs the
 * parse once, lazily, and writes into a FormatBuffer that then serves every later call. With no
 * arguments, the format string is returned untouched, so even %% stays as written. FormatBuffer is
 * given this object, and the fields hold the flags, width and precision of the conversion being
 * handled.
 */
package unnamed;

public final class LenientFormatter {
    public static final char[] HEX_UPPER_DIGITS;
    public static final char[] HEX_LOWER_DIGITS;
    public static final String CLASS_NAME;

    public boolean useGrouping;
    public boolean leftJustify;
    public boolean zeroPad;
    public boolean widthFromArg;
    public int width;
    public int precision;
    public final String format;
    public final Object[] args;
    public FormatBuffer output;

    public LenientFormatter(String format, Object... args) {
        this.format = format;
        this.args = args;
    }

    public static String format(String format, Object... args) {
        return new LenientFormatter(format, args).toString();
    }

    public static void reportFormatError(RuntimeException e) {
        System.out.println("ERROR: suppressing format exception: " + e);
    }

    /**
     * Returns true, after reporting a malformed format, when a conversion runs past the end of the
     * string. Callers then return and drop the rest of the string, as with a trailing lone %.
     */
    public final boolean checkFormatEnd(int index, int length) {
        if (index >= length) {
            reportFormatError(new FormatException("malformed format: %s at index %d", new Object[]{this.format, index}));
            return true;
        }
        return false;
    }

    public final void formatTo(String format, Object[] args) {
        int length = format.length();
        int argIndex = 0;

        for (int i = 0; i < length; i++) {
            char ch = format.charAt(i);

            if (ch != '%') {
                this.output.appendChar(ch);
                continue;
            }

            int start = i;
            // Width is reset for each conversion. A nonzero width at the flags step means the
            // leading digits were a width, not a position.
            this.width = 0;
            if (checkFormatEnd(++i, length)) return;

            ch = format.charAt(i);
            int positionalArg = 0;

            // Parse positional argument reference (e.g., %1$s)
            if (ch >= '1' && ch <= '9') {
                positionalArg = ch - '0';
                boolean hasPositional = false;
                // Digits are gathered until a non-digit appears. If a $ follows, they name a
                // 1-based argument; otherwise they become the width. For example, %12d sets width
                // 12 and leaves i on the d.
                int tempIndex = i + 1;
                while (tempIndex < length) {
                    ch = format.charAt(tempIndex);
                    if (ch == '$') {
                        i = tempIndex + 1;
                        hasPositional = true;
                        break;
                    } else if (ch >= '0' && ch <= '9') {
                        positionalArg = positionalArg * 10 + ch - '0';
                    } else {
                        this.width = positionalArg;
                        positionalArg = 0;
                        i = tempIndex;
                        break;
                    }
                    tempIndex++;
                }
                // If the digits run to the end of the string, i becomes length, and the next end
                // check reports the malformed spec.
                if (!hasPositional) i = tempIndex;
            }

            this.widthFromArg = false;
            this.zeroPad = false;
            this.useGrouping = false;
            this.leftJustify = false;

            // Parse flags (-, 0, ,, *)
            if (this.width == 0) {
                // Flags and a digit width are parsed only when the positional scan produced no
                // width. So in %5-d the minus is never read as a flag, and the minus becomes the
                // conversion character.
                if (checkFormatEnd(i, length)) return;
                while (true) {
                    ch = format.charAt(i);

                    switch (ch) {
                        case '-': this.leftJustify = true; break;
                        // A leading 0 is taken as the zero-pad flag. So %05d sets zeroPad and then
                        // reads width 5 from the remaining digits.
                        case '0': this.zeroPad = true; break;
                        case ',': this.useGrouping = true; break;
                        case '*': this.widthFromArg = true; break;
                        default: break;
                    }

                    if (ch != '-' && ch != '0' && ch != ',' && ch != '*') break;

                    if (++i >= length) break;
                    ch = format.charAt(i);
                }

                if (checkFormatEnd(i, length)) return;
                this.width = 0;

                if (this.widthFromArg) {
                    if (argIndex >= args.length) {
                        reportFormatError(new FormatException("missing argument for %s at index %d", new Object[]{format.substring(start, i + 1), start}));
                    } else {
                        // A * width takes the next sequential argument. The conversion itself then
                        // uses the argument after it.
                        this.width = ((Number) args[argIndex++]).intValue();
                    }
                } else {
                    while (true) {
                        switch (ch) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                // At the end of the string, this case falls through to default, so
                                // the end check below reports it.
                                this.width = this.width * 10 + ch - '0';
                                if (++i < length) {
                                    ch = format.charAt(i);
                                    continue;
                                }
                            default:
                                break;
                        }
                        break;
                    }
                }
            }

            if (checkFormatEnd(i, length)) return;
            // -1 marks an absent precision; %.2f sets 2, and %.f sets 0.
            this.precision = -1;

            if (ch == '.') {
                this.precision = 0;

                while (true) {
                    ++i;

                    if (i < length) {
                        ch = format.charAt(i);

                        switch (ch) {
                            case '0': case '1': case '2': case '3': case '4':
                            case '5': case '6': case '7': case '8': case '9':
                                this.precision = this.precision * 10 + ch - '0';
                                continue;
                        }
                    }
                    break;
                }
            }

            if (checkFormatEnd(i, length)) return;

            // %% uses no argument.
            if (ch == '%') {
                this.output.appendChar('%');
            } else if (ch != 't' && ch != 'T') {
                int currentArg;

                // Positional references are 1-based and leave the sequential counter alone. So in
                // '%2$s %s', the second conversion still uses the first argument.
                if (positionalArg > 0) {
                    currentArg = positionalArg - 1;
                } else {
                    currentArg = argIndex++;
                }

                if (currentArg >= args.length) {
                    reportFormatError(new FormatException("missing argument for %s at index %d", new Object[]{format.substring(start, i + 1), start}));
                    // A missing argument still writes a placeholder, so the output keeps its
                    // shape.
                    this.output.appendFormatted('s', "???");
                } else {
                    this.output.appendFormatted(ch, args[currentArg]);
                }
            } else {
                // t and T take no argument and instead write the stack trace of a new exception.
                // The flag passed is true for T, and the current width goes along.
                this.output.appendThrowable(new FormatException("dump stack", new Object[0]), ch == 'T', this.width);
            }
        }
    }

    @Override
    public final String toString() {
        Object[] args = this.args;
        int argsLength = args.length;
        String format = this.format;

        // output doubles as the done marker, so formatting runs at most once. Its capacity starts
        // at three times the format length.
        if (argsLength > 0 && this.output == null) {
            this.output = new FormatBuffer(this, format.length() * 3);
            this.formatTo(format, args);
        }

        FormatBuffer buffer = this.output;
        return buffer == null ? format : buffer.toString();
    }

    static {
        // Builds uppercase and lowercase hexadecimal digit tables that share the ten decimal
        // digits.
        char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        HEX_UPPER_DIGITS = new char[16];
        HEX_LOWER_DIGITS = new char[16];

        char[] upper = HEX_UPPER_DIGITS;
        char[] lower = HEX_LOWER_DIGITS;

        System.arraycopy(digits, 0, upper, 0, digits.length);
        System.arraycopy(digits, 0, lower, 0, digits.length);

        upper[10] = 'A'; upper[11] = 'B'; upper[12] = 'C';
        upper[13] = 'D'; upper[14] = 'E'; upper[15] = 'F';
        lower[10] = 'a'; lower[11] = 'b'; lower[12] = 'c';
        lower[13] = 'd'; lower[14] = 'e'; lower[15] = 'f';

        CLASS_NAME = LenientFormatter.class.getName();
    }
}
