/*
 * Service an attribution comes from, with the icon and badge colour that AttributionBadgeView draws.
 */
package unnamed

import flipboard.app.R

enum class AttributionType(val iconResId: Int, val colorResId: Int) {
    SERVICE_FEDIVERSE(R.drawable.ic_service_fediverse, R.color.blue)
}
