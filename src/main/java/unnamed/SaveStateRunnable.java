/*
 * Kind 1 runs on the main thread after a SectionPaginator commits its pages: the presenter's page
 * adapter takes the new page list and tells the flip view and the scrubber.
 */
package unnamed;

public final class SaveStateRunnable implements Action {
    public final SectionPaginator paginator;
    public final byte kind;

    public SaveStateRunnable(SectionPaginator paginator, byte kind) {
        this.paginator = paginator;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        SectionViewAdapter adapter = paginator.pageSource.presenter.items;
        if (adapter != null) {
            adapter.groups = paginator.pages;
            adapter.dataSetObservable.notifyChanged();
        }
        return kotlin.Unit.INSTANCE;
    }
}
