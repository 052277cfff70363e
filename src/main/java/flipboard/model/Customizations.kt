/*
 * Holds an optional title and an optional image string, either of which may be null.
 */
package flipboard.model

import unnamed.BaseModel

class Customizations(val title: String?, val image: String?) : BaseModel()
