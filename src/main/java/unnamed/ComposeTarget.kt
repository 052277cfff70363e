/*
 * Where a text post from the composer goes (MentionLinksUploader): a plain post, a post in a section
 * (its remote id), or a reply (the parent post's id).
 */
package unnamed

open class ComposeTarget

class SectionComposeTarget(val sectionId: String) : ComposeTarget()

class ReplyComposeTarget(val parentId: String) : ComposeTarget()
