/*
 * Layout hints a group item carries, such as the layout style its children prefer.
 */
package flipboard.model

import unnamed.BaseModel

class FeedItemRenderHints : BaseModel() {
    @JvmField
    var preferredLayoutStyle: String? = null
}
