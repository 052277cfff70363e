/*
 * Keys of the extras an image request carries.
 */
package unnamed

object RequestExtras {
    @JvmField
    val LIFECYCLE = Any()
}
