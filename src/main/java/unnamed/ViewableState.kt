/*
 * What an AdViewabilityTimer timer measured: whether the ad became viewable and for how many
 * milliseconds it was at least half on screen.
 */
package unnamed

class ViewableState {
    @JvmField var viewable = false
    @JvmField var duration = 0L
}
