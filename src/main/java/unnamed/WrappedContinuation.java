/*
 * Continuation frame for CommentThreadController.refreshThread. On resume it saves the incoming
 * value in result, sets the top bit of label, and calls refreshThread again with false and itself,
 * returning whatever that call returns.
 */
package unnamed;

public final class WrappedContinuation extends Continuation3 {
    public final CommentThreadController owner;
    public boolean flag;
    public Object result;
    public int label;

    public WrappedContinuation(CommentThreadController commentThreadController, Continuation3 continuation) {
        super(continuation);
        this.owner = commentThreadController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshThread(false, this);
    }
}
