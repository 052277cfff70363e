package unnamed;

/** The explore pager's page shown while its tabs load. */
public final class LoadingTabViewHolder extends ExploreRowViewHolder {
    public final ExploreLoadingView loadingView;

    public LoadingTabViewHolder(ExploreLoadingView loadingView) {
        super(loadingView);
        this.loadingView = loadingView;
    }
}
