/*
 * The orders a list of followed items or magazines can be shown in: the user's own order, newest
 * first, or by title either way (read by FeedSortSwitchMap and SortOrderSwitchMap).
 */
package unnamed;

public enum SortOrder {
    MY_ORDER,
    MOST_RECENT,
    A_TO_Z,
    Z_TO_A
}
