package unnamed

import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention

/** Shared helpers. */
object NodeUtil {
    /** The author of a comment as a mention; null when the comment names no user. */
    @JvmStatic
    fun mentionOf(commentary: Commentary): Mention? {
        val userId = commentary.userId ?: return null
        return Mention(
            "flipboard/user%2F$userId",
            commentary.authorDisplayName ?: commentary.authorUsername ?: userId,
            "flipboard",
            userId,
            commentary.authorImage?.getFirstUrl(),
            username = commentary.authorUsername
        )
    }
}
