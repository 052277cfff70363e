/*
 * Mapping functions shared by streams.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object StreamMappers {

    /** True when the text holds more than blanks. */
    @JvmField
    val textMapper = Function<CharSequence, Boolean> { it.isNotBlank() }

    /** After a topic save: passes the save's result on as a one-item stream. */
    @JvmField
    val afterSave = Function<Any, ObservableSource<Any>> { Observable.just(it) }
}
