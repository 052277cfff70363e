/*
 * Suspension frame of awaitClose: the label reached, the block to run on close, and the result it
 * was resumed with. When resumed, awaitClose continues from label 1, which does not use the scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AwaitCloseFrame extends Continuation3 {
    private static final ProducerScopeHandle RESUMED_SCOPE = new ProducerScopeHandle() {
        @Override
        public void invokeOnClose(Function1 handler) {
        }
    };

    public int label;
    public Object result;
    public Callback block;

    public AwaitCloseFrame(Continuation3 completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CommonUtils2.Companion.awaitClose(RESUMED_SCOPE, block, this);
    }
}
