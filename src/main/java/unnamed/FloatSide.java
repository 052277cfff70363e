package unnamed;

/** The corner of a text block that a floating image takes out of the text. */
public enum FloatSide {
    TOP_RIGHT,
    BOTTOM_RIGHT
}
