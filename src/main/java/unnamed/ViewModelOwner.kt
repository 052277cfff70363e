package unnamed

import androidx.lifecycle.ViewModel

/** A screen that keeps its state in one view model. */
interface ViewModelOwner {
    fun viewModel(): ViewModel
}
