/*
 * The item open in the Custom Tab: its section and id, where it was opened from, its position in a
 * carousel (referrer, -1 when none) and whether it was promoted (extra). Kept in memory
 * (TableInfoReader.customTabsData) and as JSON in preferences ("pref_key_custom_tabs_data").
 */
package com.flipboard.customTabs

import kotlinx.serialization.Serializable

@Serializable
class CustomTabsData(
    @JvmField val sectionId: String,
    @JvmField val itemId: String,
    @JvmField val navFrom: String,
    @JvmField val referrer: Int,
    @JvmField val extra: Boolean,
)
