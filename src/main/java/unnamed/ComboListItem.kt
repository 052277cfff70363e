package unnamed

import flipboard.model.TopicInfo
import io.reactivex.rxjava3.functions.Consumer

/** A board built from [topicInfo] is on the home: the carousel reloads its boards and shows that one. */
class ComboListItem(val presenter: HomeCarouselPresenter, val section: Section, val topicInfo: TopicInfo) : Consumer<Section> {
    override fun accept(added: Section) {
        presenter.reloadBoards(added.toc.remoteid)
    }
}
