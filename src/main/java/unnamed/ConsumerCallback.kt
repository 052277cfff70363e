/*
 * Board picks of the home carousel's board-creation page; kind 0: the presenter creates the board.
 */
package unnamed

import flipboard.model.TopicInfo

class ConsumerCallback(private val presenter: HomeCarouselPresenter, private val kind: Byte) : BoardSelectionCallback {
    override fun onBoardSelected(board: TopicInfo) {
        presenter.createBoard(board)
    }
}
