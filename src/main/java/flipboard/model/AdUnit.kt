/*
 * A GAM ad unit id with the default key-values sent with each request for it.
 */
package flipboard.model

import unnamed.BaseModel

class AdUnit : BaseModel() {
    var unit_id: String? = null
    var kvs: Map<String, Any>? = null
}
