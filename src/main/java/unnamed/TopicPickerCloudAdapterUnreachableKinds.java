/*
 * App code of TopicPickerCloudAdapter left out of the build: mode 2 (the "more like this" page boxes of a TV video feed),
 * which nothing in the tree constructs; PageBoxItemHolder, PageBoxItemHolderFactory and PageBoxItem exist nowhere. Moved
 * verbatim: the constructor and the mode's create and bind arms.
 */
package unnamed;

import java.util.ArrayList;

final class TopicPickerCloudAdapterUnreachableKinds {
    int type;
    Object helper;
    Object viewPool;
    Object source;

    TopicPickerCloudAdapterUnreachableKinds(Section sectionState, TvVideoFeed videoFeedContext, ArrayList moreLikeThisInSection) {
        type = 2;
        // These getClass() calls act as null checks: a null argument throws NullPointerException
        // before any field is stored.
        sectionState.getClass();
        videoFeedContext.getClass();
        helper = sectionState;
        viewPool = videoFeedContext;
        source = moreLikeThisInSection;
    }

    Object create(Object parent) {
        switch (type) {
            default: {
                int pageBoxViewType = PageBoxItemHolder.VIEW_TYPE;
                // The page box holder is built from the section state alone; parent and the false
                // flag pass through as they are.
                return PageBoxItemHolderFactory.create((Section) helper, parent, false);
            }
        }
        return null;
    }

    void bind(Object holder, int position) {
        switch (type) {
            default: {
                final PageBoxItemHolder pageBoxItemHolder = (PageBoxItemHolder) holder;
                final PageBoxItem item = (PageBoxItem) ((ArrayList) source).get(position);

                // In mode 2 viewPool holds the TvVideoFeed, not a view pool.
                TvVideoFeed feedContext = (TvVideoFeed) this.viewPool;

                // Binds the wrapped item with the "pagebox" label and a false flag.
                pageBoxItemHolder.bind(item.item, feedContext, false, "pagebox");
                break;
            }
        }
    }
}
