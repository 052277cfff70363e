/*
 * Choices of the mobile data settings screen; key is the value MobileDataManager stores under
 * "mobile_data".
 */
package unnamed

import flipboard.app.R

enum class MobileDataOption(val key: String, val displayNameResId: Int) {
    Enabled("enabled", R.string.settings_mobile_data_enabled),
    OnDemand("ondemand", R.string.settings_mobile_data_ondemand),
    Disabled("disabled", R.string.settings_mobile_data_disabled)
}
