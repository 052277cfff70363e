/*
 * Callback that receives one value.
 */
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
