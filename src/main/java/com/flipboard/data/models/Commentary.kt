package com.flipboard.data.models

/**
 * One comment as the app shows it: its id, type and text, who wrote it, the thread and the
 * comment it replies to, the links in its text, and whether it is hidden or may be removed.
 */
class Commentary(
    @JvmField val id: String,
    @JvmField val type: String? = null,
    @JvmField val text: String? = null,
    @JvmField val userId: String? = null,
    @JvmField val threadId: String? = null,
    @JvmField var parentId: String? = null,
    @JvmField val authorUsername: String? = null,
    @JvmField val authorDisplayName: String? = null,
    @JvmField val authorImage: ValidImage? = null,
    @JvmField val sectionLinks: List<ValidSectionLink>? = null,
    @JvmField val dateCreated: Long = 0,
    @JvmField val hidden: Boolean? = null,
    @JvmField val canRemove: Boolean? = null
) {
    /** The comments this one replies to, outermost first. */
    @JvmField val ancestors = ArrayList<Commentary>()

    /** Users a reply to this comment mentions, by id. */
    @JvmField val mentions = HashMap<String, Mention>()

    /** The comment this one replies to (a posted reply gets it set). */
    var parentCommentId: String?
        get() = parentId
        set(value) { parentId = value }

    companion object
}
