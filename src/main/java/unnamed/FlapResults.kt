/*
 * Checks on server answers: requireSuccess passes a successful FlapResult on and turns a failed
 * one into an error carrying the server's message.
 */
package unnamed

import com.flipboard.networking.flap.data.FlapResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object FlapResults {
    @JvmField
    val requireSuccess = Function<FlapResult, ObservableSource<FlapResult>> {
        if (it.success) Observable.just(it) else Observable.error(IllegalStateException(it.errorMessage ?: it.message))
    }
}
