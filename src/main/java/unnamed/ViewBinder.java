/*
 * List adapter over a list of objects, each shown as a card; subclasses fill a card from its object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Ids are just positions, so an item's id shifts when items before it are inserted or removed.
 */
public abstract class ViewBinder extends BaseAdapter {
    public List items;

    public ViewBinder(List items) {
        this.items = items;
    }

    public abstract void bindViewHolder(Context context, CardHolder cardHolder, Object obj);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its CardHolder in the view's tag, so binding reuses it; a new
        // CardHolder is made only when no view is offered.
        CardHolder holder = convertView != null ? (CardHolder) convertView.getTag() : new CardHolder(parent.getContext());
        // The subclass gets the parent's context and the item at this position.
        bindViewHolder(parent.getContext(), holder, items.get(position));
        return holder.root;
    }
}
