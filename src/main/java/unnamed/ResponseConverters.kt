package unnamed

import com.flipboard.data.models.ValidImage
import com.flipboard.networking.flap.response.Image

/** The same string, or null when it is blank. */
fun <T : CharSequence> T.nullIfBlank(): T? = if (isBlank()) null else this

fun Image.toValidImage(): ValidImage? = ImageConverter.toValidImage(this)
