package unnamed;

/** Arrangements of an item post card: text over full-bleed media, media above text, media beside text, or text only. */
public enum ItemLayout {
    FULL_BLEED,
    IMAGE_TOP,
    IMAGE_RIGHT,
    NO_IMAGE
}
