/*
 * Disposes by calling release on the held StateHolder. Both switch branches do the same thing, so
 * kind never changes the outcome.
 */
package unnamed;

public final class DisposableAction implements DisposeHandle {
    public final byte kind;
    public final StateHolder holder;

    public DisposableAction(StateHolder stateHolder, byte b) {
        this.kind = b;
        this.holder = stateHolder;
    }

    @Override // unnamed.DisposeHandle
    public final void dispose() {
        switch (this.kind) {
            case 0:
                this.holder.release();
                return;
            default:
                this.holder.release();
                return;
        }
    }
}
