/*
 * Kind of attribution badge, with the icon and circle colour that AttributionBadgeView draws.
 */
package unnamed

import flipboard.app.R

enum class AttributionType(val iconResId: Int, val colorResId: Int) {
    ADD(R.drawable.ic_blnc_flip, R.color.brand_red),
    LIKE(R.drawable.ic_blnc_heart_filled, R.color.brand_red),
    SERVICE_FEDIVERSE(R.drawable.ic_service_fediverse, R.color.blue)
}
