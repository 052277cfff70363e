/*
 * Pairs a CollectorFlow with an ActionState built over that flow's itemView and the given error
 * info.
 */
package unnamed;

public final class ItemPresenterHolder {
    public final CollectorFlow holder;
    public final ActionState presenter;

    public ItemPresenterHolder(ErrorInfo errorInfo, CollectorFlow flow) {
        this.holder = flow;
        this.presenter = new ActionState(flow.itemView, errorInfo);
    }
}
