/*
 * The display size of a feed item's row; Undefined lets the adapter or the image pick one.
 */
package unnamed;

public enum ImageSize {
    Small,
    Medium,
    Large,
    FullPage,
    Undefined
}
