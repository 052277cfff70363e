/*
 * Holds the suspended state of SessionRepository.execute between resumptions. invokeSuspend stores
 * the resumed value in result and sets the sign bit of label. It then calls execute again with
 * null and zero arguments, passing itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation3 {
    public int label;
    public final SessionRepository owner;
    public kotlinx.coroutines.sync.Mutex savedCoroutine;
    public Object savedArg0;
    public long savedLong;
    public Object savedArg1;
    public Object result;

    public SuspendContinuation4(SessionRepository sessionRepository, Continuation3 continuation) {
        super(continuation);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, 0L, null, this);
    }
}
