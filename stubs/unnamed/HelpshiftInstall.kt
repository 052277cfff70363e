/*
 * Stand-in for the Helpshift SDK's install internals (the SDK version the code was built with is
 * not served): platform id check, log state, install settings and the two install tasks, which
 * keep the install credentials and options in the SDK's own preference stores.
 */
package unnamed

import android.content.SharedPreferences
import java.io.File

class HelpshiftSdk

object HsValidator {
    fun checkPlatformId(platformId: String) =
        require(platformId.isNotBlank()) { "Helpshift platform id is empty" }
}

class FlagState(val kind: Byte, val enabled: Boolean)

object HsLogHolder {
    var logger: FlagState? = null
}

object HelpshiftHelper {
    val isConfigured: Boolean get() = HelpshiftContext.installed.get() && HsConfig.platformId != null
}

object HsConfig {
    var platformId: String? = null
    var domain: String? = null
    lateinit var credentialsStore: MultiRoleHolder
    lateinit var sdkStore: MultiRoleHolder
    lateinit var chatCache: MultiRoleHolder
    lateinit var helpCenterCache: MultiRoleHolder
    var cacheDir: File? = null
    var filesDir: File? = null

    fun init(platformId: String, domain: String, credentialsStore: MultiRoleHolder, sdkStore: MultiRoleHolder,
             chatCache: MultiRoleHolder, helpCenterCache: MultiRoleHolder, cacheDir: File, filesDir: File) {
        this.platformId = platformId
        this.domain = domain
        this.credentialsStore = credentialsStore
        this.sdkStore = sdkStore
        this.chatCache = chatCache
        this.helpCenterCache = helpCenterCache
        this.cacheDir = cacheDir
        this.filesDir = filesDir
    }
}

/** Kind 20: saves the install options in the SDK store. */
class HsTask(val core: HelpshiftContext, val app: Any, val config: Map<String, Any>, val kind: Byte) : Runnable {
    override fun run() {
        val editor = (HsConfig.sdkStore.target as SharedPreferences).edit()
        for ((key, value) in config) editor.putString(key, value.toString())
        editor.apply()
    }
}

/** Kind 2: saves the install credentials and turns on debug logging for debuggable builds. */
class HsInstallTask(val core: HelpshiftContext, val platformId: String, val domain: String, val config: Map<String, Any>,
                    val debuggable: Boolean, val app: Any, val options: Map<String, Any>, val kind: Byte) : Runnable {
    override fun run() {
        (HsConfig.credentialsStore.target as SharedPreferences).edit()
            .putString("platform_id", platformId).putString("domain", domain).apply()
        core.debugEnabled = debuggable
    }
}
