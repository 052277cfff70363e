/*
 * A one-argument mapping function usable wherever RxJava takes a Function (Observable.map).
 */
package unnamed;

public interface ValueFunction extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
