/*
 * Where the cache settings let the content cache live; the "cache_location" setting stores location.
 */
package unnamed

import flipboard.app.R

enum class CacheLocation(val location: String, val displayNameResId: Int) {
    EXTERNAL_STORAGE("external", R.string.settings_content_cache_location_external),
    INTERNAL_STORAGE("internal", R.string.settings_content_cache_location_internal),
}
