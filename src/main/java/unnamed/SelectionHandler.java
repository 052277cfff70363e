/*
 * Told of the item a picker selected: a magazine, or a mention (SwitchRunnable's default kind and kind 18).
 */
package unnamed;

public interface SelectionHandler<T> {
    void handle(T item);
}
