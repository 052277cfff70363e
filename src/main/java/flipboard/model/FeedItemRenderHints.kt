/*
 * Layout hints a group item carries, such as the layout style its children prefer and its header's subtitle.
 */
package flipboard.model

import unnamed.BaseModel

class FeedItemRenderHints : BaseModel() {
    @JvmField
    var preferredLayoutStyle: String? = null

    /** A line shown under the group's title, such as in a storyboard header. */
    @JvmField
    var subtitle: String? = null

    /** A banner image that replaces the group header's texts. */
    @JvmField
    var headerImage: Image? = null
}
