package unnamed;

/** A row of the TV home list (ContentGuideAdapter); its type picks the row's view holder. */
public abstract class RowItem {
    public final RowType type;

    public RowItem(RowType type) {
        this.type = type;
    }
}
