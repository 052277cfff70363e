/*
 * Shared helpers: a background modifier and argument checks of the long arithmetic.
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object SharedHelpers {
    @JvmField
    val RECTANGLE_SHAPE: Shape = RectangleShape

    /** Background in a color given as packed compose color bits. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic
    fun checkNonNegative(value: Long, role: String) {
        if (value < 0) throw IllegalArgumentException("$role ($value) must be >= 0")
    }

    @JvmStatic
    fun checkRoundingUnnecessary(condition: Boolean) {
        if (!condition) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }

    /** Host part of a URL, or null when there is no URL or it has no host. */
    @JvmStatic
    fun getHost(url: String?): String? = url?.let { Uri.parse(it).host }
}
