/*
 * Shared Rx callbacks: EMPTY does nothing, ON_ERROR logs the error.
 */
package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A single instance acts as both a no-op Action and a no-op Consumer; EMPTY and its aliases
 * emptyConsumer, emptyAction, consumer, action and COMPLETE all point to it.
 */
public final class RxActions implements Action, Consumer<Object> {
    public static final RxActions EMPTY = new RxActions();
    public static final RxActions emptyConsumer = EMPTY;
    public static final RxActions emptyAction = EMPTY;
    public static final RxActions consumer = EMPTY;
    public static final RxActions action = EMPTY;
    /**
     * The error is logged as a warning under the tag "RxActions" with its stack trace and is not
     * rethrown; errorConsumer, errorHandler and ERROR refer to this same lambda.
     */
    public static final Consumer<Throwable> ON_ERROR = error -> Log.w("RxActions", "unhandled error", error);
    public static final Consumer<Throwable> errorConsumer = ON_ERROR;
    public static final Consumer<Throwable> errorHandler = ON_ERROR;
    public static final Consumer<Throwable> ERROR = ON_ERROR;
    public static final RxActions COMPLETE = EMPTY;

    private RxActions() {
    }

    @Override
    public void run() {
    }

    @Override
    public void accept(Object value) {
    }
}
