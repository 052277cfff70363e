/*
 * Makes the rows of a section's page box (TopicPickerCloudAdapter mode 2).
 */
package unnamed;

import android.view.ViewGroup;

public final class PageBoxItemHolderFactory {
    private PageBoxItemHolderFactory() {
    }

    public static PageBoxItemHolder create(Section section, ViewGroup parent, boolean attach) {
        return new PageBoxItemHolder(parent);
    }
}
