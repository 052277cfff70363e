package unnamed;

/** A row of the custom-feed cover list; itemViewType 0 is info text, 3 the info button, any other a magazine tile. */
public abstract class ValueBase {
    public final int itemViewType;

    public ValueBase(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public ValueBase() {
        this(0);
    }
}
