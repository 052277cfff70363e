/*
 * Connects a fediverse service for the service connect screen: the key names the screen
 * ("service_connect_<service>"), the service picker (GenericFragmentActivity type 29) signs in on
 * the user's server, and a successful sign-in is answered with the service's id and the user's
 * name on it, read from the account it added. Any other outcome gives null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import flipboard.activities.GenericFragmentActivity

class ServiceConnectInput(val serviceKey: String) {
    val serviceId: String get() = serviceKey.removePrefix("service_connect_")
}

class ServiceConnectResult(val serviceId: String, val username: String?)

class ServiceConnectLauncher : ActivityResultContract<ServiceConnectInput, ServiceConnectResult?>() {
    var serviceId: String? = null

    override fun createIntent(context: Context, input: ServiceConnectInput): Intent {
        serviceId = input.serviceId
        val title = ServiceRegistry.map[input.serviceId]?.displayName ?: input.serviceId
        return GenericFragmentActivity.createIntent(context, title, 29, input.serviceKey, 0)
            .putExtra("extra_service_id", input.serviceId)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ServiceConnectResult? {
        // The picker hands the service back in its result, so a contract made anew (after the screen was recreated) knows it too.
        val id = intent?.getStringExtra("extra_service_id") ?: serviceId ?: return null
        if (resultCode != Activity.RESULT_OK) return null
        val account = AppSessionManager.instance.currentAccount.findAccountByService(id) ?: return null
        return ServiceConnectResult(id, account.userService.screenname)
    }
}
