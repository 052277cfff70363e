/*
 * How links open: in Chrome custom tabs or in the app's own web view.
 */
package unnamed

import flipboard.app.R

enum class NavigationMode(val displayNameResId: Int) {
    CustomTabs(R.string.settings_navigation_custom_tabs),
    WebView(R.string.settings_navigation_web_view)
}
