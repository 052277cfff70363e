/*
 * Observer of a source that ends with one value, an error, or nothing.
 */
package unnamed;

public interface ResultObserver {
    void onSuccess(Object value);

    void onError(Throwable error);

    void onComplete();
}
