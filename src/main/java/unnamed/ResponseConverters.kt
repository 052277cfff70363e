package unnamed

import com.flipboard.data.models.ValidImage
import com.flipboard.data.models.ValidSectionLink
import com.flipboard.networking.flap.response.Image
import com.flipboard.networking.flap.response.SectionLink

/** The same string, or null when it is blank. */
fun <T : CharSequence> T.nullIfBlank(): T? = if (isBlank()) null else this

fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this

fun Image.toValidImage(): ValidImage? = ImageConverter.toValidImage(this)

/** Null when the link has no remote id to open. */
fun SectionLink.toValidSectionLink(): ValidSectionLink? {
    val id = remoteid?.nullIfBlank() ?: return null
    return ValidSectionLink(id, type, feedType, title, image?.toValidImage(), userId, username, service)
}
