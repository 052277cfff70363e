/*
 * Process-wide app state flags.
 */
package unnamed

object AppStateFlags {
    /** Set by AppPromptHelper.maybeShowRateDialog once the rate-me prompt is due. */
    @JvmField
    @Volatile
    var showRateMe = false
}
