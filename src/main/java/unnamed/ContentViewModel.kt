/*
 * Holds a comment repository, an optional pending job, and two flows starting at InitialState and
 * IdleEvent.
 */
package unnamed

public class ContentViewModel(public final val repository: CommentRepository) : BaseViewModel2() {
   public final var pendingJob: BrandState? = null

   public final val stateFlow: MutableFlowState = FlowFactory.create(InitialState)

   public final val eventFlow: MutableFlowState = FlowFactory.create(IdleEvent)
}
