/*
 * Called after a debug dialog changed a stored override, so the caller can show the new value.
 */
package unnamed

fun interface BaseUrlCallback {
    fun invoke()
}
