/*
 * Builds the sources panel: inflates its layout, turns the current account's sections into a list
 * of BagBoardSourceItem rows, then attaches a RecyclerView adapter and a click handler on the
 * search field. A section is kept only if it is not a cover story and sourceFilter returns false
 * for it. Each row gets a title, which falls back to "Unknown", and the first image found among
 * the seed item, the topic image and the section's image URL. All of this runs once, in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.Image;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BagBoardSourcesPanel {
    public final View rootView;
    public final ActionHandler3 sourceFilter;

    public ArrayList<BagBoardSourceItem> items;

    public final ActionHandler3 onSourceSelected;

    public final ActionHandler3 onSearchClicked;

    public final MultiTypeFeedAdapter adapter;

    public BagBoardSourcesPanel(Context context, ActionHandler3 onSourceSelected, ActionHandler3 sourceFilter, ActionHandler3 onSearchClicked) {
        // Calling getClass() on a null reference throws NullPointerException, so a null context
        // fails here before anything is stored. The same idiom guards the inflated view, the
        // session instance, the sections list and the RecyclerView lookup.
        context.getClass();
        this.onSourceSelected = onSourceSelected;
        this.sourceFilter = sourceFilter;
        this.onSearchClicked = onSearchClicked;
        View rootView = View.inflate(context, R.layout.bag_board_sources, null);
        rootView.getClass();
        this.rootView = rootView;
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // The sections list is a CopyOnWriteArrayList, so the loop below walks a snapshot and does
        // not fail if sections change during it.
        CopyOnWriteArrayList<Section> sections = instance.getCurrentAccount().sections;
        sections.getClass();
        ArrayList list = new ArrayList<>();
        Object element;
        for (Object obj : sections) {
            element = obj;
            Section sectionState3 = (Section) element;
            // Cover stories are dropped without consulting sourceFilter. For the other sections,
            // sourceFilter must return a Boolean, and a true result drops the section.
            if (!sectionState3.isCoverStories() && !((Boolean) this.sourceFilter.invoke(sectionState3))) {
                list.add(element);
            }
        }

        ArrayList arrayList = new ArrayList(
                CollectionSizeKt.sizeOrDefault(list, 10)
        );
        // One item is added per kept section, in the same order as the account's sections.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Section section = (Section) iterator.next();
            String str = section.toc.getRemoteid();
            String titleForDisplay = section.getTitleForDisplay();
            if (titleForDisplay == null) {
                titleForDisplay = "Unknown";
            }
            String authorName = section.getAuthorName();
            FeedItem seedItem = section.tocItem;
            // Image lookup order is the seed item's available image, then the meta topic image,
            // then a new Image built from the info image URL. If none of these exists, the item
            // gets a null image.
            Image availableImage = seedItem == null ? null : seedItem.getAvailableImage();
            if (availableImage == null) {
                availableImage = section.getMeta().getTopicImage();
                if (availableImage == null) {
                    String imageUrl = section.toc.getImageUrl();
                    if (imageUrl != null) {
                        availableImage = new Image();
                        availableImage.setMediumURL(imageUrl);
                    }
                }
            }
            BagBoardSourceItem item = new BagBoardSourceItem(str, titleForDisplay, authorName, availableImage, !section.isMagazine(), false);

            arrayList.add(item);
        }
        // The item list is complete before the adapter is created and attached below.
        this.items = arrayList;
        View recyclerViewRoot = rootView.findViewById(R.id.bag_board_sources_recyclerview);
        recyclerViewRoot.getClass();
        RecyclerView recyclerView = (RecyclerView) recyclerViewRoot;
        this.adapter = new MultiTypeFeedAdapter(this, context);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        View searchField = this.rootView.findViewById(R.id.bag_board_search_field);
        View.OnClickListener onClickListener = new ClickRouter(this, (byte) 2);
        searchField.setOnClickListener(onClickListener);
    }


}
