package unnamed

import com.flipboard.data.models.Commentary
import flipboard.model.toValidImage
import flipboard.model.toValidSectionLink

/** Turns the server's commentary records into the app's Commentary model. */
object CommentaryMapper {
    /** A record of who commented or contributed; its user id doubles as the id. */
    @JvmStatic
    fun toDataModel(commentary: flipboard.model.Commentary): Commentary = Commentary(
        id = commentary.userid.orEmpty(),
        type = commentary.type,
        userId = commentary.userid,
        authorUsername = commentary.authorUsername,
        authorDisplayName = commentary.authorDisplayName,
        authorImage = commentary.authorImage?.toValidImage(),
        sectionLinks = commentary.sectionLinks?.mapNotNull { it.toValidSectionLink() },
    )

    /** The app's model of a comment the server sent back, in the thread it was posted to. */
    fun toCommentary(node: CommentNode, threadId: String? = null): Commentary = node.toCommentary(threadId)
}
