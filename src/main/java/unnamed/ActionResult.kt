/*
 * The row picked in a single-choice debug dialog, shared by its item listener and its buttons.
 */
package unnamed

class ActionResult {
    @JvmField
    var selectedIndex = 0

    var value: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }
}
