package unnamed;

/** A text's alignment code, as Compose's TextAlign numbers it (3 = centre). */
public final class TextOverflowPolicy {
    public final int value;

    public TextOverflowPolicy(int value) {
        this.value = value;
    }
}
