package unnamed;

/** A row tap in a custom-feed source section (kind 0 magazines, 1 other sources): hands the row's item on. */
public final class SectionPickerHandler implements ActionHandler3 {
    public final ActionHandler3 onSelected;
    public final byte kind;

    public SectionPickerHandler(ActionHandler3 onSelected, byte kind) {
        this.onSelected = onSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return onSelected.invoke(item);
    }
}
