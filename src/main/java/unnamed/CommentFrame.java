/*
 * Value object for a metadata frame with id COMM that holds a language, a description and optional
 * text, with equality, hashing and a text form over those three fields.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends MetadataFrame {

    public final String description;
    public final String language;
    public final String text;

    public CommentFrame(final String language, final String description, final String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o != null) {
                // Compares classes exactly rather than with instanceof.
                if (CommentFrame.class != o.getClass()) {
                    return false;
                }
                final CommentFrame commentFrame = (CommentFrame)o;
                // The text may be null and is compared with Objects.equals; language and
                // description are compared through this instance's values.
                return this.description.equals(commentFrame.description) && this.language.equals(commentFrame.language) && Objects.equals(this.text, commentFrame.text);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int textHash;
        // Language and description are folded in first, starting from seed 527, and then the text
        // hash is added, with 0 for null text.
        final int n = HashUtils.combine(HashUtils.combine(527, 31, this.language), 31, this.description);
        final String text = this.text;
        if (text != null) {
            textHash = text.hashCode();
        }
        else {
            textHash = 0;
        }
        return n + textHash;
    }

    @Override
    public final String toString() {
        // Starts with the frame id from the parent class, giving output such as "COMM: language=…,
        // description=…, text=…".
        return (new StringBuilder(id)).append(": language=").append(this.language).append(", description=").append(this.description).append(", text=").append(this.text).toString();
    }

}
