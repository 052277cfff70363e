/*
 * Patterns of email addresses. PATTERN splits a Gmail address into its local part and "@gmail.com": Gmail ignores
 * dots in the local part, so the envelope request (MultiSuspendLambda kind 5) sends the address without them.
 */
package unnamed

object EmailPatterns {
    @JvmField
    val PATTERN = Regex("^([^@]*)(@gmail\\.com)$")
}
