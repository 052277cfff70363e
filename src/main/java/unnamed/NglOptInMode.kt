/*
 * Feed layout choices: vertical scrolling (the "ngl" layout) or page flipping.
 */
package unnamed

import flipboard.app.R

enum class NglOptInMode(val displayNameResId: Int) {
    Scroll(R.string.settings_ngl_scroll),
    Flip(R.string.settings_ngl_flip)
}
