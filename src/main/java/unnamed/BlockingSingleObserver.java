/*
 * Latch-based observer that blocks a caller until the first value, an error or completion arrives,
 * then returns the value or rethrows the error. Only the first value is kept, and upstream is
 * disposed as soon as it arrives. dispose may run before subscription; the flag it sets makes a
 * later subscription dispose at once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver extends CountDownLatch implements tz6, xp2 {
   public Object value;
   public Throwable error;
   public xp2 upstream;
   public volatile boolean disposed;

    @Override
    public final void a(final xp2 d) {
        this.upstream = d;
        // Covers dispose being called before the upstream arrived.
        if (this.disposed) {
            d.dispose();
        }

    }

    public final Object blockingGet() {
        if (this.getCount() != 0L) {
            try {
                this.await();
            } catch (InterruptedException e) {
                // An interrupted wait disposes upstream before the exception is thrown.
                this.dispose();
                throw m33.c(e);
            }
        }

        Throwable failure = this.error;
        if (failure != null) {
            throw m33.c(failure);
        } else {
            // Completion without any value returns null.
            return this.value;
        }
    }

    @Override
    public final void dispose() {
        this.disposed = true;
        xp2 upstream = this.upstream;
        if (upstream != null) {
            upstream.dispose();
        }

    }

    @Override
    public final void onComplete() {
        this.countDown();
    }

    @Override
    public final void onError(Throwable e) {
        // An error that arrives after a value is ignored, so the value wins.
        if (this.value == null) {
            this.error = e;
        }

        this.countDown();
    }

    @Override
    public final void onNext(Object t) {
        if (this.value == null) {
            this.value = t;
            // upstream must already be set through a; later values are ignored because value is
            // then non-null.
            this.upstream.dispose();
            this.countDown();
        }

    }

    public BlockingSingleObserver(int i) {
        super(i);
    }
}
