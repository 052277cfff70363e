/*
 * How a discovery module lays out its child items: a sideways carousel or a grid.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class DiscoveryModuleType {
    @SerializedName("carousel") CAROUSEL,
    @SerializedName("grid") GRID
}
