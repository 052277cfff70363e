/*
 * One count shown on a profile or magazine, such as followers or articles: its type, display
 * text and raw number.
 */
package flipboard.model

import unnamed.BaseModel

class Metric(var type: String? = null) : BaseModel() {
    var displayName: String? = null
    var value: String? = null
    var raw = 0
}
