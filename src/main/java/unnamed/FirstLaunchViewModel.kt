package unnamed

import androidx.lifecycle.ViewModel

/** View model of the first-launch cover; it holds no state of its own. */
class FirstLaunchViewModel : ViewModel()
