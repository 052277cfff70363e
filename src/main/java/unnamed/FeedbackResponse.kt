/*
 * Set by a prompt's action handler, so the code that showed the prompt can tell it was acted on.
 */
package unnamed

class FeedbackResponse {
    @JvmField
    var handled = false

    /** Set when a favorites fetch came back with favorites (FavoritesFetchHandler). */
    @JvmField
    var success = false

    /** Whether the last customize-board response had exactly one topic group (CustomizeBoardMapper). */
    @JvmField
    var singleGroup = false
}
