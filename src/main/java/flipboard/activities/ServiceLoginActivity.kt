/*
 * Signs the user in to one configured service and picks one of three paths from the intent extras
 * and the service config. When the service is YouTube and Google Play services is usable, a Google
 * sign-in helper runs. When the config's mode is "native", a username and password form submits
 * through authenticate. Otherwise a web view loads the service login URL after the app's stored
 * cookies are copied into it. A returned UserInfo goes through handleLoginResult, which saves the
 * account and puts the service's section back at its old position in the user's list.
 */
package flipboard.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputLayout

import flipboard.app.R
import flipboard.gui.FLWebView
import flipboard.gui.IconButton
import flipboard.gui.actionbar.FLToolbar
import flipboard.model.ConfigService
import flipboard.model.TocSection
import flipboard.model.UserInfo
import flipboard.model.UserService
import flipboard.service.AccountSaver
import flipboard.toolbox.usage.UsageEvent

import java.util.regex.Pattern

import flipboard.service.Account
import unnamed.ActionDispatcher3
import unnamed.BackPressHandler
import unnamed.DispatchTask4
import unnamed.ToastUtils
import unnamed.AuthCallback
import unnamed.ClickActionHandler
import unnamed.ClickRouter
import unnamed.CommonUtils2
import unnamed.ConfigServiceIndex
import unnamed.FeedSectionUpdater
import unnamed.FlipLogger
import unnamed.AppSessionManager
import unnamed.GoogleAuthHandler
import unnamed.AccountSourceType
import unnamed.LenientFormatter
import unnamed.ListFactory
import unnamed.LoginWebViewClient
import unnamed.MainThread
import unnamed.ServiceLoginTextWatcher
import unnamed.MultiRoleCallback
import unnamed.ObservableFactory
import unnamed.DeviceUtils
import unnamed.PersistentCookies
import unnamed.RxActions
import unnamed.SchedulerHolder
import unnamed.Section
import unnamed.onDone
import unnamed.peek
import unnamed.TaggedActionHandler

/**
 * Login page for a single custom service.
 */
class ServiceLoginActivity : FlipboardActivity() {
    /**
     * Read from the "service" extra; it is the key for the config lookup, is compared with
     * "youtube", and is the service name in the login URL and the usage event.
     */
    var serviceName: String? = null
    /**
     * Sent as the "<serviceName>_host" query parameter, but only when subscribe is false.
     */
    var serviceHost: String? = null
    /**
     * Chooses which login URL variant onCreate builds.
     */
    var subscribe: Boolean = false
    /**
     * When present, it is appended to the login URL as a token parameter.
     */
    var queryToken: String? = null
    var entrySectionId: String? = null
    /**
     * Reported as nav_from in the login usage event.
     */
    var usageLoginOpenedFrom: String? = null
    /**
     * Set only after a config is found; adjustTabletLayout does nothing while it is null.
     */
    var serviceConfig: ConfigService? = null
    /**
     * Stays null on the native and YouTube paths, so updateBackCallback then keeps the back
     * callback disabled.
     */
    var webView: FLWebView? = null
    /**
     * Compared with SystemClock.uptimeMillis() in updateBackCallback, so it must use that clock's
     * time base.
     */
    var pageLoadTime: Long = 0
    /**
     * Set only on the YouTube path; onActivityResult forwards results to it.
     */
    var youtubeAuthHelper: GoogleAuthHandler? = null
    /**
     * True while a native login request runs; the posted progress dialog only shows then.
     */
    var authenticating = false
    /**
     * Runs on the main looper; onDestroy drops every pending callback and message posted to it.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Registered in onCreate. Its enabled state is controlled only through updateBackCallback.
     */
    val backPressedCallback = BackPressHandler(this, 8)

    val reasonRequiredText = ListFactory.string(R.string.fl_account_reason_required, this)
    /**
     * This color and the next one are the enabled and disabled text colors of the native login
     * button.
     */
    val whiteColor = ListFactory.color(R.color.white, this)
    val whiteTransparentColor = ListFactory.color(R.color.white_30, this)

    override fun getScreenName(): String {
        return "service_login"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The superclass may already have finished the activity. Returning here avoids reading
        // extras or inflating a layout on a dying activity.
        if (isFinishing) {
            return
        }
        // Registering with the activity as lifecycle owner ties the callback to this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val intent = intent
        serviceName = intent.getStringExtra("service")
        serviceHost = intent.getStringExtra("service_host")
        subscribe = intent.getBooleanExtra("subscribe", false)
        queryToken = intent.getStringExtra("extra_query_parameter_token")
        entrySectionId = intent.getStringExtra("extra_entry_section_id")
        usageLoginOpenedFrom = intent.getStringExtra("extra_usage_login_opened_from")

        // A missing services map is treated as empty, so an unknown service name gives null and
        // the activity closes.
        val configService = (ConfigServiceIndex.byId ?: emptyMap<Any?, Any?>())[serviceName] as ConfigService?
        if (configService == null) {
            // The main logger logs under the bare tag. Other loggers log under "tag: name".
            if (log.enabled) {
                Log.d(
                    if (log === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${log.name}",
                    "missing service for ServiceLoginActivity"
                )
            }
            // Closes without setting a result.
            finish()
            return
        }
        this.serviceConfig = configService

        // A result of 0 is ConnectionResult.SUCCESS. Without usable Play services, YouTube falls
        // through to the native or web path below.
        if (serviceName == "youtube" && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                applicationContext
            ) == 0
        ) {
            val authHelper = GoogleAuthHandler(this, AccountSourceType.YouTube, 3242, AuthCallback(this, 8))
            youtubeAuthHelper = authHelper
            // No layout is set on this path. Later results arrive through onActivityResult and
            // reach the helper.
            authHelper.start(this)
            return
        }

        if (configService.authenticationMode == "native") {
            // Native login with email/username and password.
            setContentView(R.layout.service_login_native)
            val toolbar: FLToolbar = findViewById(R.id.service_login_native_toolbar)
            toolbar.setTitle(
                if (configService.id == "bluesky") "Bluesky (beta)" else configService.name
            )
            val helpTextView =
                LayoutInflater.from(this).inflate(R.layout.toolbar_text_button, toolbar, false)
                    .let { it as TextView }
            helpTextView.setText(R.string.help_button)
            helpTextView.setAllCaps(true)
            helpTextView.setOnClickListener(ClickRouter(this, 29))
            toolbar.addView(helpTextView)
            setupToolbar(toolbar)
            val usernameOrEmailInputLayout: TextInputLayout =
                findViewById(R.id.service_login_native_username_or_email_input_layout)
            val usernameOrEmail: EditText = findViewById(R.id.service_login_native_username_or_email)
            val passwordInputLayout: TextInputLayout =
                findViewById(R.id.service_login_native_password_input_layout)
            val password: EditText = findViewById(R.id.service_login_native_password)
            val loginButton: IconButton = findViewById(R.id.service_login_native_login_button)
            // Each text watcher gets both fields and the button, so an edit in either field can
            // re-evaluate the login button.
            usernameOrEmail.addTextChangedListener(
                ServiceLoginTextWatcher(
                    usernameOrEmailInputLayout,
                    this,
                    usernameOrEmail,
                    password,
                    loginButton,
                    0
                )
            )
            password.addTextChangedListener(
                ServiceLoginTextWatcher(
                    passwordInputLayout,
                    this,
                    usernameOrEmail,
                    password,
                    loginButton,
                    1
                )
            )
            // The click handler gets both fields and the config, which authenticate needs.
            loginButton.setOnClickListener(
                ClickActionHandler(
                    password,
                    configService,
                    this,
                    usernameOrEmail,
                    1
                )
            )
            // Sets the button state before any typing, so an empty form starts disabled.
            updateLoginButton(usernameOrEmail, password, loginButton, this)
            return
        }

        // Phones fill the window (-1 is MATCH_PARENT). Tablets use a dialog-sized window (-2 is
        // WRAP_CONTENT) that is then resized.
        if (!AppSessionManager.instance.isLargeScreen()) {
            setContentView(R.layout.service_login_web)
            this.window.setLayout(-1, -1)
        } else {
            setContentView(R.layout.service_login_web_dialog)
            window.setLayout(-2, -2)
            // Must run after setContentView, because it resizes the first child of the content
            // view.
            adjustTabletLayout()
        }
        backSwipeEnabled = false
        val user = AppSessionManager.instance.user()
        // Example: with service "foo", the subscribe variant adds subscribe=true, and the other
        // variant adds foo_host=<serviceHost>.
        var url = if (subscribe) {
            AppSessionManager.instance.requestBuilder.buildUrl(
                "/v1/users/services",
                user,
                "loginService", serviceName,
                "subscribe", true
            )
        } else {
            AppSessionManager.instance.requestBuilder.buildUrl(
                "/v1/users/services",
                user,
                "loginService", serviceName,
                serviceName + "_host", serviceHost
            )
        }
        val token = queryToken
        if (token != null) {
            // Uses '&' if the URL already has a query and '?' if it doesn't. Example:
            // ".../services?loginService=foo" becomes ".../services?loginService=foo&token=abc".
            url = if (url.contains("?")) LenientFormatter.format(
                "%s&token=%s", url, token
            ) else LenientFormatter.format("%s?token=%s", url, token)
        }
        log.info("login: %s -> %s", serviceName, url)

        val webView = findViewById<View>(R.id.web_view) as FLWebView
        // LOAD_NO_CACHE makes the login page always come from the network rather than from a stale
        // cached copy.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        this.webView = webView

        // Hand the app's session cookies over to the web view.
        val cm = CookieManager.getInstance()
        // Clears cookies left from earlier sessions, so the web view holds only the cookies copied
        // below.
        cm.removeAllCookies(null)
        cm.setAcceptCookie(true)

        val cookieProvider = AppSessionManager.instance.syncManager.httpClient.cookieJar
        // Only a PersistentCookies provider exposes a cookie list; any other provider copies
        // nothing.
        val cookies = (cookieProvider as? PersistentCookies)?.cookies
        if (cookies != null) {
            for (cookie in cookies) {
                cm.setCookie(cookie.domain, cookie.toString())
            }
        }
        // Flushes the cookie store so the copied cookies are saved before the page request starts.
        cm.flush()

        webView?.webViewClient = LoginWebViewClient(this, 4)
        CommonUtils2.configureActivity(this)
        log.info("load url %s", url)
        webView?.loadUrl(url)
    }

    /**
     * Acts only when a portrait width or height is configured above 0. The orientation then picks
     * the portrait or landscape pair, so landscape sizes apply only if a portrait size exists. A 0
     * dimension becomes WRAP_CONTENT, and other values are dp converted to pixels; for example,
     * 400 dp at density 2.0 gives 800 px.
     */
    fun adjustTabletLayout() {
        val service = serviceConfig
        if (service != null && (service.loginPageTabletPortraitWidth > 0 || service.loginPageTabletPortraitHeight > 0)) {
            var width: Int
            var height: Int
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = service.loginPageTabletPortraitWidth
                height = service.loginPageTabletPortraitHeight
            } else {
                width = service.loginPageTabletLandscapeWidth
                height = service.loginPageTabletLandscapeHeight
            }
            // Returns quietly if the content view is not a ViewGroup or has no child yet.
            val container = findViewById<View>(android.R.id.content) as? ViewGroup ?: return
            val frame = container.getChildAt(0) ?: return
            val params = frame.layoutParams as ViewGroup.LayoutParams
            val displayMetrics = resources.displayMetrics
            params.width =
                if (width == 0) ViewGroup.LayoutParams.WRAP_CONTENT else TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    width.toFloat(),
                    displayMetrics
                ).toInt()
            params.height =
                if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    height.toFloat(),
                    displayMetrics
                ).toInt()
            frame.layoutParams = params
        }
    }

    override fun onDestroy() {
        // The null token removes every pending callback and message, so nothing posted to this
        // handler runs after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Enables the back callback only when the web view has history and at least 400 ms have passed
     * since pageLoadTime. Example: with a page load at 10,000 ms, the callback stays off at 10,300
     * and turns on at 10,400.
     */
    fun updateBackCallback() {
        val webView = this.webView
        val enable = webView != null &&
                webView.canGoBack() &&
                SystemClock.uptimeMillis() - pageLoadTime >= 400
        backPressedCallback.isEnabled = enable
    }

    fun authenticate(configService: ConfigService, username: String, password: String) {
        ToastUtils.hideKeyboard(this)
        authenticating = true

        // Posts the ActivityAction when the activity is not resumed, or when no "authenticating"
        // fragment exists.
        if (!isResumed || supportFragmentManager.findFragmentByTag("authenticating") == null) {
            AppSessionManager.instance.mainHandler.post(DispatchTask4(this, 17))
        }

        // The user name goes under the config's key, or under "username" if the config has none.
        // The password is passed separately.
        val valueMap = mapOf(
            (configService.authenticationUserNameKey ?: "username") to username
        )

        val endPoint = configService.authenticationEndPoint
        // A configured authentication endpoint takes priority. Without one, the login goes through
        // loginService keyed by the config id.
        val loginObservable = if (endPoint != null) {
            AppSessionManager.instance.flapClient().api().loginWithEndpoint(
                endPoint,
                valueMap,
                password
            )
        } else {
            DeviceUtils.api(AppSessionManager.instance).loginService(
                valueMap,
                password,
                configService.id
            )
        }

        // The request runs on the io scheduler and its results are observed on the main thread.
        // MultiRoleCallback is the only non-empty handler given to peek, and TaggedActionHandler
        // is attached through onDone.
        val rx = loginObservable.subscribeOn(SchedulerHolder.io).observeOn(MainThread.scheduler())
            .peek(
                MultiRoleCallback(this, 1),
                RxActions.emptyConsumer,
                RxActions.emptyAction,
                RxActions.emptyAction
            )
            .onDone(TaggedActionHandler(this, 6))
        ObservableFactory.subscribe(rx)
    }

    fun handleLoginResult(userInfo: UserInfo) {
        authenticating = false
        val serviceName = this.serviceName
        // Without a service name, nothing is recorded, no result is set and no account is saved.
        if (serviceName == null) return

        UsageEvent.create(UsageEvent.EventAction.login, UsageEvent.EventCategory.social).apply {
            set(UsageEvent.CommonEventData.target_id, serviceName)
            set(UsageEvent.CommonEventData.nav_from, this@ServiceLoginActivity.usageLoginOpenedFrom)
        }.submit()
        setResult(RESULT_OK)

        AppSessionManager.instance.onServiceLogin(serviceName)
        val manager = AppSessionManager.instance
        val managerLog = manager.logger
        if (managerLog.enabled) {
            Log.d(
                if (managerLog === FlipLogger.main) FlipLogger.tag else "${FlipLogger.tag}: ${managerLog.name}",
                "LOGIN USER INFO: $userInfo"
            )
        }
        var userService: UserService? = null
        // Uses the first of the user's services whose name matches. If none matches, the account
        // is saved with a null service and no section work follows.
        val myServices = userInfo.myServices
        if (myServices != null) {
            for (candidate in myServices) {
                if (candidate.service != null && candidate.service == serviceName) {
                    userService = candidate
                    break
                }
            }
        }
        val userSession = manager.user()
        manager.runInDatabase(
            "accounts",
            true,
            AccountSaver(
                userSession,
                Account(manager.user(), userService)
            )
        )

        if (userService != null) {
            var sectionAfterAdd: Section? = null
            // A section is added only when the service's config allows reading. Otherwise
            // sectionAfterAdd stays null.
            if (manager.getConfigService(userService.service).canRead) {
                val section = TocSection(userService.service ?: "")
                val newSection = Section(section)
                section.service = userService.service
                section.sectionTitle = AppSessionManager.instance.getConfigService(userService.service).name
                section.title = section.sectionTitle
                section.imageUrl = userService.profileImageUrl
                section._private = true
                FeedSectionUpdater.refreshSection(newSection, true, false)
                val currentUser = manager.user()
                // Finds the index of an existing equivalent section so the new one can take its
                // place. Example: in [A, B, C] with B matching, i is 1, B is removed and the new
                // section is inserted at 1. With no match, i ends at 3, which equals the size, so
                // -1 is passed. If the match was the last entry, removal shrinks the list so that
                // i equals the new size, and -1 is passed then too.
                var i = 0
                var sectionToRemove: Section? = null
                for (followed in currentUser.sections) {
                    if (followed.isSameRemoteId(newSection)) {
                        sectionToRemove = followed
                        break
                    }
                    i++
                }
                if (sectionToRemove != null) {
                    currentUser.removeSection(sectionToRemove, false, true, "social_login", null)
                }
                sectionAfterAdd = currentUser.addSection(
                    newSection,
                    if (i == currentUser.sections.size) -1 else i,
                    true,
                    true,
                    true,
                    "social_login",
                    null,
                    null,
                    true
                )
            }
            // Runs on the main thread with the added section, or with null when no section was
            // added.
            AppSessionManager.instance.runOnMain(ActionDispatcher3(this, sectionAfterAdd, 0))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the YouTube helper only when this activity created one.
        youtubeAuthHelper?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // The tablet dialog size depends on orientation, so it is computed again after each
        // configuration change.
        adjustTabletLayout()
    }

    companion object {
        @JvmField val log = FlipLogger.create("service_login")

        /**
         * Matches four hyphen-separated groups of four lowercase letters or digits, such as
         * "ab12-cd34-ef56-gh78". Uppercase letters do not match.
         */
        @JvmField val codePattern: Pattern =
            Pattern.compile("[a-z0-9]{4}-[a-z0-9]{4}-[a-z0-9]{4}-[a-z0-9]{4}")

        // The login button is only usable when both fields hold non-blank text.
        @JvmStatic
        fun updateLoginButton(
            usernameOrEmail: EditText,
            password: EditText,
            login: IconButton,
            serviceLoginActivity: ServiceLoginActivity
        ) {
            // isBlank treats whitespace-only text as empty, so a password of "   " keeps the
            // button disabled.
            val canLogin = !usernameOrEmail.text.isBlank() && !password.text.isBlank()
            login.setEnabled(canLogin)
            login.setTextColor(
                if (canLogin) (serviceLoginActivity.whiteColor.value as Number).toInt()
                else (serviceLoginActivity.whiteTransparentColor.value as Number).toInt()
            )
        }
    }
}
