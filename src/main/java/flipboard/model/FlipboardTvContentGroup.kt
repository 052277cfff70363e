/*
 * Holds two optional strings, both null by default; unlike its neighbours, it has no BaseModel
 * parent.
 */
package flipboard.model

class FlipboardTvContentGroup(val remoteId: String? = null, val subhead: String? = null)
