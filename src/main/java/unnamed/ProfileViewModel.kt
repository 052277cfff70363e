package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import flipboard.model.Magazine
import flipboard.toolbox.usage.UsageEvent

/** Form state of the magazine create-or-edit screen. */
class ProfileViewModel(
    /** Gives the context the screen runs in. */
    val contextProvider: () -> Any?,
    /** Gives the avatar URL of a user id. */
    val avatarUrlOf: (Any?) -> Any?
) : ViewModel() {
    var navFrom: String? = null
    /** The magazine being edited; null when a new one is made. */
    var magazine: Magazine? = null
    val magazineTitle = mutableStateOf(TextFieldValue())
    val magazineDescription = mutableStateOf(TextFieldValue())
    /** True when the magazine is private. */
    val magazineVisibility = mutableStateOf(false)
    /** True while the magazine is being saved. */
    val isSaving = mutableStateOf(false)
    var sectionId: String? = null
    var section: Section? = null
    var method: UsageEvent.MethodEventData? = null
    var addToHome = false

    /** The Flipboard account's profile image URL. */
    val avatarUrl: String? get() = avatarUrlOf("flipboard") as String?

    /** The name shown beside the avatar: the Flipboard account's full name, or its screen name when asked or unnamed. */
    fun displayName(screenname: Boolean): String? {
        val user = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")?.userService ?: return null
        return if (screenname || user.name.isNullOrBlank()) user.screenname else user.name
    }
}
