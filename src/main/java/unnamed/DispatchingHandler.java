package unnamed;

/** Observer of a request result for its target; kind names the request. Errors are reported. */
public final class DispatchingHandler extends Disposable3 {
    public final Object target;
    public final byte kind;

    public DispatchingHandler(Object target, byte kind) {
        super(kind);
        this.target = target;
        this.kind = kind;
    }

    /** Opens a tapped TV home tile's section; the target is the activity that shows the grid. */
    public final void openTvSection(com.flipboard.data.models.ValidSectionLink link) {
        SectionNavigator.forSection(link, null, null).open((android.content.Context) target, "tv_home");
    }
}
