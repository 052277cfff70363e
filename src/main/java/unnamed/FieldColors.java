package unnamed;

/** Colours of a text field of the custom-feed editor: its text and cursor colour. */
public final class FieldColors {
    public final long textColor;

    public FieldColors(long textColor) {
        this.textColor = textColor;
    }
}
