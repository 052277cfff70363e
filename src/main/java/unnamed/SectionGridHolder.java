/*
 * View holder for a grid row that shows either three section tiles (kind 1) or four publisher
 * tiles (any other kind), each tile with an image and a title. The constructor inflates the
 * matching layout, looks up the views for each tile and gives every tile a click listener that
 * carries its slot index and the dispatching handler. bind then takes the row's section links from
 * the item and fills one tile per link, loading its image and setting its title; tiles with no
 * link are hidden. The two row types use the fields differently, so each path in bind reads the
 * fields the constructor filled for that type.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.gui.FLMediaView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SectionGridHolder extends BindableViewHolder {

    /**
     * Outer tile views in display order, three for section rows and four for publisher rows; bind
     * indexes them by slot to show or hide each tile.
     */
    public final List tiles;
    // Publisher rows keep their tile images here, section rows their section links.
    public ArrayList images;
    // Publisher rows keep their tile titles here, section rows their tile images.
    public final List titles;
    // Publisher rows keep their section links here, section rows their tile titles.
    public List sectionLinks;
    /**
     * Set once at construction; 1 selects the section layout, and bind takes its publisher path
     * for 0.
     */
    public final byte kind;

    public SectionGridHolder(ViewGroup viewGroup, DispatchingHandler handler, byte kind) {
        // The row view must exist before super runs, so the layout is chosen in a static helper
        // from the argument rather than from the field.
        super(inflateRow(viewGroup, kind));
        this.kind = kind;
        View view = this.containerView;
        int i = 0;
        switch (kind) {
            case 1: {
                View[] arr = new View[3];
                arr[0] = view.findViewById(R.id.flipboard_tv_home_section_grid_row_tile_1);
                arr[1] = view.findViewById(R.id.flipboard_tv_home_section_grid_row_tile_2);
                arr[2] = view.findViewById(R.id.flipboard_tv_home_section_grid_row_tile_3);
                // Section rows give each tile's image and title its own row-level id, so those
                // lists are built straight from the row view.
                List list = this.tiles = java.util.Arrays.asList(arr);
                FLMediaView[] flMediaViews = new FLMediaView[3];
                flMediaViews[0] = (FLMediaView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_image_1);
                flMediaViews[1] = (FLMediaView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_image_2);
                flMediaViews[2] = (FLMediaView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_image_3);
                this.titles = java.util.Arrays.asList(flMediaViews);
                TextView[] textViews = new TextView[3];
                textViews[0] = (TextView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_title_1);
                textViews[1] = (TextView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_title_2);
                textViews[2] = (TextView) view.findViewById(R.id.flipboard_tv_home_section_grid_row_title_3);
                this.sectionLinks = java.util.Arrays.asList(textViews);
                for (Object tile : list) {
                    int next = i + 1;
                    // Throws if the counter has wrapped past Integer.MAX_VALUE; with three tiles
                    // this never happens.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ((View) tile).setOnClickListener(new NavigationClickListener(this, i, handler, (byte) 2));
                    i = next;
                }
                break;
            }
            default: {
                View[] arr2 = new View[4];
                arr2[0] = view.findViewById(R.id.flipboard_tv_home_publisher_grid_row_tile_1);
                arr2[1] = view.findViewById(R.id.flipboard_tv_home_publisher_grid_row_tile_2);
                arr2[2] = view.findViewById(R.id.flipboard_tv_home_publisher_grid_row_tile_3);
                arr2[3] = view.findViewById(R.id.flipboard_tv_home_publisher_grid_row_tile_4);
                List list = java.util.Arrays.asList(arr2);
                this.tiles = list;
                // Publisher tiles share one child id for the image and one for the title, so each
                // is looked up inside its own tile view; the lists keep tile order and are sized
                // from the tile count, 4.
                ArrayList imageViews = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    imageViews.add((ImageView) ((View) iterator.next())
                            .findViewById(R.id.flipboard_tv_home_publisher_grid_tile_image));
                }
                this.images = imageViews;
                Iterable tileViews = this.tiles;
                ArrayList titleViews = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(tileViews, 10));
                for (View tile : (Iterable<View>) tileViews) {
                    titleViews.add((TextView) tile.findViewById(R.id.flipboard_tv_home_publisher_grid_tile_title));
                }
                this.titles = titleViews;
                for (Object tile : this.tiles) {
                    int next = i + 1;
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ((View) tile).setOnClickListener(new NavigationClickListener(this, i, handler, (byte) 1));
                    i = next;
                }
                break;
            }
        }
    }

    private static View inflateRow(ViewGroup viewGroup, byte kind) {
        Context context = viewGroup.getContext();
        int inflated;
        if (kind == 1) {
            inflated = R.layout.flipboard_tv_home_section_grid_row;
        } else {
            inflated = R.layout.flipboard_tv_home_publisher_grid_row;
        }
        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // without adding it to the parent.
        return LayoutInflater.from(context).inflate(inflated, viewGroup, false);
    }

    @Override
    public final void bind(RowItem item) {
        byte kind = this.kind;
        List list = this.titles;
        View view = this.containerView;
        List tiles = this.tiles;
        if (kind == 0) {
            // Each bind replaces sectionLinks with the new item's links, so a reused holder shows
            // only the current item.
            this.sectionLinks = ((PublisherGridRowItem) item).sectionLinks;
            int slot = 0;
            // All four slots are visited on every bind, so tiles still shown for an earlier item
            // are hidden when the new item has fewer links.
            while (slot < 4) {
                ArrayList links = (ArrayList) this.sectionLinks;
                if (links == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionLinks");
                    throw null;
                }
                ValidSectionLink validSectionLink = (ValidSectionLink) CollectionsKt.getOrNull(links, slot);
                if (validSectionLink != null) {
                    ((View) tiles.get(slot)).setVisibility(View.VISIBLE);
                    ImageRequestBuilder imageRequestBuilder = ImageLoader.with(view.getContext());
                    imageRequestBuilder.setValidImage(validSectionLink.image);
                    imageRequestBuilder.loadInto((ImageView) this.images.get(slot));
                    ((TextView) list.get(slot)).setText(validSectionLink.title);
                } else {
                    ((View) tiles.get(slot)).setVisibility(View.INVISIBLE);
                }
                slot++;
            }
        } else {
            // The section path works like the publisher one but over three slots, with images
            // holding the item's links.
            this.images = ((SectionGridRowItem) item).rows;
            int slot = 0;
            while (slot < 3) {
                ArrayList links = this.images;
                if (links == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sectionLinks");
                    throw null;
                }
                ValidSectionLink validSectionLink2 = (ValidSectionLink) CollectionsKt.getOrNull(links, slot);
                if (validSectionLink2 != null) {
                    ((View) tiles.get(slot)).setVisibility(View.VISIBLE);
                    ImageRequestBuilder imageRequestBuilder2 = ImageLoader.with(view.getContext());
                    imageRequestBuilder2.setValidImage(validSectionLink2.image);
                    imageRequestBuilder2.into((FLMediaView) list.get(slot));
                    ((TextView) this.sectionLinks.get(slot)).setText(validSectionLink2.title);
                } else {
                    ((View) tiles.get(slot)).setVisibility(View.GONE);
                }
                slot++;
            }
        }
    }
}
