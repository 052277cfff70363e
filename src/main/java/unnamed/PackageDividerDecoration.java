/*
 * RecyclerView decoration that puts horizontal dividers between rows outside a package and the
 * package rows next to them. hasDividerAbove and hasDividerBelow decide this for each adapter
 * position. getItemOffsets reserves the gaps, and onDraw paints into them with one paint whose
 * color comes from a theme attribute. onDraw also fills headerPositions, and later draws consult
 * it. What gets painted above a row can therefore depend on which rows were drawn earlier.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;

import java.util.LinkedHashSet;

import kotlin.collections.CollectionsKt;

public final class PackageDividerDecoration extends RecyclerView.ItemDecoration {
    public final FeedAdapter adapter;
    /**
     * Pixel height used for the top gap of DividerStyled rows that request the package divider.
     * Every other divider uses the adapter's own height.
     */
    public final int dividerHeight;
    // positions drawn without any divider, so the next row draws the divider above itself
    public final LinkedHashSet<Integer> headerPositions;
    public final Paint paint;

    public PackageDividerDecoration(FeedAdapter adapter) {
        this.adapter = adapter;
        Context context = adapter.context;
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.package_divider_height);
        Paint paint = new Paint();
        paint.setColor(ThemeUtils.getThemeColor(R.attr.dividerDefault, context));
        this.paint = paint;
        headerPositions = new LinkedHashSet<>();
    }

    /**
     * True only for a row outside a package that asks for a divider below and whose next row
     * exists and is inside a package. The last row therefore never gets one.
     */
    public final boolean hasDividerBelow(PackageItem item, int i) {
        if (!item.inPackage) {
            if (item.showDividerBelow) {
                PackageItem neighbor = (PackageItem) CollectionsKt.getOrNull(adapter.rows, i + 1);
                return neighbor == null ? false : neighbor.inPackage;
            }
        }
        return false;
    }

    /**
     * True only for a row outside a package that asks for a divider above. At position 0 there is
     * no previous row, and that is enough unless the row is a LeadingItem. Otherwise the previous
     * row must be one of the list, provider, header, hidden, group header or spacer kinds.
     */
    public final boolean hasDividerAbove(PackageItem item, int i) {
        if (!item.inPackage) {
            if (item.showDividerAbove) {
                PackageItem neighbor = (PackageItem) CollectionsKt.getOrNull(adapter.rows, i - 1);
                return neighbor == null ? !(item instanceof HeaderRow) : neighbor instanceof ListItemViewModel || (neighbor instanceof ItemsProvider) || (neighbor instanceof HeaderRow) || (neighbor instanceof HiddenFeedItem) || (neighbor instanceof GroupHeaderRow) || (neighbor instanceof DividerItem) || false;
            }
        }
        return false;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int i;
        int position = recyclerView.getChildAdapterPosition(view);
        // -1 means the view currently has no adapter position, so no space is reserved for it.
        if (position == -1) {
            return;
        }
        PackageItem item = (PackageItem) adapter.rows.get(position);
        // The top gap depends on the row's style, while the bottom gap always uses the adapter
        // height.
        if ((item instanceof DividerStyled) && ((DividerStyled) item).usesPackageDivider()) {
            i = dividerHeight;
        } else {
            i = adapter.dividerHeight;
        }
        // Only the top and bottom are set. With package height 2 and adapter height 1, a
        // package-styled row with both dividers gets top 2 and bottom 1.
        rect.set(0, !hasDividerAbove(item, position) ? 0 : i, 0, !hasDividerBelow(item, position) ? 0 : adapter.dividerHeight);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        PackageItem item;
        float f;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(childAt);
            if (position != -1) {
                PackageItem currentItem = (PackageItem) this.adapter.rows.get(position);
                float width = (float) recyclerView.getWidth();
                boolean hasDividerAbove = hasDividerAbove(currentItem, position);
                boolean hasDividerBelow = hasDividerBelow(currentItem, position);
                // Rows with neither divider are added. Redrawing the same position adds nothing
                // new, because the set ignores repeats.
                if (!hasDividerBelow && !hasDividerAbove) {
                    LinkedHashSet linkedHashSet = headerPositions;
                    Integer valueOf = Integer.valueOf(position);
                    f = width;
                    linkedHashSet.add(valueOf);
                } else {
                    f = width;
                }
                // A divider is also painted above when the previous position was recorded in
                // headerPositions during an earlier pass.
                if (hasDividerAbove || this.headerPositions.contains(Integer.valueOf(position - 1))) {
                    float top = (float) childAt.getTop();
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    // The divider ends just above the top margin and starts one divider height
                    // higher. For example, top 100, margin 4 and height 2 paint from 94 to 96. The
                    // cast requires the child to use margin layout params.
                    float dividerBottom = top - ((float) ((ViewGroup.MarginLayoutParams) layoutParams).topMargin);
                    item = currentItem;
                    canvas.drawRect(0.0f, dividerBottom - ((item instanceof DividerStyled) && ((DividerStyled) item).usesPackageDivider() ? dividerHeight : this.adapter.dividerHeight), f, dividerBottom, this.paint);
                }
                if (hasDividerBelow) {
                    float bottom = (float) childAt.getBottom();
                    ViewGroup.LayoutParams layoutParams2 = childAt.getLayoutParams();
                    // Below a row, the divider starts after the bottom margin and spans the full
                    // RecyclerView width. For example, bottom 200, margin 0 and adapter height 1
                    // paint from 200 to 201.
                    float dividerTop = bottom + ((float) ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin);
                    canvas.drawRect(0.0f, dividerTop, f, dividerTop + ((float) this.adapter.dividerHeight), this.paint);
                }
            }
        }
    }
}
