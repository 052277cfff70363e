package unnamed;

/** Observer of a request result for its target; kind names the request. Errors are reported. */
public final class DispatchingHandler extends ErrorReportingObserver implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final Object target;
    public final byte kind;

    public DispatchingHandler(Object target, byte kind) {
        super(kind);
        this.target = target;
        this.kind = kind;
    }

    /** Kind 0: AppSessionManager on an unmetered network. Kind 26: an account was created or signed in, so the profile page loads again. */
    @Override
    public final void accept(Object value) {
        if (kind == 0) {
            // Back on an unmetered network: the app's stale remote config files are fetched again.
            ((AppSessionManager) target).pauseTimers();
            return;
        }
        if (kind == 26) {
            ((ProfileView) target).refresh();
        }
    }

    /** Opens a tapped TV home tile's section; the target is the activity that shows the grid. */
    public final void openTvSection(com.flipboard.data.models.ValidSectionLink link) {
        SectionNavigator.forSection(link, null, null).open((android.content.Context) target, "tv_home");
    }
}
