package unnamed

/** Screen sizes measured once and kept for the process; Int.MIN_VALUE means not measured yet. */
object ScreenDimensions {
    @JvmField
    var shortestSide = Int.MIN_VALUE
}
