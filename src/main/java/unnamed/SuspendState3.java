/*
 * invokeSuspend saves the result, sets the top bit of labelBits and re-enters RxActions.run with
 * this object as its only non-null argument.
 */
package unnamed;

public final class SuspendState3 extends Continuation3 {
    public FlowState session;
    public StateProvider provider;
    public Object result;
    public int labelBits;

    public SuspendState3(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return RxActions.run(null, null, this);
    }
}
