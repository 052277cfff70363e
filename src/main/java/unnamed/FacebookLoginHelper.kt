/*
 * Connects the Facebook SDK's login flow to an SsoLoginListener. Construction registers a callback
 * on the shared LoginManager through this helper's own CallbackManager. launch then asks for email
 * and public_profile read permissions. The host must pass its activity results to onActivityResult
 * for the callback to fire.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import flipboard.activities.FlipboardActivity

/** Signs in with Facebook and hands the access token, a cancel or an error to [listener]. */
class FacebookLoginHelper(val listener: SsoLoginListener) : ExternalLoginHandler {
    private val callbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) =
                listener.onTokenReceived("facebook", result.accessToken.token, "accessToken", null)

            override fun onCancel() = listener.onLoginCancelled(SocialProvider.facebook)

            override fun onError(error: FacebookException) =
                listener.onServiceLoginError("facebook", error.message, "facebook_error")
        })
    }

    override fun launch(activity: FlipboardActivity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email", "public_profile"))
    }

    /**
     * True when the CallbackManager recognized the request code and handled the result; otherwise
     * the result belongs to some other screen.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)
}
