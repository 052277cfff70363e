/*
 * Looks up the device's advertising id info for an ad data request; runs off the main thread.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.functions.Function

class AdRequestMapper(private val context: Context) : Function<Any, AdvertisingIdClient.Info> {
    override fun apply(source: Any): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(context)
}
