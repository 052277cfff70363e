/*
 * The notifications screen's state per tab: the section that holds the tab's notifications and
 * the tab's unread count, shown as a badge.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import io.reactivex.rxjava3.subjects.BehaviorSubject

class NotificationRepository {
    val unreadCounts = HashMap<NotificationTab, Int>()

    /** Unread notifications over all tabs (the TOC badge shows while it is above zero). */
    val total: Int
        get() = unreadCounts.values.sum()
    /** The unread total, sent again whenever a tab's count changes. */
    @JvmField
    val totalChanges: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    private val sections = HashMap<NotificationTab, Section>()
    private val states = HashMap<NotificationTab, MutableStateFlow<NotificationsState>>()

    @Synchronized
    fun sectionFor(tab: NotificationTab): Section =
        sections.getOrPut(tab) { Section(false, tab.feedId, "notifications", null, "flipboard", null) }

    /**
     * The tab's page state; it follows the section's load start and end events. The tab's
     * notifications load as its page first asks for it (loading, unless no load could start).
     */
    @Synchronized
    fun stateFor(tab: NotificationTab): StateFlow<NotificationsState> = states.getOrPut(tab) {
        MutableStateFlow(NotificationsState(null, true)).also { follow(tab, it, true) }
    }

    /** Points the tab's page state at the tab's section, loading it when load is set. */
    private fun follow(tab: NotificationTab, flow: MutableStateFlow<NotificationsState>, load: Boolean) {
        val section = sectionFor(tab)
        flow.value = NotificationsState(section, load)
        section.listeners.subject.subscribe { event ->
            // A section the tab no longer shows (an earlier user's) is not followed.
            if (flow.value.section === section) when (event) {
                is LoadEnded -> flow.value = NotificationsState(section, false)
                is BooleanOption -> flow.value = NotificationsState(section, true)
            }
        }
        if (load && !FeedSectionUpdater.refreshSection(section, false, false)) flow.value = NotificationsState(section, false)
    }

    /** A tab the user has looked at has no unread notifications left. */
    fun markViewed(tab: NotificationTab, viewed: Boolean) {
        if (viewed) unreadCounts[tab] = 0
        totalChanges.onNext(total)
    }

    /** The session whose user the tabs belong to. */
    val manager: AppSessionManager
        get() = AppSessionManager.instance

    /** The user id the tabs were last reset for (MultiTypeDispatcher kind 17). */
    @JvmField
    var lastUid: String? = null

    init {
        // Another user's tabs start afresh: each change of user resets them (MultiTypeDispatcher kind 17).
        manager.userChangeSubject.stream.subscribe(MultiTypeDispatcher(this, 17))
    }

    /**
     * Forgets what a tab holds (its section and unread count), as for another user: the pages that
     * show the tab show its new section, loading it; with refresh a tab no page has asked for loads too.
     */
    @Synchronized
    fun resetTab(tab: NotificationTab, refresh: Boolean) {
        sections.remove(tab)
        unreadCounts.remove(tab)
        totalChanges.onNext(total)
        val flow = states[tab]
        if (flow != null) follow(tab, flow, true)
        else if (refresh) FeedSectionUpdater.refreshSections(listOf(sectionFor(tab)), false, false)
    }

    /** Reloads every tab's notifications from the server. */
    fun refresh() {
        FeedSectionUpdater.refreshSections(NotificationTab.entries.map { sectionFor(it) }, false, false)
    }

    companion object {
        @JvmField
        val instance = NotificationRepository()
    }
}

/** The app's one notifications state. */
fun notificationsRepository(): NotificationRepository = NotificationRepository.instance
