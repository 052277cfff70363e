/*
 * A list row that stands for an item still loading; a tap marks it loading and binds its item again
 * (ClickActionListener kind 20).
 */
package unnamed;

public class LoadingItem {
    private boolean loading;
    private final Object item;

    public LoadingItem(Object item) {
        this.item = item;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public Object getItem() {
        return item;
    }
}
