/*
 * Puts a script element into HTML right after or right before the first tag that a pattern
 * matches outside the given comment ranges ({start, end} index pairs).
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlScriptInjector {
    /**
     * The after-patterns mark the tag the script goes behind and the before-patterns the tag it
     * goes in front of. The optional group lets attributes follow the tag name but requires
     * whitespace or ">" right after it, so "<header>" does not match the head pattern.
     */
    public static final Pattern PRIMARY_AFTER_PATTERN = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern PRIMARY_BEFORE_PATTERN = Pattern.compile("</head>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_AFTER_PATTERN = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_BEFORE_PATTERN = Pattern.compile("<body(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern TERTIARY_AFTER_PATTERN = Pattern.compile("<!DOCTYPE[^>]*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern TERTIARY_BEFORE_PATTERN = Pattern.compile("</html>", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALLBACK_BEFORE_PATTERN = Pattern.compile("<script", Pattern.CASE_INSENSITIVE);

    private HtmlScriptInjector() {
    }

    /**
     * Returns true and appends to out only when a match is used; on false, out is left unchanged.
     */
    public static boolean injectAfterMatch(String html, StringBuilder out, Pattern pattern, String script, int[][] comments) {
        return inject(html, out, pattern, script, comments, true);
    }

    public static boolean injectBeforeMatch(String html, StringBuilder out, Pattern pattern, String script, int[][] comments) {
        return inject(html, out, pattern, script, comments, false);
    }

    private static boolean inject(String html, StringBuilder out, Pattern pattern, String script, int[][] comments, boolean after) {
        Matcher matcher = pattern.matcher(html);
        search:
        while (matcher.find()) {
            for (int[] range : comments) {
                // A match is skipped when its start falls inside any comment range, with both ends
                // included: a range {10, 40} skips a match starting at 40 but not one at 41. With
                // an empty array, the first match is used.
                if (matcher.start() >= range[0] && matcher.start() <= range[1]) {
                    continue search;
                }
            }
            int at = after ? matcher.end() : matcher.start();
            // The whole html goes to out with the script spliced in at one index. For "<head>x"
            // placed after the match, at is 6, giving "<head>", the script, then "x".
            out.append(html, 0, at).append(script).append(html, at, html.length());
            return true;
        }
        return false;
    }
}
