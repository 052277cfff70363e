/*
 * Callbacks of the sources panel that the content guide opens for a board: kind 0 adds the chosen
 * sources to the board, kind 1 (the search field) goes back to the guide.
 */
package unnamed

import flipboard.model.TocSection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ConfirmAction(val controller: SectionContentGuideController, val board: TocSection, val kind: Byte) : ActionHandler3 {
    override fun invoke(arg: Any?): Any? {
        if (kind.toInt() == 0) {
            val ids = (arg as List<*>).map { (it as BagBoardSourceItem).remoteId }
            DeviceUtils.boardsApi(AppSessionManager.instance).updateBoard(board.remoteid, ids, null, board.version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PlaceholderListener(controller, 0))
                .subscribe(EmptyObserver(0))
        } else {
            controller.resetFlipper()
        }
        return Unit
    }
}
