/*
 * A navigation bar or menu that can redraw its entries (KindedTaskRunnable kind 28).
 */
package unnamed;

public interface NavigationController {
    void refresh();
}
