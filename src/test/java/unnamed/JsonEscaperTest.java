package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JsonEscaperTest {
    private static String quoted(String s) {
        StringBuilder sb = new StringBuilder();
        JsonEscaper.appendQuoted(s, sb);
        return sb.toString();
    }

    @Test
    public void escapesQuotesBackslashesAndControlCharacters() {
        assertEquals("\"plain é\"", quoted("plain é"));
        assertEquals("\"a\\\"b\\\\c\\n\\t\\u0001\"", quoted("a\"b\\c\n\t\u0001"));
    }
}
