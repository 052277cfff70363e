/*
 * Contract for binding an item holder to the data at a given position.
 */
package unnamed;

public interface ActionHandler2 {
    void bindItem(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);
}
