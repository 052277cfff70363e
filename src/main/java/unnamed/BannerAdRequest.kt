/*
 * What one detail banner request asks for: the sizes it accepts, whether the user is logged out,
 * the section it shows in and the ad unit to query.
 */
package unnamed

class BannerAdRequest(
    val supportedSizes: List<AdSizeFormat>,
    val isLoggedOut: Boolean,
    val sectionId: String?,
    val unitId: String?
)
