/*
 * What changed in a section, as handed to the section's observers.
 */
package unnamed;

public enum UpdateEvent {
    BEGIN_UPDATE,
    END_UPDATE,
    NEW_SIDEBAR_DATA,
    NEW_TOC_ITEM,
    IN_PROGRESS,
    /** A feed update failed; the data is the error (FeedRefreshErrorHandler). */
    EXCEPTION
}
