/*
 * Runs the full-screen account login and signup flow, with a ViewFlipper holding the screens and a
 * LoginViewModel keeping the current screen and input state across recreation. showScreen picks
 * the flipper child and showInputState switches the email screen between email-only and password
 * modes, so both must be called to restore the UI. Three routes reach the server: email and
 * password in submitLogin, SSO tokens handed to onTokenReceived through LoginHelper, and a
 * login link carried in the launching intent. Results come back through the SsoLoginListener
 * callbacks: an existing account finishes through finishWithResult, while a new account moves on
 * to the details screen. Usage events are logged on entry and on errors, and onDestroy logs the
 * whole flow unless a result already did.
 */
package flipboard.activities

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputLayout

import flipboard.app.R
import flipboard.gui.FLTextInputEditText
import flipboard.gui.IconButton
import flipboard.gui.UsernameTextInput
import flipboard.home.TabletTocActivity
import flipboard.model.UserInfo
import flipboard.model.flapresponse.CheckEmailResponse
import flipboard.model.flapresponse.CheckUsernameResponse
import flipboard.toolbox.usage.UsageEvent

import unnamed.AccountChangeNotifier
import unnamed.AccountLoginCallbacks
import unnamed.AccountLoginClickListener
import unnamed.SignupStep
import unnamed.AccountLoginScreen
import unnamed.ToastUtils
import unnamed.AlertDialogBuilder
import unnamed.AdConfig
import unnamed.AuthFlow
import unnamed.AvatarPicker
import unnamed.BackPressHandler
import unnamed.BaseViewModel
import unnamed.CheckResultHandler
import unnamed.ComposeBridgeHolder
import unnamed.DialogClickHandler
import unnamed.DialogUtil
import unnamed.EditorActionHandler
import unnamed.EmailLoginCallback
import unnamed.KindDispatcher
import unnamed.FacebookLoginHelper
import unnamed.FinishAnimationListener
import unnamed.FlapExtensions
import unnamed.DeviceUtils
import flipboard.activities.FlipboardActivity
import unnamed.AppSessionManager
import unnamed.FocusChangeHandler
import unnamed.LenientFormatter
import unnamed.GoogleAuthHandler
import unnamed.AccountSourceType
import unnamed.ActivityResultHandler
import unnamed.AuthCallback
import unnamed.AlertBuilder
import unnamed.AppUtils
import unnamed.FirstLaunchUtils
import unnamed.FlipboardLoginTracker
import unnamed.LoginCredentials
import unnamed.Logger3
import unnamed.SocialProvider
import unnamed.StringUtils2
import flipboard.gui.board.HomeCarouselActivity
import unnamed.HintFocusListener
import unnamed.HomeLayout
import unnamed.InjectionListener
import unnamed.InputValidator
import unnamed.IntegerResourceReader
import unnamed.LengthCheck
import unnamed.LoadingDialogRunnable
import unnamed.LoginEvent
import unnamed.LoginResultCallback
import unnamed.LoginSession
import unnamed.LoginTextWatcher
import unnamed.LoginViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.OnboardingFlow
import unnamed.AppPreferences
import unnamed.PrivacyPolicyPrefs
import unnamed.ProgressDialogFragment
import unnamed.RegisterErrorHandler
import unnamed.ConfirmDialogBuilder
import unnamed.ViewBindings
import unnamed.ResultHolder
import unnamed.ReturnSource
import io.reactivex.rxjava3.core.Observable
import unnamed.SamsungLoginHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.SlideInRunnable
import unnamed.SsoLoginCallback
import unnamed.LoginHelper
import unnamed.SsoLoginListener
import unnamed.TaskRunnable
import unnamed.UsernameCheckMapper
import unnamed.ViewModelInitializer
import unnamed.ViewModelOwner
import unnamed.CoroutineTask2
import unnamed.CredentialSaver
import androidx.credentials.CreatePasswordRequest
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountLoginActivity : FlipboardActivity(), SsoLoginListener, ViewModelOwner {

    /**
     * Resets the injected flag and registers a listener that runs once a context is available,
     * which on a ComponentActivity happens before onCreate.
     */
    init {
        injected = false
        addOnContextAvailableListener(InjectionListener(this, 1.toByte()))
    }

    /**
     * Assigned in onCreate before any SSO button is wired; onActivityResult reads its google,
     * facebook and samsung helpers, any of which may stay null.
     */
    lateinit var loginHelper: LoginHelper
    var avatarPicker: AvatarPicker? = null

    /**
     * Set from the "extra_is_login_only" intent extra. True selects the login wording, shows the
     * Twitter button, calls loginWithSsoToken instead of createWithSsoToken, and tags no-network
     * and cancel events with "signin".
     */
    @JvmField
    var loginOnly = false

    /**
     * When true, entry events report method unknown and nav_from "continue", and onLoginComplete
     * records account creation in PrivacyPolicyPrefs.
     */
    var inFirstLaunch = false

    /**
     * Binds the same view id as viewFlipper; this View-typed handle is the one translated off
     * screen by finish.
     */
    val contentLayout: View by ViewBindings.bindView(R.id.account_login_viewflipper, this)
    val viewFlipper: ViewFlipper by ViewBindings.bindView(R.id.account_login_viewflipper, this)
    val skipButton: View by ViewBindings.bindView(R.id.account_login_buttons_skip, this)
    val buttonsHeaderTextView: TextView by ViewBindings.bindView(R.id.account_login_buttons_header, this)
    val buttonsSubheaderTextView: TextView by ViewBindings.bindView(R.id.account_login_buttons_subheader, this)
    val emailButton: IconButton by ViewBindings.bindView(R.id.account_login_email_button, this)
    val googleSsoButton: View by ViewBindings.bindView(R.id.account_login_google_button, this)
    val facebookSsoButton: View by ViewBindings.bindView(R.id.account_login_facebook_button, this)
    val twitterSsoButton: View by ViewBindings.bindView(R.id.account_login_twitter_button, this)
    val samsungSsoButton: View by ViewBindings.bindView(R.id.account_login_samsung_button, this)
    val tosAndPrivacyTextView: TextView by ViewBindings.bindView(R.id.account_login_tos_and_privacy_policy, this)
    val emailButtonLoginLink: TextView by ViewBindings.bindView(R.id.account_login_email_button_login_link, this)
    val emailHeaderTextView: TextView by ViewBindings.bindView(R.id.account_login_email_header, this)
    val emailSubheaderTextView: TextView by ViewBindings.bindView(R.id.account_login_email_subheader, this)
    val usernameOrEmailInputLayout: TextInputLayout by ViewBindings.bindView(R.id.account_login_username_or_email_input_layout, this)
    val usernameOrEmailEditText: EditText by ViewBindings.bindView(R.id.account_login_username_or_email, this)
    val avatarImageView: ImageView by ViewBindings.bindView(R.id.account_login_avatar, this)
    val fullNameEditText: FLTextInputEditText by ViewBindings.bindView(R.id.account_login_full_name, this)
    val fullNameTextLayout: TextInputLayout by ViewBindings.bindView(R.id.account_login_full_name_layout, this)
    val usernameTextLayout: UsernameTextInput by ViewBindings.bindView(R.id.account_login_username_input_layout, this)
    val usernameEditText: FLTextInputEditText by ViewBindings.bindView(R.id.account_login_username, this)
    val userBioTextLayout: TextInputLayout by ViewBindings.bindView(R.id.account_login_user_bio_input_layout, this)
    val userBioEditText: FLTextInputEditText by ViewBindings.bindView(R.id.account_login_user_bio, this)
    val passwordInputLayout: TextInputLayout by ViewBindings.bindView(R.id.account_login_password_input_layout, this)
    val passwordEditText: EditText by ViewBindings.bindView(R.id.account_login_password, this)
    val helpLinkTextView: TextView by ViewBindings.bindView(R.id.account_login_help_link, this)
    val emailNextButton: IconButton by ViewBindings.bindView(R.id.account_login_email_next_button, this)
    val detailsNextButton: IconButton by ViewBindings.bindView(R.id.account_login_details_next_button, this)

    /**
     * Both limits are read from integer resources once, on first access.
     */
    val fullNameMaxLength: Int by lazy(
        IntegerResourceReader(this, R.integer.user_full_name_max_length, 1.toByte()))
    val userBioMaxLength: Int by lazy(
        IntegerResourceReader(this, R.integer.user_bio_max_length, 1.toByte()))

    val whiteColor: Int by ViewBindings.bindColor(R.color.white, this)
    val white30Color: Int by ViewBindings.bindColor(R.color.white_30, this)

    val requiredReasonText: String by ViewBindings.bindString(R.string.fl_account_reason_required, this)
    val invalidReasonText: String by ViewBindings.bindString(R.string.fl_account_reason_invalid, this)
    val invalidEmailReasonText: String by ViewBindings.bindString(R.string.fl_account_reason_invalid_email, this)
    val usernameValidator: InputValidator by lazy(AccountLoginCallbacks(this, 2.toByte()))

    val tooLongReasonText: String by ViewBindings.bindString(R.string.fl_account_reason_too_long, this)
    val passwordTooShortReasonText: String by ViewBindings.bindString(R.string.fl_account_reason_too_short, this)
    val signingInText: String by ViewBindings.bindString(R.string.signing_in, this)
    val createProgressText: String by ViewBindings.bindString(R.string.fl_account_progress_create, this)

    /**
     * Replaced by the "extra_nav_from" extra when present, then reported in usage events and
     * passed to the TOS setup and briefing account setup.
     */
    var navFrom = "unknown"

    /**
     * Reassigned in onCreate from loginOnly; showInputState hides the password field only when the
     * state equals this value.
     */
    var defaultInputState = SignupStep.INPUT_EMAIL

    val usageCategory: UsageEvent.EventCategory by lazy(AccountLoginCallbacks(this, 3.toByte()))
    val loginViewModel: LoginViewModel by lazy(ViewModelInitializer(this, 3.toByte()))
    /**
     * Starts registered but is toggled by showScreen, which enables it only on the
     * LOGIN_LINK_CHECK_EMAIL and EMAIL_INPUT screens.
     */
    val backPressedCallback = BackPressHandler(this, 0.toByte())
    val fullNameRequiredValidator: InputValidator by lazy(AccountLoginCallbacks(this, 4.toByte()))
    val emailValidator: InputValidator by lazy(AccountLoginCallbacks(this, 5.toByte()))
    val fullNameValidator: InputValidator by lazy(AccountLoginCallbacks(this, 6.toByte()))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backSwipeEnabled = false
        setContentView(R.layout.account_login_full_screen)
        loginOnly =
            intent.getBooleanExtra("extra_is_login_only", false)
        inFirstLaunch =
            intent.getBooleanExtra("in_first_launch", false)

        // A missing extra keeps the current value, "unknown" on a fresh instance.
        navFrom = intent.getStringExtra("extra_nav_from") ?: navFrom
        // The skip button gets a click listener only when the launching intent asks for it;
        // otherwise it takes no layout space at all.
        if (intent.getBooleanExtra("extra_show_skip_button", false)) {
            skipButton.setOnClickListener(AccountLoginClickListener(this, 0.toByte()))
        } else {
            (skipButton).setVisibility(View.GONE)
        }

        AppUtils.bindTermsText(tosAndPrivacyTextView, navFrom)

        // The activity is passed as both the host activity and the SsoLoginListener that receives
        // tokens and errors.
        loginHelper = LoginHelper(this, this)
        with(googleSsoButton) {
            with(loginHelper) {
                // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when
                // Play Services can be used. Otherwise no Google helper is created and the button
                // is hidden, so googleLauncher stays null and onActivityResult skips it.
                val isSuccess = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0
                if (isSuccess) {
                    googleLauncher = GoogleAuthHandler(activity, AccountSourceType.SignInOnly, 131, AuthCallback(otherActivity, 0))
                }
                googleSsoButton.visibility = if (isSuccess) View.VISIBLE else View.GONE
            }
        }
        with(facebookSsoButton) {
            with(loginHelper) {
                // The Facebook helper is always created and its button always shown, regardless of
                // login mode.
                facebookLauncher = FacebookLoginHelper(otherActivity)
                facebookSsoButton.visibility = View.VISIBLE
            }
        }

        with(twitterSsoButton) {
            // No helper is created here for Twitter; the button is only shown in login-only mode.
            this@with.visibility = if (loginOnly) View.VISIBLE else View.GONE
        }

        with(samsungSsoButton) {
            with(loginHelper) {
                // Samsung sign-in needs the Samsung account app to be installed.
                val context: Context = activity
                // Stays false when the feature flag is off, when the package scan throws (the
                // exception is printed and swallowed), or when the package is not installed; in
                // each case samsungLauncher stays null and the button is hidden.
                var isSamsungAvailable = false
                if (AdConfig.current().enableSamsungSso) {
                    try {
                        for (info in context.packageManager.getInstalledPackages(0)) {
                            if (info.packageName.equals("com.osp.app.signin")) {
                                isSamsungAvailable = true
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (isSamsungAvailable) {
                    samsungLauncher = SamsungLoginHelper(otherActivity)
                }
                samsungSsoButton.visibility = if (isSamsungAvailable) View.VISIBLE else View.GONE
            }
        }

        // A missing extra gives -1, which falls through to the login or signup wording. Example:
        // action type 1 with a topic name formats read_more_from with that name, and action type 2
        // shows collect_and_share_stories. For the subheader, types 1 and 2 share the topic
        // explanation, and with no topic name both fall back to get_more_topics_explanation.
        val actionType = intent.getIntExtra("briefing_action_type", -1)
        val topicName = intent.getStringExtra("briefing_topic_name")
        buttonsHeaderTextView.text = when (actionType) {
            1 -> {
                if (topicName != null) LenientFormatter.format(getString(R.string.read_more_from), topicName)
                else getString(R.string.get_more_topics)
            }
            2 -> getString(R.string.collect_and_share_stories)
            else -> getString(if (loginOnly) R.string.account_login_header else R.string.onboarding_account_sign_up_title)
        }
        buttonsSubheaderTextView.text = when (actionType) {
            1,
            2 -> {
                if (topicName != null) LenientFormatter.format(getString(R.string.read_more_from_explanation), topicName)
                else getString(R.string.get_more_topics_explanation)
            }
            else -> if (loginOnly) getString(R.string.account_login_subheader) else getString(R.string.account_signup_subheader)
        }

        (emailNextButton).setEnabled(false)
        // The email and password fields each get their own watcher plus the shared
        // emailInputWatcher, so an edit in either field runs the shared check.
        usernameOrEmailEditText.addTextChangedListener(LoginTextWatcher(this, 0.toByte()))
        val emailInputWatcher = LoginTextWatcher(this, 2.toByte())
        usernameOrEmailEditText.addTextChangedListener(emailInputWatcher)
        passwordEditText.addTextChangedListener(LoginTextWatcher(this, 1.toByte()))
        passwordEditText.addTextChangedListener(emailInputWatcher)

        (detailsNextButton).setEnabled(false)
        // One watcher instance is shared by the full name, username and bio fields, so an edit in
        // any of them triggers the same details check.
        val detailsInputWatcher = LoginTextWatcher(this, 3.toByte())
        fullNameEditText.addTextChangedListener(detailsInputWatcher)
        // Full name validators run in the order added: required first, then the second full-name
        // rule, then the length rule, which reports tooLongReasonText.
        val lengthValidator = InputValidator(tooLongReasonText, LengthCheck(this, 0.toByte()))
        fullNameEditText.validators.add(fullNameRequiredValidator)
        fullNameEditText.validators.add(fullNameValidator)
        fullNameEditText.validators.add(lengthValidator)

        fullNameEditText.setOnFocusChangeListener(FocusChangeHandler(this, 0.toByte()))

        // An empty username is accepted by the input layout itself; validity is still read through
        // hasValidInput in updateDetailsNextButton.
        usernameTextLayout.allowEmptyInput = true
        usernameTextLayout.onStateChanged = AccountLoginCallbacks(this, 0.toByte())
        usernameEditText.addTextChangedListener(detailsInputWatcher)
        emailButton.setOnClickListener(AccountLoginClickListener(this, 1.toByte()))
        userBioEditText.addTextChangedListener(detailsInputWatcher)
        val bioHint = getString(R.string.onboarding_profile_creation_bio_hint)
        val bioTitle = getString(R.string.account_setup_bio_field_title)
        // The bio hint is set on the edit text itself, and the focus listener gets both the hint
        // and the field title.
        userBioEditText.hint = bioHint
        userBioEditText.setOnFocusChangeListener(HintFocusListener(userBioTextLayout, bioTitle, userBioEditText, bioHint))
        val bioLengthValidator = InputValidator(tooLongReasonText, LengthCheck(this, 1.toByte()))
        userBioEditText.validators.add(bioLengthValidator)

        // Kept in a nullable field so other code can reach the picker after onCreate; its onChange
        // callback is an AccountLoginCallbacks instance.
        avatarPicker = AvatarPicker(this, avatarImageView, onChange = AccountLoginCallbacks(this, 1.toByte()))

        // When account details are still pending from an earlier run, the activity jumps straight
        // to the details screen and marks the flow as logged, so onDestroy does not log it again.
        // Otherwise it logs an enter event for the current screen.
        if (AuthFlow.hasPendingAccountDetails()) {
            loginViewModel.flowLogged = true
            showDetailsScreen()
        } else {
            val firstLaunch = inFirstLaunch
            val usageName = loginViewModel.screen.usageName
            val event = UsageEvent.create(UsageEvent.EventAction.enter, usageCategory)
            event.set(UsageEvent.CommonEventData.nav_from, if (firstLaunch) "continue" else navFrom)
            // Method resolution: a first launch always reports unknown; otherwise a user with an
            // anonymous account reports anonymous_user, any other account reports existing_user,
            // and no account reports unknown.
            val methodValue = if (firstLaunch) {
                UsageEvent.MethodEventData.unknown
            } else {
                val user = AppSessionManager.instance.currentUser()
                if (user.hasUserId()) {
                    if (user.hasNoFlipboardAccount()) UsageEvent.MethodEventData.anonymous_user
                    else UsageEvent.MethodEventData.existing_user
                } else {
                    UsageEvent.MethodEventData.unknown
                }
            }
            event.set(UsageEvent.CommonEventData.method, methodValue)
            event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.connect)
            event.set(UsageEvent.CommonEventData.url, usageName)
            event.submit(true)
        }

        defaultInputState = if (loginOnly) SignupStep.INPUT_EMAIL_LOGIN_ONLY else SignupStep.INPUT_EMAIL

        // The initialized guard means a view model that already holds state keeps its screen and
        // input state, and only a fresh one starts at the default input state.
        with(loginViewModel) {
            // Set the initial default states only on initialization.
            if (!initialized) {
                initialized = true
                inputState = defaultInputState
            }
        }
        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The screen is applied before the input state because showInputState writes back into the
        // view model and changes field visibility on the email screen.
        showScreen(loginViewModel.screen)
        showInputState(loginViewModel.inputState)

        emailButtonLoginLink.setOnClickListener(AccountLoginClickListener(this, 2.toByte()))
        googleSsoButton.setOnClickListener(AccountLoginClickListener(this, 3.toByte()))
        facebookSsoButton.setOnClickListener(AccountLoginClickListener(this, 4.toByte()))
        twitterSsoButton.setOnClickListener(AccountLoginClickListener(this, 5.toByte()))
        samsungSsoButton.setOnClickListener(AccountLoginClickListener(this, 6.toByte()))
        helpLinkTextView.setOnClickListener(AccountLoginClickListener(this, 7.toByte()))
        emailNextButton.setOnClickListener(AccountLoginClickListener(this, 8.toByte()))
        detailsNextButton.setOnClickListener(AccountLoginClickListener(this, 9.toByte()))

        usernameOrEmailEditText.setOnEditorActionListener(EditorActionHandler(this, 0.toByte()))
        passwordEditText.setOnEditorActionListener(EditorActionHandler(this, 1.toByte()))

        // Posting defers the slide-in until the content view has been attached and laid out.
        contentLayout.post(SlideInRunnable(this, 1.toByte()))

        // Check for login link in the intent extras.
        val linkObfuscatedEmail = intent.getStringExtra("login_link_email")
        // The login link is used only when both the email and the token extras are non-null and
        // non-empty. The request runs on the io scheduler and is subscribed without keeping a
        // handle, with LoginCallback and LoginResultCallback receiving its outcome.
        val linkToken = intent.getStringExtra("login_link_token")
        if (linkObfuscatedEmail != null && linkObfuscatedEmail.isNotEmpty() && linkToken != null &&
            linkToken.isNotEmpty()
        ) {
            showSigningInProgress()
            val loginWithLink: Observable<UserInfo> =
                AppSessionManager.instance.flapClient().api().loginWithLoginLink(linkObfuscatedEmail, linkToken)
            FlapExtensions.subscribeAndForget(
                loginWithLink.subscribeOn(Schedulers.io())
                    .doOnNext(unnamed.LoginCallback(this, 0.toByte()))
                    .doOnError(LoginResultCallback(this))
            )
        } else if (navFrom == "login_link") {
            ToastUtils.showToast(R.string.login_link_error, this)
        }
    }

    /**
     * Records the screen in the view model before flipping, so a recreated activity restores the
     * same child index; the back handler stays active only on the two screens checked below.
     */
    fun showScreen(screen: AccountLoginScreen) {
        loginViewModel.screen = screen
        viewFlipper.displayedChild = screen.index
        backPressedCallback.isEnabled =
            screen == AccountLoginScreen.LOGIN_LINK_CHECK_EMAIL || screen == AccountLoginScreen.EMAIL_INPUT
    }

    /**
     * Clears all inputs and their errors. The slide animation and enter event happen only when the
     * email screen is not already showing, so repeated calls log a single entry.
     */
    fun showEmailScreen() {
        usernameOrEmailEditText.setText(null)
        passwordEditText.setText(null)
        fullNameEditText.setText(null)
        usernameOrEmailInputLayout.error = null
        passwordInputLayout.error = null
        fullNameEditText.error = null

        val currentScreen = loginViewModel.screen
        val emailScreen = AccountLoginScreen.EMAIL_INPUT
        if (currentScreen != emailScreen) {
            with(viewFlipper) {
                setInAnimation(this@AccountLoginActivity, R.anim.slide_in_from_end)
                setOutAnimation(this@AccountLoginActivity, R.anim.slide_out_to_start)
            }
            showScreen(emailScreen)
            val event = UsageEvent.create(UsageEvent.EventAction.enter, usageCategory)
                .set(UsageEvent.CommonEventData.type, emailScreen.usageName)
            val methodValue = if (inFirstLaunch) {
                UsageEvent.MethodEventData.unknown
            } else {
                val user = AppSessionManager.instance.currentUser()
                if (user.hasUserId()) {
                    if (user.hasNoFlipboardAccount()) UsageEvent.MethodEventData.anonymous_user
                    else UsageEvent.MethodEventData.existing_user
                } else {
                    UsageEvent.MethodEventData.unknown
                }
            }
            event.set(UsageEvent.CommonEventData.method, methodValue).submit()
        }
        val text = usernameOrEmailEditText.text
        if (text != null && !text.isBlank()) {
            // If the email was already entered, check it right away.
            checkEmailOrUsername()
            return
        }
        usernameOrEmailEditText.requestFocus()
    }

    /** Fills the details screen's full name from the new Flipboard account (onLoginComplete, DeferredAction2 kind 0). */
    fun prefillFullName() {
        // Pre-fill the full name from the Flipboard account.
        fullNameEditText.setText(StringUtils2.findAccount(AppSessionManager.instance, "flipboard")?.userService?.name)
    }

    /**
     * Always slides in from the end and logs an enter event, then focuses the first blank field
     * among name, username and bio.
     */
    fun showDetailsScreen() {
        with(viewFlipper) {
            setInAnimation(this@AccountLoginActivity, R.anim.slide_in_from_end)
            setOutAnimation(this@AccountLoginActivity, R.anim.slide_out_to_start)
        }
        val detailsScreen = AccountLoginScreen.DETAILS_INPUT
        showScreen(detailsScreen)
        UsageEvent.create(UsageEvent.EventAction.enter, usageCategory)
            .set(UsageEvent.CommonEventData.type, detailsScreen.usageName)
            .submit()
        focusFirstEmptyField()
    }

    /**
     * Every switch stores the state in the view model, updates the header, subheader and button
     * text from the state's resources, and clears the password field and its error.
     */
    fun showInputState(state: SignupStep) {
        loginViewModel.inputState = state
        emailHeaderTextView.setText(state.headerTextResId)
        emailSubheaderTextView.setText(state.subheaderTextResId)
        emailNextButton.setText(state.buttonTextResId)
        passwordEditText.setText(null)
        passwordInputLayout.error = null

        when {
            state == defaultInputState -> {
                passwordInputLayout.visibility = View.GONE
                emailButtonLoginLink.visibility = View.GONE
            }
            // The third input state also shows the login link.
            state.ordinal == 2 -> {
                passwordInputLayout.visibility = View.VISIBLE
                emailButtonLoginLink.visibility = View.VISIBLE
                passwordEditText.requestFocus()
            }
            else -> {
                passwordInputLayout.visibility = View.VISIBLE
                emailButtonLoginLink.visibility = View.GONE
                passwordEditText.requestFocus()
            }
        }

        // The help link shows only for INPUT_PASSWORD_LOGIN, independent of the password-field
        // branch above.
        helpLinkTextView.visibility =
            if (state == SignupStep.INPUT_PASSWORD_LOGIN) View.VISIBLE else View.GONE
    }

    /**
     * In the INPUT_PASSWORD_LOGIN state this signs in through AuthFlow.loginWithEmail; in any
     * other state it creates a Flipboard account with the same email and password. Both paths
     * share one EmailLoginCallback built with the mode flag. Offline, nothing is sent and a
     * no-network dialog and event are shown.
     */
    fun submitLogin() {
        val isLogin = loginViewModel.inputState == SignupStep.INPUT_PASSWORD_LOGIN
        if (AppSessionManager.instance.syncManager.connected) {
            // An unclickable next button makes the call return early without sending a request.
            if (!emailNextButton.isClickable) {
                return
            }
            emailNextButton.showLoading(if (isLogin) signingInText else createProgressText)
            // The email is trimmed, but the password is sent exactly as typed.
            val email = usernameOrEmailEditText.text.toString().trim()
            val password = passwordEditText.text.toString()
            val callback = EmailLoginCallback(this, isLogin)
            if (isLogin) {
                AuthFlow.requestLogin(LoginCredentials(email, password, false, false), callback)
                return
            }
            // The account service name depends on whether the app runs as briefing.
            val service = if (AppSessionManager.instance.isBriefing()) "briefing_plus" else "flipboard"
            val registerWithEmail: Observable<UserInfo> = DeviceUtils.api(AppSessionManager.instance)
                .createAccount(email, null, password, null, service, null)
            var eventuallySubscribeToBriefing = registerWithEmail
                .subscribeOn(Schedulers.io())
                .doOnNext(ConfirmDialogBuilder(callback, email, password, 5.toByte()))
                .doOnError(RegisterErrorHandler(callback, 2.toByte()))
            // In briefing mode any pending user state is cleared before use, so it is applied only
            // once. Its errors are ignored, and the registration observable is reached through
            // flatMap, so registration runs once for each item the state update emits.
            if (AppSessionManager.instance.isBriefing()) {
                val user = AppSessionManager.instance.currentUser()
                user.requestStateSync(null, 0L)
                val state = user.pendingUserState
                if (state != null) {
                    user.pendingUserState = null
                    eventuallySubscribeToBriefing = user.saveUserState(state)
                        .map<Any> { it }
                        .onErrorReturnItem(Unit)
                        .flatMap(ReturnSource(eventuallySubscribeToBriefing, 2.toByte()), Int.MAX_VALUE)
                }
            }
            eventuallySubscribeToBriefing.subscribe(ResultHolder(0.toByte()))
            return
        }
        val dialog = AlertDialogBuilder()
        dialog.setTitleRes(R.string.network_not_available)
        dialog.setMessageRes(R.string.audio_error_message_check_internet_connection)
        dialog.setPositiveButtonRes(R.string.ok_button)
        dialog.show(supportFragmentManager, "no_network")
        // The error event uses the Flipboard service as its target and tags nav_from by the
        // current input state, signin for a password login and signup otherwise.
        val flipboard = SocialProvider.flipboard
        val event = UsageEvent.create(
            UsageEvent.EventAction.display_error,
            UsageEvent.EventCategory.general
        )
        event.set(
            UsageEvent.CommonEventData.type,
            "no_network"
        )
        event.set(
            UsageEvent.CommonEventData.target_id,
            flipboard
        )
        event.set(
            UsageEvent.CommonEventData.nav_from,
            if (isLogin) "signin" else "signup"
        )
        event.submit()
    }

    /**
     * Input that passes emailValidator's predicate is checked with checkEmail; anything else is
     * checked as a username. In both cases the response is mapped off the main thread and the
     * result handler runs on the main thread. Offline, the same no-network dialog and event as in
     * submitLogin are shown, with nav_from taken from loginOnly instead of the input state.
     */
    fun checkEmailOrUsername() {
        if (AppSessionManager.instance.syncManager.connected) {
            emailNextButton.showLoading(null)
            val emailOrUsername = usernameOrEmailEditText.text.toString()
            if (emailValidator.predicate.test(emailOrUsername) as Boolean) {
                val checkEmail: Observable<CheckEmailResponse> =
                    AppSessionManager.instance.flapClient().api().checkEmail(emailOrUsername)
                val observable = checkEmail.subscribeOn(Schedulers.io())
                    .filter(ComposeBridgeHolder(this, emailOrUsername, 4.toByte()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(KindDispatcher(this, 2.toByte()))
                val handler = CheckResultHandler(this, 0.toByte())
                val observer = ResultHolder(0.toByte())
                // A NullPointerException from subscribe is rethrown unchanged, and any other
                // Throwable is wrapped into a NullPointerException through ErrorUtil, as the
                // message text states.
                try {
                    observable.subscribe(observer, handler, handler)
                    return
                } catch (npe: NullPointerException) {
                    throw npe
                } catch (t: Throwable) {
                    throw NullPointerException("Actually not, but can't throw other exceptions due to RS").also { it.initCause(t) }
                }
            }
            val checkUsername: Observable<CheckUsernameResponse> =
                AppSessionManager.instance.flapClient().api().checkUsername(emailOrUsername)
            val observable = checkUsername.subscribeOn(Schedulers.io())
                .filter(UsernameCheckMapper(this, emailOrUsername, 5.toByte()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(unnamed.LoginCallback(this, 1.toByte()))
            val handler = CheckResultHandler(this, 1.toByte())
            val observer = ResultHolder(0.toByte())
            try {
                observable.subscribe(observer, handler, handler)
                return
            } catch (npe: NullPointerException) {
                throw npe
            } catch (t: Throwable) {
                throw NullPointerException("Actually not, but can't throw other exceptions due to RS").also { it.initCause(t) }
            }
        }
        val dialog = AlertDialogBuilder()
        dialog.setTitleRes(R.string.network_not_available)
        dialog.setMessageRes(R.string.audio_error_message_check_internet_connection)
        dialog.setPositiveButtonRes(R.string.ok_button)
        dialog.show(supportFragmentManager, "no_network")

        val flipboard = SocialProvider.flipboard
        val event = UsageEvent.create(
            UsageEvent.EventAction.display_error,
            UsageEvent.EventCategory.general
        )
        event.set(
            UsageEvent.CommonEventData.type,
            "no_network"
        )
        event.set(
            UsageEvent.CommonEventData.target_id,
            flipboard
        )
        event.set(
            UsageEvent.CommonEventData.nav_from,
            if (loginOnly) "signin" else "signup"
        )

        event.submit()
    }

    /**
     * Any progress dialog is dismissed first, then the error is shown in the variant with a Help
     * button.
     */
    override fun onLoginFailed(message: String?) {
        dismissProgressDialog()
        showLoginError(message, true)
    }

    /**
     * service identifies the SSO service and token carries the token. A blank token is reported as
     * "empty_token" and no request is made. Otherwise loginOnly chooses between signing in and
     * creating an account with the token.
     */
    override fun onTokenReceived(service: String?, token: String, tokenType: String?, extra: String?) {
        showSigningInProgress()
        val isLogin = loginOnly
        val provider = AuthFlow.parseService(service.orEmpty()) ?: SocialProvider.flipboard
        if (token.isBlank()) {
            AuthFlow.reportLoginFailure(this, provider, null, "empty_token", isLogin)
            return
        }
        var request: Observable<UserInfo>
        if (isLogin) {
            request = AppSessionManager.instance.flapClient().api().loginWithSsoToken(service, token, tokenType, extra)
        } else {
            request = AppSessionManager.instance.flapClient().api().createWithSsoToken(service, token, tokenType, extra)
        }

        // Same briefing step as in submitLogin: pending state is cleared, then applied with errors
        // ignored, before the SSO request runs through flatMap.
        if (AppSessionManager.instance.isBriefing()) {
            val user = AppSessionManager.instance.currentUser()
            user.requestStateSync(null, 0L)
            val state = user.pendingUserState
            if (state != null) {
                user.pendingUserState = null
                request = user.saveUserState(state)
                    .map<Any> { it }
                    .onErrorReturnItem(Unit)
                    .flatMap(ReturnSource(request, 2.toByte()), Int.MAX_VALUE)
            }
        }

        // Both callbacks get the resolved service and the mode flag; the byte selects the success
        // or the error handling.
        FlapExtensions.subscribeAndForget(
            request.subscribeOn(Schedulers.io())
                .doOnNext(SsoLoginCallback(this, provider, isLogin, 0.toByte()))
                .doOnError(SsoLoginCallback(this, provider, isLogin, 1.toByte()))
        )
    }

    /**
     * isExistingAccount is true when the login reached an existing account. The flow is marked logged before
     * logging so onDestroy skips its own summary. An existing account finishes immediately; a new
     * one gets its full name pre-filled, a pending-details flag saved in shared preferences, and
     * the details screen.
     */
    override fun onLoginComplete(service: SocialProvider, isExistingAccount: Boolean, credentials: LoginCredentials?) {
        loginViewModel.flowLogged = true
        FirstLaunchUtils.submitExitEvent(
            inFirstLaunch,
            usageCategory,
            loginViewModel.screen.usageName,
            navFrom,
            service,
            isExistingAccount,
            credentials,
            1
        )
        LoginSession.loggedIntoExistingAccount = isExistingAccount
        // An email/password sign-in offers its credential to the platform's store (CoroutineTask2 kind 7).
        val email = credentials?.email
        val password = credentials?.password
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            lifecycleScope.launch(block = CoroutineTask2(CredentialSaver(this), this, CreatePasswordRequest(email, password), { }, email, null, 7) as suspend CoroutineScope.() -> Unit)
        }
        dismissProgressDialog()
        if (isExistingAccount) {
            finishWithResult(true)
            return
        }
        prefillFullName()

        if (inFirstLaunch) {
            PrivacyPolicyPrefs.markShown(navFrom, true)
        }

        // Written with apply, so the flag is saved asynchronously and the details screen is shown
        // without waiting for the write.
        val editor = AppPreferences.get().edit()
        editor.putBoolean("pref_pending_account_details", true)
        editor.apply()

        showDetailsScreen()
    }

    /**
     * Logs the error code with the resolved service and mode, then shows the message through
     * onLoginFailed.
     */
    override fun onServiceLoginError(service: String?, message: String?, reason: String?) {
        AuthFlow.trackDisplayError(reason.orEmpty(), AuthFlow.parseService(service.orEmpty()) ?: SocialProvider.flipboard, loginOnly)
        onLoginFailed(message)
    }

    /**
     * Only records a cancellation event, with the service as target_id; no dialog is shown and the
     * screen is left unchanged.
     */
    override fun onLoginCancelled(service: SocialProvider) {
        val event = UsageEvent.create(
            UsageEvent.EventAction.display_error,
            UsageEvent.EventCategory.general
        )
        event.set(
            UsageEvent.CommonEventData.type,
            "user_cancelled"
        )
        event.set(
            UsageEvent.CommonEventData.target_id,
            service
        )
        event.set(
            UsageEvent.CommonEventData.nav_from,
            if (loginOnly) "signin" else "signup"
        )
        event.submit()
    }

    /**
     * Overrides finish to slide the content down by its own height with a 300 ms decelerating
     * animation. The activity itself ends in superFinish, which callSuperFinish exposes to code
     * outside this class.
     */
    override fun finish() {
        contentLayout.animate().translationY(contentLayout.height.toFloat())
            .setInterpolator(DecelerateInterpolator()).setDuration(300L)
            .setListener(FinishAnimationListener(this, 0.toByte()))
    }

    private fun superFinish() {
        super.finish()
    }

    /**
     * isExistingAccount tells whether an existing account was used and is returned as
     * "logged_into_existing_account". The keyboard is hidden, the login event is published and an
     * account change is announced before the animated finish starts. The follow-up work below
     * therefore runs while the activity is still on screen.
     */
    fun finishWithResult(isExistingAccount: Boolean) {
        val view = findViewById<View>(android.R.id.content)
        val inputMethodManager = view.context.getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        setResult(RESULT_OK, Intent().putExtra("logged_into_existing_account", isExistingAccount))
        val loginEvent = if (isExistingAccount) LoginEvent() else LoginEvent()
        FlipboardLoginTracker.loginEvents.subject.onNext(loginEvent)
        AccountChangeNotifier.onUserChanged(AppSessionManager.instance.currentUser().userId, true)
        finish()
        // Only for a newly created account does account setup start: the briefing setup in
        // briefing mode, otherwise onboarding, and signup completion is tracked. Both new and
        // existing accounts then run the account-setup hook and drop the stored redirect key.
        if (intent.getBooleanExtra("extra_setup_account_after_login", false)) {
            val from = navFrom
            if (!isExistingAccount) {
                if (AppSessionManager.instance.isBriefing()) {
                    AuthFlow.setupBriefingAccount(from)
                } else {
                    OnboardingFlow.start(3)
                }
                AuthFlow.trackActivation(from)
            }
            AppSessionManager.markFirstLaunchDone()
            val editor = AppPreferences.get().edit()
            editor.remove("key_playstore_flipit_redirect")
            editor.apply()
        }
        // The home intent depends on the home layout. NEW_TASK together with CLEAR_TASK replaces
        // the whole task, so back does not return to this flow.
        if (intent.getBooleanExtra("extra_launch_main_activity_after_login", false)) {
            val homeIntent = if (AppSessionManager.instance.tocMode == HomeLayout.HOME_CAROUSEL) {
                HomeCarouselActivity.createIntent(this, "firstlaunch", null)
            } else {
                Intent(this, TabletTocActivity::class.java).putExtra("extra_nav_from", "firstlaunch")
            }
            homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(homeIntent)
        }
    }

    /**
     * A null or blank message becomes please_try_again_later. With isLogin true, a login-error dialog
     * with OK and Help buttons is built and shown through a runnable posted on the content view.
     * Otherwise a generic account-creation error dialog is shown.
     */
    fun showLoginError(message: String?, isLogin: Boolean) {
        var message: String? = message
        if (message == null || message.isBlank()) {
            message = getString(R.string.please_try_again_later)
        }
        if (isLogin) {
            val builder = AlertBuilder(this, 0)
            builder.setTitle(getString(R.string.generic_login_err_title))
            builder.setPositiveButton(R.string.ok_button, null)
            builder.setNegativeButton(R.string.help_button, DialogClickHandler(this, 1.toByte()))
            builder.setMessage(message)
            findViewById<View>(android.R.id.content).post(TaskRunnable(this, builder, 0.toByte()))
            return
        }
        DialogUtil.showErrorDialog(
            this,
            getString(R.string.createaccount_failed_title),
            message,
            false
        )
    }

    /**
     * Exposes the login view model as this activity's BaseViewModel.
     */
    override fun viewModel(): androidx.lifecycle.ViewModel {
        return loginViewModel
    }

    /**
     * An existing progress dialog is reused and only its message is updated, including the live
     * dialog if one is showing. Otherwise a non-cancelable, deferred fragment is created and shown
     * by a runnable posted with no delay; that runnable is kept in pendingProgressRunnable.
     */
    fun showSigningInProgress() {
        getString(R.string.loading)
        val message = getString(R.string.signing_in)
        Logger3.trace("FlipboardActivity:showProgressDialog")
        val dialog = progressDialog
        if (dialog != null) {
            dialog.message = message
            (dialog.dialog as ProgressDialog?)?.setMessage(message)
        } else {
            val newDialog = ProgressDialogFragment()
            progressDialog = newDialog
            newDialog.message = message
            newDialog.isCancelable = false
            newDialog.deferred = true
            val runnable = LoadingDialogRunnable(this, 1.toByte())
            pendingDialogRunnable = runnable
            flipboardApp.mainHandler.postDelayed(runnable, 0)
        }
    }

    /**
     * Chooses full name when blank, else username when blank, else bio. Clearing focus first makes
     * focus listeners see a fresh gain even when the chosen field already had focus.
     */
    fun focusFirstEmptyField() {
        val view: View = if (fullNameEditText.text.isNullOrBlank()) {
            fullNameEditText
        } else if (usernameEditText.text.isNullOrBlank()) {
            usernameEditText
        } else {
            userBioEditText
        }

        view.clearFocus()
        view.requestFocus()
    }

    /**
     * Offers the result to the Facebook, Google and Samsung helpers in that order, skipping null
     * ones; any() stops at the first helper that returns true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val helper = loginHelper
        // Stop at the first SSO provider that handles the result.
        arrayOf<ActivityResultHandler?>(helper.facebookLauncher, helper.googleLauncher, helper.samsungLauncher)
            .asSequence()
            .filterNotNull()
            .any { it.onActivityResult(helper.activity, requestCode, resultCode, intent) }
    }

    /**
     * A flow that never reached a logged result is recorded with no service, false, no request and
     * a final flag of 0, as opposed to 1 in onLoginComplete.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!loginViewModel.flowLogged && !isChangingConfigurations) {
            FirstLaunchUtils.submitExitEvent(
                inFirstLaunch,
                usageCategory,
                loginViewModel.screen.usageName,
                navFrom,
                null,
                false,
                null,
                0
            )
        }
    }

    companion object {
        @JvmStatic
        fun callSuperFinish(activity: AccountLoginActivity) {
            activity.superFinish()
        }

        @JvmStatic
        fun updateDetailsNextButton(activity: AccountLoginActivity) {
            val enabled = activity.fullNameEditText.validate(activity.fullNameTextLayout) &&
                activity.usernameEditText.validate(null) &&
                activity.userBioEditText.validate(activity.userBioTextLayout) &&
                activity.usernameTextLayout.hasValidInput
            activity.detailsNextButton.isEnabled = enabled
            activity.detailsNextButton.setTextColor(if (enabled) activity.whiteColor else activity.white30Color)
        }
    }
}
