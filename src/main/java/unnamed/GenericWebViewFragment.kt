/*
 * A fragment that shows the URL from its extra_url argument in a web view with a progress bar, and
 * logs enter and exit usage events for a few known pages. onAttach sorts the URL into pageType,
 * and onDetach reads the same field, so the exit event matches the enter event. The companion's
 * handleUrl hands external schemes and mailto links to other activities.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import flipboard.app.R
import flipboard.gui.FLWebView
import flipboard.toolbox.usage.UsageEvent

class GenericWebViewFragment : LifecycleFragment() {
    var pageType: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.generic_webview, container, false)
        val loadingIndicator: ProgressBar = rootView.findViewById<View>(R.id.generic_webview_loading_progress) as ProgressBar
        val flWebView: FLWebView = rootView.findViewById<View>(R.id.generic_webview_webview) as FLWebView
        val chromeClient: GenericWebChromeClient = GenericWebChromeClient(loadingIndicator, this)
        flWebView.webChromeClient = chromeClient
        val webViewClient: GenericWebViewClient = GenericWebViewClient(this, loadingIndicator, 2)
        flWebView.setWebViewClient(webViewClient)
        // requireNotNull throws when extra_url is absent. onAttach instead treats an absent URL as
        // empty and leaves pageType null.
        flWebView.loadUrl(requireNotNull(arguments?.getString("extra_url")))
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var url = requireArguments().getString("extra_url")
        if (url == null) url = ""

        pageType = when {
            url == AdConfig.current().termsOfUseURLString -> "tos"
            url == AdConfig.current().privacyPolicyURLString -> "privacy_policy"
            // The account help page is matched by suffix rather than equality, so a longer URL
            // ending in that address still counts.
            url.endsWith(AdConfig.current().accountHelpURLString, false) -> "forget_username_pwd"
            else -> null
        }
        if (null != pageType) {
            UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.firstlaunch).set(UsageEvent.CommonEventData.type, pageType)
                    .submit()
        }
        // Only that page adds a lifecycle observer, and it is registered on the host activity
        // rather than on the fragment.
        if (pageType == "forget_username_pwd") {
            activity?.lifecycle?.addObserver(GenericWebViewFragmentObserver(this, context))
        }
    }

    override fun onDetach() {
        if (null != pageType) {
            UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.firstlaunch).set(UsageEvent.CommonEventData.type, pageType)
                    .submit()
        }
        super.onDetach()
    }

    companion object {
        @JvmStatic
        fun handleUrl(context: Context, url: Uri): Boolean {
            val scheme = url.scheme
            // Returns true when the link was handed to another activity and false when the caller
            // should handle it. A mailto link opens a send-to intent.
            if (FLWebView.externalSchemes.contains(scheme)) {
                context.startActivity(Intent(Intent.ACTION_VIEW, url))
                return true
            } else if (scheme == "mailto") {
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                mailIntent.data = url
                context.startActivity(mailIntent)
                return true
            }
            return false
        }
    }
}
