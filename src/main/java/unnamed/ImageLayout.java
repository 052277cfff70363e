/* How an ItemPostTabletView arranges its image and text; chosen in setItem and used when measuring and laying out. */
package unnamed;

public enum ImageLayout {
    NO_IMAGE,
    FULL_BLEED,
    FULL_BLEED_ONE_UP,
    IMAGE_TOP,
    IMAGE_RIGHT,
    IMAGE_RIGHT_FULL_HEIGHT
}
