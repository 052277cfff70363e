/*
 * Callback that receives one value.
 */
package unnamed;

public interface ValueConsumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
    void accept(Object value);
}
