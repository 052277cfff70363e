/*
 * Reply of the ad server's /query and /metric calls: the ads it serves for a page.
 */
package flipboard.model

import unnamed.BaseModel

class FlintObject : BaseModel() {
    @JvmField
    var ads: List<Ad> = emptyList()
}
