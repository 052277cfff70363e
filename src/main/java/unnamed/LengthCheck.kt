/*
 * Length limit of a login details field: kind 0 the full name, kind 1 the bio.
 */
package unnamed

import flipboard.activities.AccountLoginActivity

class LengthCheck(val activity: AccountLoginActivity, val kind: Byte) : ValidationRule {
    override fun check(text: String): Boolean =
        text.length <= if (kind.toInt() == 0) activity.fullNameMaxLength else activity.userBioMaxLength
}
