package unnamed

object MathUtils {
    /** The value [fraction] of the way from [start] to [end]. */
    @JvmStatic
    fun lerp(fraction: Float, start: Float, end: Float): Float = start + (end - start) * fraction
}
