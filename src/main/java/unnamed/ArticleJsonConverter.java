/*
 * What AppFunctions.ARTICLE_PARSE turns an article's JSON text with: the pattern of an HTML tag (stripped to a space),
 * the pattern of a whitespace run (one space) and the log that names JSON that doesn't parse.
 */
package unnamed;

import kotlin.text.Regex;

public final class ArticleJsonConverter {
    public static final Regex stripRegex = new Regex("<[^>]*>");
    public static final Regex spaceRegex = new Regex("\\s+");
    public static final FlipLogger log = FlipLogger.forName("articleJson");

    private ArticleJsonConverter() {
    }
}
