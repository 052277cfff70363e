package unnamed

import kotlin.reflect.KProperty

/** The push-notification permission prompt's stored state: when it was last shown (MainSettingsFragment.lastPromptTime). */
object NotificationPromptPrefs {
    var lastPromptTime: Long by MainSettingsFragment.lastPromptTime

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(NotificationPromptPrefs::lastPromptTime)
}
