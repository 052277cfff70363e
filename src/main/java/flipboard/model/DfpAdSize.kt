/*
 * A banner size, in dp, that a GAM ad request may be filled with.
 */
package flipboard.model

import unnamed.BaseModel

data class DfpAdSize(val width: Int, val height: Int) : BaseModel()
