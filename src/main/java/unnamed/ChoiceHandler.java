package unnamed;

/** A row tap in a custom-feed filter section (kind 2 included, 3 excluded filters): hands the filter on. */
public final class ChoiceHandler implements ActionHandler3 {
    public final ActionHandler3 onSelected;
    public final byte kind;

    public ChoiceHandler(ActionHandler3 onSelected, byte kind) {
        this.onSelected = onSelected;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return onSelected.invoke(item);
    }
}
