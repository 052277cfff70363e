/*
 * The call that the settings screens make on every preference they build in code: no icon space.
 */
package unnamed

import androidx.preference.Preference

fun Preference.y() {
    isIconSpaceReserved = false
}
