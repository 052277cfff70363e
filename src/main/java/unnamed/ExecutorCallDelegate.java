/*
 * Wraps another network call: cancel, execute, request, timeout, isExecuted and isCanceled go
 * straight to the delegate,
 * while enqueue hands the delegate a TaggedHolder that pairs this wrapper with the caller's
 * callback.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorCallDelegate implements Call {
    public final Executor callbackExecutor;
    public final Call delegate;

    public ExecutorCallDelegate(Executor callbackExecutor, Call delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final Call clone() {
        // The delegate is cloned and rewrapped with the same executor, so a clone keeps the
        // wrapping instead of exposing the bare delegate call.
        Call clonedDelegate = this.delegate.clone();
        Call result = new ExecutorCallDelegate(this.callbackExecutor, clonedDelegate);
        return result;
    }

    @Override
    public final Request request() {
        Request request = this.delegate.request();
        return request;
    }

    @Override
    public final Timeout timeout() {
        Timeout timeout = this.delegate.timeout();
        return timeout;
    }

    @Override
    public final void enqueue(Callback callback) {
        TaggedHolder wrapped = new TaggedHolder(this, callback);
        this.delegate.enqueue(wrapped);
    }

    @Override
    public final boolean isExecuted() {
        boolean executed = this.delegate.isExecuted();
        return executed;
    }

    @Override
    public final Response execute() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public final boolean isCanceled() {
        return this.delegate.isCanceled();
    }
}
