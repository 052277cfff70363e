/*
 * An invitation to contribute to a magazine, or, as invalidInvite, the marker for one that failed.
 */
package flipboard.model

import unnamed.BaseModel

class Invite : BaseModel() {
    var inviteToken: String? = null
    var magazineTarget: String? = null
    var inviteFailureMessage: String? = null
}

val invalidInvite = Invite()
