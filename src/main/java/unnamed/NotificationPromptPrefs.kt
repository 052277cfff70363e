package unnamed

import kotlin.reflect.KProperty

/** The push-notification permission prompt's stored state: when it was last shown (SettingsFragment2.lastPromptTime). */
object NotificationPromptPrefs {
    var lastPromptTime: Long by SettingsFragment2.lastPromptTime

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(NotificationPromptPrefs::lastPromptTime)
}
