/*
 * Observer of a stream or of a holder's events. Each role overrides the methods its source calls.
 */
package unnamed;

public interface EventObserver {
    default void onEvent(Object source, Enum event, Object data) {
    }

    default void onSubscribe(DisposableResource disposable) {
    }

    default void onNext(Object value) {
    }

    default void onError(Throwable error) {
    }

    default void onComplete() {
    }
}
