/*
 * A mapping step of a stream: RxJava's Function under the app's name.
 */
package unnamed;

public interface Sink<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
}
