/*
 * Holds the suspended state of CommentRepository.fetchComments. On resumption it stores the
 * result, sets the sign bit of label, and re-enters fetchComments with null and itself.
 */
package unnamed;

public final class ResumableCallContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final CommentRepository this$0;

    public ResumableCallContinuation(CommentRepository commentRepository, Continuation3 continuation) {
        super(continuation);
        this.this$0 = commentRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchComments(null, this);
    }
}
