/*
 * A row of a search results list; kind is the view type its adapter creates for it.
 */
package unnamed;

public abstract class SearchItem {
    public final int kind;

    protected SearchItem(int kind) {
        this.kind = kind;
    }
}
