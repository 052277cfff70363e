/*
 * The federated (ActivityPub) services whose server the user picks in the instance selector
 * (InjectableFragment), by the service id that screen is opened with.
 */
package unnamed

enum class ServiceHandle(val id: String, val displayName: String) {
    MASTODON("mastodon", "Mastodon"),
    PIXELFED("pixelfed", "Pixelfed"),
}

object ServiceRegistry {
    @JvmField
    val entries: List<ServiceHandle> = ServiceHandle.entries

    @JvmField
    val map: Map<String?, ServiceHandle> = entries.associateBy { it.id }

    /** A config service this version can sign in to: it names no minimum app version, or this version meets it. */
    @JvmStatic
    fun isSupported(service: flipboard.model.ConfigService): Boolean {
        val min = service.minAndroidVersion?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return true
        val current = flipboard.app.BuildConfig.VERSION_NAME.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(min.size, current.size)) {
            val diff = current.getOrElse(i) { 0 } - min.getOrElse(i) { 0 }
            if (diff != 0) return diff > 0
        }
        return true
    }
}
