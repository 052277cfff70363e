/*
 * Kind of motion a cover image makes.
 */
package unnamed;

public enum CoverAnimation {
    TRANSLATE_X,
    TRANSLATE_Y,
    ZOOM
}
