/*
 * Attribution of the install that is still to be reported (how the user came in, and the section
 * and addresses of that link), kept in the app preferences until an event reports and clears it.
 */
package unnamed

object PrivacyPolicyPrefs {
    @JvmField
    val instance: PrivacyPolicyPrefs = this

    /** Tells listeners that the privacy policy was shown again. */
    @JvmField
    val changes = EventBus()

    /** Records when the privacy policy was last shown, as the legal text of the [navFrom] screen. */
    fun markShown(navFrom: String, accepted: Boolean) {
        AppPreferences.get().edit().putLong("pref_key_privacy_policy_last_seen_seconds", System.currentTimeMillis() / 1000).apply()
        changes.post(navFrom)
    }

    var pendingMethod: String?
        get() = AppPreferences.get().getString("pending_attribution_method", null)
        set(value) = AppPreferences.get().edit().putString("pending_attribution_method", value).apply()

    var pendingSectionId: String?
        get() = AppPreferences.get().getString("pending_attribution_section_id", null)
        set(value) = AppPreferences.get().edit().putString("pending_attribution_section_id", value).apply()

    var pendingUrl: String?
        get() = AppPreferences.get().getString("pending_attribution_url", null)
        set(value) = AppPreferences.get().edit().putString("pending_attribution_url", value).apply()

    var pendingReferUrl: String?
        get() = AppPreferences.get().getString("pending_attribution_refer_url", null)
        set(value) = AppPreferences.get().edit().putString("pending_attribution_refer_url", value).apply()
}
