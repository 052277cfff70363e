package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import flipboard.model.ConfigContentGuide;
import flipboard.model.FlipboardTvContentGroup;

/**
 * The TV home list: the rows TypedHolder builds from the TV content groups (section headers, item
 * carousels, grid rows of sections and publishers). A tapped tile or header opens its section.
 */
public final class ContentGuideAdapter extends RecyclerView.Adapter<BindableViewHolder> {
    public final Context context;
    public final ArrayList<RowItem> items = new ArrayList<>();
    public final DispatchingHandler handler;

    public ContentGuideAdapter(Context context) {
        this.context = context;
        this.handler = new DispatchingHandler(context, (byte) 0);
    }

    /** Rebuilds the rows of the presenter's TV groups from a pair of the content guide and the groups' sections. */
    public void buildRows(FlipboardTvPresenter presenter, List<FlipboardTvContentGroup> groups, kotlin.Pair<ConfigContentGuide, List<Section>> guideAndSections) {
        new TypedHolder(presenter, groups, (byte) 31).accept(guideAndSections);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (RowType.values()[viewType]) {
            case SECTION_GRID_ROW:
                return new SectionGridHolder(parent, handler, (byte) 1);
            case PUBLISHER_GRID_ROW:
                return new SectionGridHolder(parent, handler, (byte) 0);
            case ITEM_CAROUSEL:
                return new TvCarouselHolder(new RecyclerView(parent.getContext()));
            default:
                return new SectionLinkRowHolder(new TextView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(BindableViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /** A horizontal carousel of one section's items. */
    static final class TvCarouselHolder extends BindableViewHolder {
        TvCarouselHolder(RecyclerView list) {
            super(list);
            list.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        public void bind(RowItem item) {
            ((RecyclerView) containerView).setAdapter(new MultiTypeAdapter(item, (byte) 1));
        }
    }

    /** A section header; tapping it opens the section when the row has a link. */
    final class SectionLinkRowHolder extends BindableViewHolder {
        SectionLinkRowHolder(TextView view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            int padding = (int) (16 * view.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding / 2);
            view.setTextSize(20);
        }

        @Override
        public void bind(RowItem item) {
            SectionLinkRow row = (SectionLinkRow) item;
            ((TextView) containerView).setText(row.title);
            containerView.setOnClickListener(row.link == null ? null : v -> handler.openTvSection(row.link));
        }
    }
}
