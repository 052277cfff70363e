/*
 * Two ints kept together (ProviderFactory3 kind 23 starts one at 0, 0).
 */
package unnamed

data class IntPair(@JvmField var first: Int, @JvmField var second: Int)
