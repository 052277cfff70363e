/*
 * Builds the row view for one search auto-suggest entry. It inflates the row layout and tints its
 * icon with the theme's reduced-contrast button color. Clicks anywhere on the row go to the
 * adapter's source through a ClickActionListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SearchAutoSuggestViewHolder extends RowViewHolder {
    /**
     * Entry 0 describes itemTextView and entry 1 describes imageView. The constructor reads index
     * 1 for the icon, so the order must stay as it is.
     */
    public static final KProperty[] delegatedProperties = {new PropertyGetterImpl(SearchAutoSuggestViewHolder.class, "itemTextView", "getItemTextView()Landroid/widget/TextView;", 0), new PropertyGetterImpl(SearchAutoSuggestViewHolder.class, "imageView", "getImageView()Landroid/widget/ImageView;", 0)};
    public final ReadOnlyProperty itemTextView = ViewBindings.bindView(this.itemView, R.id.search_auto_suggest_text);

    public SearchAutoSuggestViewHolder(MultiTypeFeedAdapter multiTypeFeedAdapter, ViewGroup viewGroup) {
        super(DeviceUtils.inflate(viewGroup, R.layout.search_auto_suggest, viewGroup, false));
        View viewRoot = this.itemView;
        KProperty property = delegatedProperties[1];
        // The icon is resolved once in the constructor rather than kept in a field.
        ImageView imageView = (ImageView) ViewBindings.bindView(viewRoot, R.id.search_auto_suggest_icon).getValue(this, property);
        Context context = viewRoot.getContext();
        context.getClass();
        // The tint is read from the row's own context, so it follows the theme the view was
        // inflated with.
        imageView.setColorFilter(ColorFilters.forColor(ThemeUtils.getThemeColor(R.attr.buttonReducedContrast, context)));
        // The adapter's source must be a SearchSuggestion, or this cast throws
        // ClassCastException.
        SearchSuggestion source = (SearchSuggestion) multiTypeFeedAdapter.source;
        viewRoot.setOnClickListener(new ClickActionListener(source, this, (byte) 26));
    }
}
