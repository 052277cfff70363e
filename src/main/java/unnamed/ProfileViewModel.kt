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
    var sectionId: String? = null
    var section: Section? = null
    var method: UsageEvent.MethodEventData? = null
    var addToHome = false
}
