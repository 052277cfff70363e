/*
 * Maps a chosen category section to the stream used for board creation. It submits a first-launch
 * exit usage event for the category selector and follows the section's root topic when the account
 * does not follow it yet. It then returns the observed section passed through ComboListItem and
 * SectionResultMapper.
 */
package unnamed

import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent

class CategorySelectedMapper (val boardCreator: HomeCarouselPresenter,
	val topicInfo: TopicInfo) : io.reactivex.rxjava3.functions.Function<Section, io.reactivex.rxjava3.core.Observable<Any>> {

	override fun apply(section: Section): io.reactivex.rxjava3.core.Observable<Any> {
        val event: UsageEvent = UsageEvent.create(
            UsageEvent.EventAction.exit,
            UsageEvent.EventCategory.firstlaunch
        )
            .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.category_selector)
        val account = AppSessionManager.instance.getCurrentAccount()
        val method: UsageEvent.MethodEventData = if (account.hasUserId()) {
            if (account.hasNoFlipboardAccount()) UsageEvent.MethodEventData.anonymous_user else UsageEvent.MethodEventData.existing_user
        } else {
            UsageEvent.MethodEventData.unknown
        }

        event.set(UsageEvent.CommonEventData.method, method)
        event.set(
            UsageEvent.CommonEventData.nav_from,
            if (AppSessionManager.isFirstLaunch()) "firstlaunch" else "home_carousel"
        )
        event.set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
            .set(UsageEvent.CommonEventData.success, 1)
            .submit()

        val rootTopic = section.getMeta().rootTopic
        // Without a root topic nothing is followed. With one, the save runs only when that section
        // is not followed already, so repeat selections do not save it again.
        val rootTopicSection = if (rootTopic != null) AppSessionManager.instance.getCurrentAccount().getOrCreateSectionById(
            rootTopic
        ) else null

        if (rootTopicSection != null && !rootTopicSection.isFollowed()) {
            AppSessionManager.instance.getCurrentAccount()
                .saveSection(rootTopicSection, "find_your_passion", null, null, null, null)
        }

        return HomeRequests.addSection(section, "board_creation")
            .doOnNext(ComboListItem(boardCreator, section, topicInfo))
            .map(SectionResultMapper(section))
    }
}
