/*
 * Lets a cancellation interrupt the thread that created this handler, using an int state changed
 * by Unsafe compare-and-swap. State 0 means running. cancelAndDispose swaps 0 to 1 and disposes
 * the stored handle. onCancel swaps 0 to 2, interrupts the runner thread, then publishes 3.
 * Whichever call wins the swap from 0 decides the outcome.
 */
package unnamed;

import sun.misc.Unsafe;

public final class CancellableTaskState extends CompletionHandlerNode {
    public static final long stateOffset;
    private volatile int _state$volatile;
    public Disposable disposable;
    /**
     * Captured at construction, so the object must be built on the thread a cancellation should
     * interrupt.
     */
    public final Thread runnerThread = Thread.currentThread();

    static {
        try {
            stateOffset = UnsafeHolder.instance.objectFieldOffset(CancellableTaskState.class.getDeclaredField("_state$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwIllegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    public final void cancelAndDispose() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.instance;
            long offset = stateOffset;
            int intVolatile = unsafe.getIntVolatile(this, offset);
            if (intVolatile != 0) {
                // State 2 means onCancel is still between its swap and publishing 3, so this loop
                // spins until 3 appears.
                if (intVolatile == 2) {
                    continue;
                } else {
                    if (intVolatile != 3) {
                        // Reaching here in state 1, as on a second call, throws
                        // IllegalStateException.
                        throwIllegalState(intVolatile);
                        throw null;
                    }
                    // Clears the calling thread's interrupt flag left by onCancel.
                    Thread.interrupted();
                    return;
                }
            }
            int i = 1;
            if (unsafe.compareAndSwapInt(this, offset, intVolatile, i)) {
                Disposable disposable = this.disposable;
                if (disposable != null) {
                    disposable.dispose();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancel(Throwable th) {
        int intVolatile;
        Unsafe unsafe;
        long offset;
        do {
            unsafe = UnsafeHolder.instance;
            offset = stateOffset;
            intVolatile = unsafe.getIntVolatile(this, offset);
            if (intVolatile != 0) {
                // Once the state has left 0, this returns without interrupting again.
                if (intVolatile != 1 && intVolatile != 2 && intVolatile != 3) {
                    throwIllegalState(intVolatile);
                    throw null;
                }
                return;
            }
        } while (!unsafe.compareAndSwapInt(this, stateOffset, intVolatile, 2));
        this.runnerThread.interrupt();
        unsafe.putIntVolatile(this, offset, 3);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
