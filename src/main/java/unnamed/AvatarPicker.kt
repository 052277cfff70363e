package unnamed

import android.widget.ImageView
import flipboard.activities.FlipboardActivity

/**
 * The new account's avatar on the details screen, kept by the avatar holder ([AudioRoutingMonitor]) as Edit profile's:
 * [imageView] shows the default avatar until a picture is chosen, a tap on it offers to take a photo, choose an image
 * or remove it, and [onChange] runs after each change. [value] is the chosen avatar (null while unchanged).
 */
class AvatarPicker(activity: FlipboardActivity, val imageView: ImageView, val onChange: () -> Any?) {
    val holder = AudioRoutingMonitor(activity, imageView, null).apply { callback = onChange }

    val value: String? get() = holder.value as String?
}
