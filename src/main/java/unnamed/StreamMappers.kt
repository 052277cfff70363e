/*
 * Mapping functions shared by streams.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

object StreamMappers {

    /** True when the text holds more than blanks. */
    @JvmField
    val textMapper = Function<CharSequence, Boolean> { it.isNotBlank() }
}
