/*
 * Install-attribution ids from Adjust, kept in the app preferences: the tracker token of the link
 * the app was installed from, and the campaign and ad group of that tracker.
 */
package unnamed

object TrackingIds {
    var trackerToken: String?
        get() = AppPreferences.get().getString("adjust_tracker_token", null)
        set(value) = AppPreferences.get().edit().putString("adjust_tracker_token", value).apply()

    var adCampaign: String?
        get() = AppPreferences.get().getString("adjust_ad_campaign", null)
        set(value) = AppPreferences.get().edit().putString("adjust_ad_campaign", value).apply()

    var adGroup: String?
        get() = AppPreferences.get().getString("adjust_ad_group", null)
        set(value) = AppPreferences.get().edit().putString("adjust_ad_group", value).apply()

    fun trackerToken(): String? = trackerToken
}
