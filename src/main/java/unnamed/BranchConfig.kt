/*
 * Branch deep-link settings the component provides (DefaultBranchConfig unless a build changes it);
 * testMode is read when Branch requests are encoded.
 */
package unnamed

open class BranchConfig {
    companion object {
        @JvmField
        var testMode = false
    }
}

object DefaultBranchConfig : BranchConfig()

/** Whether the Branch SDK was switched on (the component does so when it builds the real repository). */
object BranchSdk {
    @JvmStatic
    var enabled = false
}

/** The Branch repository used when the config turns Branch off: no links, no referring params. */
class DisabledBranchRepository : BranchProvider {
    override fun isEnabled() = false
    override fun getBranchDeepLink(context: android.content.Context, params: BranchParams): Any? = null
    override fun getReferringParams(context: android.content.Context): BranchParams? = null
    override fun handleDeepLinkLaunch(activity: android.app.Activity, callback: ActionHandler3) {
        callback.invoke(null)
    }
}
