/*
 * One type-ahead suggestion of the search box: its text (MultiTypeFeedAdapter mode 5 shows it).
 */
package unnamed;

public final class AutoSuggestItem {
    public final String text;

    public AutoSuggestItem(String text) {
        this.text = text;
    }
}
