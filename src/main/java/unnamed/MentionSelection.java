package unnamed;

import com.flipboard.data.models.Mention;

import java.util.List;

/** A mention the user picked in a social card: the query typed for it, the accounts it may be, and the mention. */
public final class MentionSelection {
    public final String query;
    public final List suggestions;
    public final Mention mention;

    public MentionSelection(String query, List suggestions, Mention mention) {
        this.query = query;
        this.suggestions = suggestions;
        this.mention = mention;
    }
}
