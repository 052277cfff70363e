/*
 * Wraps a ListenableFuture so it can be used as a ChainableFuture. Every method forwards straight
 * to the delegate, so completion, cancellation, listeners, results and timeouts all belong to the
 * wrapped future. The adapter keeps no state of its own.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Explicit converter from {@link ListenableFuture} to {@link ChainableFuture}.
 */
public
final class ListenableFutureAdapter extends ChainableFuture {
  public final ListenableFuture delegate;

  public ListenableFutureAdapter(ListenableFuture delegate) {
    // Fails fast with NullPointerException on a null delegate instead of failing at the first
    // forwarded call.
    delegate.getClass();
    this.delegate = delegate;
  }

  @Override
  public final boolean isDone() {
    return delegate.isDone();
  }

  @Override
  public final boolean isCancelled() {
    return delegate.isCancelled();
  }

  @Override
  public final void addListener(Runnable listener, Executor executor) {
    delegate.addListener(listener, executor);
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    // Cancelling here cancels the shared delegate, so every other holder of it sees the
    // cancellation too.
    return delegate.cancel(mayInterruptIfRunning);
  }

  @Override
  public final Object get() throws InterruptedException,
          ExecutionException {
    return delegate.get();
  }

  @Override
  public final Object get(long timeout, TimeUnit unit) throws InterruptedException,
          ExecutionException, TimeoutException {
    // Blocks for at most the given time and throws TimeoutException if the delegate has not
    // finished by then.
    return delegate.get(timeout, unit);
  }

  @Override
  public final String toString() {
    return delegate.toString();
  }
}
