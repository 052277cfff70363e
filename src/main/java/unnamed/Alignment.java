/*
 * Lists alignment values: NONE, then START, END and CENTER, then the absolute sides.
 */
package unnamed;

public enum Alignment {
    NONE,
    START,
    END,
    CENTER,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    public boolean isRelative() {
        return this == START || this == END;
    }

    /** START and END turned into LEFT or RIGHT for the layout direction. */
    public Alignment toAbsoluteAlignment(boolean isRtl) {
        if (this == START) return isRtl ? RIGHT : LEFT;
        if (this == END) return isRtl ? LEFT : RIGHT;
        return this;
    }
}
