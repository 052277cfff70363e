/*
 * What the content drawer's rows read from an entry; the row kind comes from getItemType.
 */
package flipboard.model;

/**
 * Implementers must supply only getItemType, getIcon and getName. Every other method has a
 * default: null strings, 0 unread and false flags.
 */
public interface ContentDrawerListItem {
    int getItemType();

    String getIcon();

    String getName();

    /**
     * Falls back to getName, so an entry that overrides only getName also gets that value as its
     * title.
     */
    default String getTitle() {
        return getName();
    }

    default String getDescription() {
        return null;
    }

    default int getUnreadCount() {
        return 0;
    }

    default String getService() {
        return null;
    }

    default String getTitleSuffix() {
        return null;
    }

    default boolean isVerified() {
        return false;
    }

    default boolean isInvisible() {
        return false;
    }

    default boolean isDisabled() {
        return false;
    }

    default boolean hideImageURL() {
        return false;
    }

    default boolean canEdit() {
        return false;
    }
}
