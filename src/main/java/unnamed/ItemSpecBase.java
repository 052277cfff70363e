/*
 * Base of the item specs: keeps the value it is made with (FeedItemSpec gives none).
 */
package unnamed;

public abstract class ItemSpecBase {
    public final Object value;

    public ItemSpecBase(Object value) {
        this.value = value;
    }
}
