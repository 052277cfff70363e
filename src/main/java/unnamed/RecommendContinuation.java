/*
 * Holds the suspended state of RecommendRepository.getRecommendFeedItems. On resumption it saves
 * the result and calls that method again with itself, letting it continue from the saved label.
 */
package unnamed;

public final class RecommendContinuation extends Continuation3 {
    public RecommendFlow flow;
    public RecommendCollector collector;
    public Object result;
    public int label;
    public final RecommendRepository repository;

    public RecommendContinuation(RecommendRepository repository, Continuation3 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.repository.getRecommendFeedItems(null, this);
    }
}
