/*
 * Coroutine not started yet: the first resume runs block with the receiver, the second returns the
 * block's result.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class LazyContinuation extends Continuation3 {
    private final BinaryCallback block;
    private final Object receiver;
    /**
     * Step counter that only moves forward: 0 before the block runs, 1 while waiting for the
     * block's resumed result, 2 once completed.
     */
    private int label;

    public LazyContinuation(BinaryCallback block, Object receiver, Continuation completion) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is rethrown before either step does its work.
        switch (label) {
            case 0:
                // The label advances before the block is invoked, so a resume after the block
                // suspends lands in case 1 and returns that resumed value.
                label = 1;
                ResultChecks.throwOnFailure(result);
                return block.invoke(receiver, this);
            case 1:
                label = 2;
                ResultChecks.throwOnFailure(result);
                return result;
            default:
                // Any resume after the second one throws.
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
