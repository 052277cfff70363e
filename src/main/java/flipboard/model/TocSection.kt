/*
 * The identity of a section in the user's table of contents: remote id, feed type, title, owner
 * and the flags the app keeps with it.
 */
package flipboard.model

import unnamed.BaseModel

class TocSection(var remoteid: String = "", var feedType: String? = null) : BaseModel() {
    var title: String? = null
    var sectionTitle: String? = null
    var description: String? = null
    var service: String? = null
    var userid: String? = null
    var imageUrl: String? = null
    var image: Image? = null
    var _private = false
    var isFollowingAuthor = false
    var isBlockingAuthor = false
    var rootTopic: TopicInfo? = null
    var boardId: String? = null
    var version = 0
    var prominenceOverrideType: String? = null
    var subsections: List<TocSection>? = null
}
