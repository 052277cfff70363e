package unnamed

import android.content.Context

/** Sections that the app builds itself (no server feed), such as the Jira debug section. */
object SyntheticSection {
    @JvmStatic
    fun create(remoteId: String, feedType: String?, title: String, sidebar: List<Any?>?, sectionItems: List<Any?>?): SectionNavigator =
        SectionNavigator.registerSection(remoteId, feedType, title, sidebar, sectionItems)
}

/** Opens the section; onOpened may adjust the section intent before it starts. */
fun SectionNavigator.open(context: Context, navFrom: String, onOpened: ActionHandler3) =
    SectionNavigator.startSection(this, context, navFrom, null, null, null, onOpened, 0b111100)
