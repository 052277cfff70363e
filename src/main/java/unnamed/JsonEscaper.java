/*
 * Writes Java strings as quoted JSON string literals. A table built once at class load maps each
 * character that needs escaping to its replacement text. appendQuoted copies runs of plain
 * characters in bulk and inserts table entries in between, and toHexDigit supplies the hex digits
 * for the table.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class JsonEscaper {

    public static final String[] ESCAPES = new String[0x5D];
    public static final byte[] ESCAPE_FLAGS = new byte[0x5D];
    static {
        // Control characters 0 to 0x1F first get six-character backslash-u forms, e.g. 1 becomes
        // the digits of 1>>12, 1>>8, 1>>4 and 1, giving 0001. The lines below then replace tab,
        // backspace, newline, carriage return and form feed with their two-character forms.
        for (int i = 0; i < 0x20; ++i) {
            ESCAPES[i] = "\\u" + JsonEscaper.toHexDigit(i >> 12) + JsonEscaper.toHexDigit(i >> 8) + JsonEscaper.toHexDigit(i >> 4) + JsonEscaper.toHexDigit(i);
            ESCAPE_FLAGS[i] = (byte) 1;
        }
        ESCAPES['\"'] = "\\\"";
        ESCAPE_FLAGS['\"'] = '\"';
        ESCAPES['\\'] = "\\\\";
        ESCAPE_FLAGS['\\'] = (byte)'\\';
        ESCAPES['\t'] = "\\t";
        ESCAPE_FLAGS['\t'] = (byte)'t';
        ESCAPES['\b'] = "\\b";
        ESCAPE_FLAGS['\b'] = (byte)'b';
        ESCAPES['\n'] = "\\n";
        ESCAPE_FLAGS['\n'] = (byte)'n';
        ESCAPES['\r'] = "\\r";
        ESCAPE_FLAGS['\r'] = (byte)'r';
        ESCAPES['\f'] = "\\f";
        ESCAPE_FLAGS['\f'] = (byte)'f';
    }

    /**
     * Appends 's' into 'sb' as a quoted JSON String literal, including appending quotes
     * and possible escape sequences.
     */
    public static final void appendQuoted(@NonNull String s, @NonNull StringBuilder sb) {
        int copyed = 0;
        sb.append('"');
        int max = s.length();
        for(int i = 0; i < max; i++) {
            char c = s.charAt(i);
            // Only characters below the table length (0x5D, so up to the backslash, 92) that have
            // an entry are escaped; all others, including non-ASCII characters, pass through
            // unchanged.
            if(c < ESCAPES.length && ESCAPES[c] != null) {
                sb.append(s, copyed, i);
                sb.append(ESCAPES[c]);
                copyed = i+1;
            }
        }
        // copyed stays 0 only when nothing was escaped, so the whole string is appended in one
        // step.
        if(copyed != 0) {
            sb.append(s, copyed, s.length());
        } else {
            sb.append(s);
        }
        sb.append('"');
    }

    /**
     * Converts the last 4 bits of 'value' into a hexadecimal digit, where 0-9=0x30..0x39, 0xA..0xF=0x61..0x66.
     */
    public static final char toHexDigit(int value) {
        int digit = value & 15;

        return (char)(digit >= 10 ? ('a' + (digit - 10)) : ('0' + (char)digit));
    }

}
