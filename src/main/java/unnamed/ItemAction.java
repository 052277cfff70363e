/*
 * One row of a list dialog: the action its selection runs (DialogClickHandler action 4).
 */
package unnamed;

public final class ItemAction {
    public final Action onSelected;

    public ItemAction(Action onSelected) {
        this.onSelected = onSelected;
    }
}
