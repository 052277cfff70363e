package unnamed

/**
 * Where HomeCarouselActivity opens; ProtocolCodec.createHomeCarouselIntent turns it into the page
 * index (0 home, 1 following, 2 explore, 3 notifications, 4 profile) and target extras.
 */
abstract class HomeCarouselTarget

/** Home page, on its create-board page. */
open class CreateBoardTarget : HomeCarouselTarget()

/** The topic picker of a signed-out user: the create-board page. */
class TopicPickerOptions : CreateBoardTarget()

/** Home page, on a section. */
open class SectionTarget(@JvmField val id: String) : HomeCarouselTarget()

class CoverStoriesRoute(id: String) : SectionTarget(id)

/** Following page, on a sub-tab. */
open class FeedTarget(@JvmField val id: String) : HomeCarouselTarget()

class TilesRoute(tabId: String) : FeedTarget(tabId)

/** Explore page, on a sub-tab. */
class MagazineTarget(@JvmField val id: String?) : HomeCarouselTarget()

/** Notifications page, on a tab. */
open class ProfileSubTabTarget(@JvmField val id: String?) : HomeCarouselTarget()

class NotificationsRoute(tabId: String?) : ProfileSubTabTarget(tabId)

/** Profile page. */
open class HomeTarget : HomeCarouselTarget()

class ProfileRoute : HomeTarget()
