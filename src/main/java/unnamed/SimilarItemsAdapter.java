/*
 * Rows of a SimilarItemsView: one tile (image and title) per similar article of the page's item; a tap
 * opens that article's detail in the section.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;

import java.util.List;

/**
 * Every count and bind reads the list passed in, so a position always maps to the item at the same
 * index; this adapter sends no change notices if the list is altered later.
 */
public final class SimilarItemsAdapter extends RecyclerView.Adapter<SimilarItemsAdapter.Holder> {
    public final Context context;
    public final Section section;
    public final List<FeedItem> items;

    public SimilarItemsAdapter(Context context, Section section, List<FeedItem> items) {
        this.context = context;
        this.section = section;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile is a third of the display's width, so about three fit across a full-width
        // row; a 1080 px wide display gives 360 px tiles, and each tile's height wraps its
        // content.
        TileItemView tile = new TileItemView(parent.getContext());
        int width = parent.getResources().getDisplayMetrics().widthPixels / 3;
        tile.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tile);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedItem item = items.get(position);
        holder.tile.getTitleView().setText(item.getTitle());
        // The image comes from the item's available image and loads into the tile's image view.
        ImageRequestBuilder request = ImageLoader.with(context);
        request.setImage(item.getAvailableImage());
        request.loadInto(holder.tile.getImageView());
        // The listener is set again on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.tile.setOnClickListener(view -> {
            FlipboardActivity activity = ToastUtils.findActivity(view);
            // The detail intent carries the item's id, the section's remote id and the label
            // "similar_items"; openItemForResult then opens it with the item and section.
            Intent intent = LinkHelper.createDetailIntent(activity, item.getId(), section.toc.getRemoteid(), "similar_items", false);
            LinkHelper.openItemForResult(activity, item, section, intent, null);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TileItemView tile;

        public Holder(TileItemView tile) {
            super(tile);
            this.tile = tile;
        }
    }
}
