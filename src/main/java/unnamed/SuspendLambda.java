/*
 * Suspend lambda frame: the name the lambdas use for SuspendLambdaBase.
 */
package unnamed;

public abstract class SuspendLambda extends SuspendLambdaBase {
    public SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
