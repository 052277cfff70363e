/*
 * A list row that shows one item of a section; a tap opens its item (ClickActionListener kind 10).
 */
package unnamed;

import android.view.View;

public class SectionItemHolder {
    public final View view;
    /** The row's item, bound before a tap can arrive. */
    public ListItemViewModel sectionItem;

    public SectionItemHolder(View view) {
        this.view = view;
    }
}
