package unnamed;

/** A row the user can select. */
public interface Selectable {
    void setSelected(boolean selected);

    boolean isSelected();
}
