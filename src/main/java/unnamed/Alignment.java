/*
 * Lists four alignment values: NONE, then START, END and CENTER.
 */
package unnamed;

public enum Alignment {
    NONE,
    START,
    END,
    CENTER;
}
