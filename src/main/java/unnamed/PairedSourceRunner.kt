/*
 * Resolves a fraction from two ValueState providers, preferring the primary one, and collects both
 * providers one after the other.
 */
package unnamed

class PairedSourceRunner(
    val primaryProvider: ValueState,
    val fallbackProvider: ValueState,
) {
    // The first provider value within [0, 1], or 1.0
    fun resolveFraction(): Double {
        primaryProvider.value()?.toDouble()?.let { v -> if (v in 0.0..1.0) return v }
        fallbackProvider.value()?.toDouble()?.let { v -> if (v in 0.0..1.0) return v }
        return 1.0
    }

    suspend fun collectBoth(): Unit {
        // The fallback is collected only after the primary's collect returns.
        primaryProvider.collect()
        fallbackProvider.collect()
    }
}
