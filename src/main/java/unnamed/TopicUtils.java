/*
 * Topic names as hashtags (ResultMapper kind 1 hands a topic's title prefixed with "#").
 */
package unnamed;

public final class TopicUtils {
    private TopicUtils() {
    }

    /** The text as one hashtag: a leading "#", then its letters, digits and underscores ("#World News" gives "#WorldNews"). */
    public static String toHashtag(String text) {
        StringBuilder tag = new StringBuilder("#");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                tag.append(c);
            }
        }
        return tag.toString();
    }
}
