package unnamed;

/** How an ad impression came about: shown, skipped, or never placed. */
public enum ImpressionType {
    IMPRESSION,
    SKIPPED,
    UNPLACED
}
