/*
 * Five image fit modes in declared order, with NONE first.
 */
package unnamed;

public enum ImageFitMode {
    NONE,
    FIT_TO_SCREEN,
    FIT_IF_BIGGER,
    FIT_HEIGHT,
    FIT_WIDTH
}
