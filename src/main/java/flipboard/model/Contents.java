/*
 * Carries an article's extracted text, HTML and metadata. Every field is final and set once by the
 * constructor, and Serializable lets the whole object pass through Java serialization.
 */
package flipboard.model;

import java.io.Serializable;

/** The readable text of an article, as the reader view shows it. */
public class Contents implements Serializable {
    public final String author;
    public final String html;
    public final String datePublished;
    public final String excerpt;
    public final String leadImage;
    public final Integer textLength;
    public final String domain;
    public final String text;
    public final String title;

    /**
     * Arguments are positional and mostly Strings, so swapped arguments still compile; textLength
     * may be null.
     */
    public Contents(String author, String html, String datePublished, String excerpt, String leadImage, Integer textLength, String domain, String text, String title) {
        this.author = author;
        this.html = html;
        this.datePublished = datePublished;
        this.excerpt = excerpt;
        this.leadImage = leadImage;
        this.textLength = textLength;
        this.domain = domain;
        this.text = text;
        this.title = title;
    }
}
