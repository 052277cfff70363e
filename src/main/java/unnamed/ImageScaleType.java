/*
 * Lists three image scale modes, with no behaviour attached to the constants.
 */
package unnamed;

public enum ImageScaleType {
    CENTER_CROP,
    FIT_CENTER,
    FIT_XY
}
