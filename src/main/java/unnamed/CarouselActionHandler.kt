package unnamed

import io.reactivex.rxjava3.functions.Consumer

/**
 * The home carousel's handler of the session events (HomeCarouselPresenter): when the user's list of sections
 * changes (a section followed, unfollowed or moved) or another user's session is loaded, the boards are reloaded,
 * which rebuilds the pages from the sections.
 */
class CarouselActionHandler(val presenter: HomeCarouselPresenter) : Consumer<Any> {
    override fun accept(event: Any) {
        if (event is SectionsChangedEvent || event is UserLoadedEvent) presenter.reloadBoards()
    }
}
