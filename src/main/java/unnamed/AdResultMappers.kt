/*
 * The last step of every DfpAdLoader route: logs the loaded ad holder and passes it on.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object AdResultMappers {
    @JvmField
    val finish = Function<AdHolder, ObservableSource<AdHolder>> { holder ->
        AdController.LOG.debug("ad loaded: %s", holder.ad.ad_type)
        Observable.just(holder)
    }
}
