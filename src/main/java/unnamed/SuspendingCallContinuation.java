/*
 * Keeps a suspended SourceHolder.process call's locals in fields across suspension points. On
 * resumption it stores the incoming result, sets the sign bit of signFlags, and calls process
 * again with this continuation.
 */
package unnamed;

public final class SuspendingCallContinuation extends SuspendContinuation {
    // Locals saved across suspension points.
    public PendingTarget savedTarget;
    public String savedString;
    public String[] savedStrings;
    public int savedInt1;
    public int savedInt2;
    public int savedInt3;
    public Object result;
    public int signFlags;
    public final SourceHolder owner;

    public SuspendingCallContinuation(SourceHolder sourceHolder, SuspendContinuation continuation) {
        super(continuation);
        this.owner = sourceHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower flag bits unchanged.
        this.signFlags |= Integer.MIN_VALUE;
        return this.owner.process(null, 0, this);
    }
}
