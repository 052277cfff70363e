/*
 * Holds the suspended state of FeedRepository.refreshFlow. On resumption it stores the result and
 * calls refreshFlow again with this object, so refreshFlow can continue from label.
 */
package unnamed;

public final class FeedRefreshContinuation extends Continuation3 {
    public Flow flow;
    public FlowCollector collector;
    public Object result;
    public int label;
    public final FeedRepository repository;

    public FeedRefreshContinuation(FeedRepository feedRepository, Continuation3 continuation) {
        super(continuation);
        this.repository = feedRepository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshFlow(null, this);
    }
}
