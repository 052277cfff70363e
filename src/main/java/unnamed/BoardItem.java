/*
 * A row of a boards list (BoardsAdapter.items); BoardRow is the row that shows one board's section.
 */
package unnamed;

public interface BoardItem {
}
