/*
 * Stream mapping functions shared by several screens.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object SharedFunctions {
    @JvmField
    val TEXT_MAPPER = Function<CharSequence, String> { it.toString() }
}
