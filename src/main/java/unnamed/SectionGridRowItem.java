/*
 * Row item of type SECTION_GRID_ROW that stores the given row list as passed.
 */
package unnamed;

import java.util.ArrayList;

public final class SectionGridRowItem extends RowItem {
    public final ArrayList rows;

    public SectionGridRowItem(ArrayList arrayList) {
        super(RowType.SECTION_GRID_ROW);
        this.rows = arrayList;
    }
}
