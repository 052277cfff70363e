/*
 * The list a boards adapter draws through; refresh shows its rows again after one changed.
 */
package unnamed;

public interface ListDelegate {
    void refresh();
}
