/*
 * A suggestion row of the search suggestions (MultiTypeFeedAdapter mode 3): its text, and where the suggestion came
 * from ("recent_search" or "trending_search"); a tap searches it through the suggestions' listener.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;

public final class SearchSuggestionViewHolder extends RowViewHolder {
    public final MultiTypeFeedAdapter adapter;
    public final TextView textView;
    public String navFrom;

    public SearchSuggestionViewHolder(MultiTypeFeedAdapter adapter, ViewGroup parent) {
        super(DeviceUtils.inflate(parent, R.layout.search_auto_suggest, parent, false));
        this.adapter = adapter;
        this.textView = itemView.findViewById(R.id.search_auto_suggest_text);
        itemView.setOnClickListener(v -> {
            SearchViewListener listener = ((SuggestionsController) adapter.source).getListener();
            if (listener != null) {
                listener.invoke(textView.getText().toString(), navFrom);
            }
        });
    }
}
