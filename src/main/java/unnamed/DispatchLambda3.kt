/*
 * A bound reference to one of FollowTopicsViewModel's no-argument steps, picked by kind: 4 and 6 clear the search,
 * 5 ends the filter review (back to the landing page), 7 takes the typed title, 8 finishes the landing page (saves
 * the custom feed: a new board of the chosen sources under the title, or the edited board's source changes).
 */
package unnamed

import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.FunctionReferenceImpl

class DispatchLambda3(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Byte,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Action {
    override fun invoke(): Any? {
        // The flip screen's references (ComposeBridgeContent): 18 gallery, 19 camera, 20 add from a link, 21 clear the status.
        when (kind.toInt()) {
            18 -> return (receiver as ComposeBridgeContent).startGalleryAction()
            19 -> return (receiver as ComposeBridgeContent).startCameraAction()
            20 -> return (receiver as FlowHolder).onAddFromLinkClicked()
            21 -> return (receiver as FlowHolder).clearStatus()
        }
        val viewModel = receiver as FollowTopicsViewModel
        when (kind.toInt()) {
            4, 6 -> viewModel.clearSearch()
            5 -> {
                viewModel.advanceStep()
                viewModel.stepFlow.value = SetupStep.Landing
                viewModel.refresh()
            }
            7 -> viewModel.uiState.value = viewModel.uiState.value.copy(hasSearchTerm = viewModel.searchInput.value.isNotBlank())
            8 -> {
                val api = DeviceUtils.boardsApi(AppSessionManager.instance)
                val ids = viewModel.selectedTopicsFlow.value.map { it.id }
                val boardId = viewModel.boardId
                // An edited board gets the sources added and removed since it was loaded (colour -1: unchanged).
                val request = if (boardId != null) {
                    val saved = viewModel.boardSources.map { it.id }
                    api.updateBoard(boardId, (ids - saved.toSet()).ifEmpty { null }, (saved - ids.toSet()).ifEmpty { null }, -1)
                } else {
                    api.createBoard(viewModel.searchInput.value, null, ids)
                }
                // The editor closes as the save starts (CallbackAdapter kind 4), so a rejected or failed save is told in a toast.
                val context = AppSessionManager.instance.appContext
                request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { if (!it.success) ToastUtils.showError(context, it.errormessage ?: context.getString(R.string.something_wrong_error_message)) },
                    { ToastUtils.showError(R.string.something_wrong_error_message, context) })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
