/* Logs, on the startup initializer's admanager logger, that Google Mobile Ads finished initializing. */
package unnamed

import com.flipboard.startup.AppStartupInitializer
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitializationListener(private val initializer: AppStartupInitializer) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        (initializer.initLazy.value as FlipLogger).info("MobileAds initialized: %s", status.adapterStatusMap)
    }
}
