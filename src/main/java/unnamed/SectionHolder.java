/*
 * Holds one value that may be null, so a stream can carry "nothing found" as an item: a looked-up
 * section (or an image URL) or null.
 */
package unnamed;

public final class SectionHolder {
    public final Object value;

    public SectionHolder(Object value) {
        this.value = value;
    }
}
