/*
 * Wraps one optional Customizations value, which holds a title and an image.
 */
package flipboard.model

import unnamed.BaseModel

class Details(val customizations: Customizations?) : BaseModel()
