/*
 * Work that can be cancelled and reset.
 */
package unnamed;

public interface Cancelable {
    void cancel();

    void reset();
}
