/*
 * Filters MembersListAdapter's rows by a query: a person row stays when its display name or user
 * name contains the query (ignoring case); headers always stay. An empty query shows every row.
 */
package unnamed;

import android.widget.Filter;

import flipboard.model.Commentary;

import java.util.ArrayList;
import java.util.Locale;

final class MembersFilter extends Filter {
    private final MembersListAdapter adapter;

    MembersFilter(MembersListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList<Object> rows = new ArrayList<>();
        for (Object item : adapter.allItems) {
            Commentary row = (Commentary) item;
            if (query.isEmpty() || "header".equals(row.type) || contains(row.authorDisplayName, query)
                    || contains(row.authorUsername, query)) {
                rows.add(row);
            }
        }
        FilterResults results = new FilterResults();
        results.values = rows;
        results.count = rows.size();
        return results;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.visibleItems.clear();
        adapter.visibleItems.addAll((ArrayList<?>) results.values);
        adapter.notifyDataSetChanged();
    }
}
