/*
 * One user communication (tip, dialog, edu screen, snackbar...) the app can show: its kind, how it
 * is shown, its texts and buttons, the action behind the accept button, and edu pages.
 */
package flipboard.model

import unnamed.BaseModel
import unnamed.HintOrientation

class UserCommsItem(
    val id: String,
    val type: UserCommsType,
    val title: String?,
    val description: String?,
    val displayStyleType: UserCommsDisplayType,
    val acceptButtonTitle: String?,
    val closeButtonTitle: String?,
    val acceptButtonAction: UserCommsAction?,
    val pages: List<UserCommsPage>?,
    val duration: Int = 0,
    val orientation: HintOrientation? = null) : BaseModel()

enum class UserCommsType { DIALOG, DIRECT_RESPONSE, EDU, TOOLTIP }

enum class UserCommsDisplayType { BUTTON_TOAST, FULL_SCREEN, HINT, MODAL, NOTIFICATION_BANNER, SLIDE_UP_SHEET, SNACKBAR }

enum class UserCommsActionType { CUSTOM, SEQUENCE, URL, USER_COMM }

/** What the accept button does: open a URL, show the user comm named by value, or a custom step. */
class UserCommsAction(val type: UserCommsActionType, val value: String?) : BaseModel()

/** One page of a full-screen edu prompt. */
class UserCommsPage(
    val id: String?,
    val title: String?,
    val image: Image?,
    val text: String?,
    val darkImage: Image?,
    val footnote: String?) : BaseModel(), java.io.Serializable

/** Reply of the user-comms endpoint. */
class UserCommsResponse(val results: List<UserCommsItem> = emptyList()) : BaseModel()
