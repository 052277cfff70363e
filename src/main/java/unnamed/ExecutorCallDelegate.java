/*
 * Wraps another network call: cancel, request, timeout and isExecuted go straight to the delegate,
 * while enqueue hands the delegate a TaggedHolder that pairs this wrapper with the caller's
 * callback.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallDelegate implements NetworkCall {
    public final Executor callbackExecutor;
    public final NetworkCall delegate;

    public ExecutorCallDelegate(Executor callbackExecutor, NetworkCall delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final NetworkCall clone() {
        // The delegate is cloned and rewrapped with the same executor, so a clone keeps the
        // wrapping instead of exposing the bare delegate call.
        NetworkCall clonedDelegate = this.delegate.clone();
        NetworkCall result = new ExecutorCallDelegate(this.callbackExecutor, clonedDelegate);
        return result;
    }

    @Override
    public final HttpRequest request() {
        HttpRequest request = this.delegate.request();
        return request;
    }

    @Override
    public final ValueHolder2 timeout() {
        ValueHolder2 timeout = this.delegate.timeout();
        return timeout;
    }

    @Override
    public final void enqueue(CallCallback callback) {
        TaggedHolder wrapped = new TaggedHolder(this, callback);
        this.delegate.enqueue(wrapped);
    }

    @Override
    public final boolean isExecuted() {
        boolean executed = this.delegate.isExecuted();
        return executed;
    }
}
