/*
 * Ad hints a section carries, such as the GAM ad unit its ads are requested under.
 */
package flipboard.model

import unnamed.BaseModel

data class AdHints(var gamAdUnit: AdUnit? = null) : BaseModel()
