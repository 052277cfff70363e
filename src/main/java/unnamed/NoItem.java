/*
 * Marker that a lookup found no item (a stream value cannot be null).
 */
package unnamed;

public final class NoItem {
    public static final NoItem INSTANCE = new NoItem();

    private NoItem() {
    }
}
