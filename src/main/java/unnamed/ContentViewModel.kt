/*
 * Holds a comment repository, an optional pending job, and two flows starting at InitialState and
 * IdleEvent.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

public class ContentViewModel(public final val repository: CommentRepository) : ViewModel() {
   public final var pendingJob: BrandState? = null

   public final val stateFlow: MutableStateFlow<Any> = MutableStateFlow(InitialState)

   public final val eventFlow: MutableStateFlow<Any> = MutableStateFlow(IdleEvent)
}
