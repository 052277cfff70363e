/*
 * Board update result in the content guide (kind 0): back to the guide, showing the board's new
 * sources.
 */
package unnamed

import flipboard.model.BoardsResponse
import io.reactivex.rxjava3.functions.Consumer

class PlaceholderListener(val controller: SectionContentGuideController, val kind: Byte) : Consumer<BoardsResponse> {
    override fun accept(response: BoardsResponse) {
        controller.resetFlipper()
        SectionContentGuideController.populateSourceRows(controller, response)
    }
}
