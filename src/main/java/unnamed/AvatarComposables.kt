/*
 * Author avatar: the image at avatarUrl in a bordered circle of the given size (dp), clickable.
 * Also formats comment times relative to now.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Draws an author avatar and formats comment times. avatar builds one modifier chain and passes
 * it, with the URL, to ImageComposables.asyncImage, which shows the picture; formatRelativeTime
 * works on its own.
 */
object AvatarComposables {
    @JvmStatic
    fun avatar(
        size: Float,
        name: String,
        avatarUrl: String?,
        modifier: Modifier?,
        contentDescription: String?,
        placeholder: Painter?,
        textSize: Long,
        background: Color,
        borderColor: Long,
        borderWidth: Float,
        showInitial: Boolean,
        onClick: Callback,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        // The clip comes before the background, so the fill stays inside the circle. borderColor
        // is a packed colour turned into a Color through its unsigned bits, and a tap anywhere in
        // the sized area calls onClick.
        val avatarModifier = (modifier ?: Modifier).size(size.dp).clip(CircleShape).background(background)
            .border(borderWidth.dp, Color(borderColor.toULong()), CircleShape).clickable { onClick.invoke() }
        ImageComposables.asyncImage(avatarUrl, contentDescription ?: name, avatarModifier, composer, 0, 0)
    }

    /**
     * The time is measured against the current clock at minute resolution, so seconds-old times
     * read as the current minute.
     */
    @JvmStatic
    fun formatRelativeTime(context: Context, time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
