/*
 * Limits JavaScript alert, confirm and prompt dialogs to pages whose host is flipboard.com or a subdomain,
 * and handles popup windows, console errors, the video poster and custom views for a WebView.
 * Dialogs from other hosts are cancelled and sent as a block/alert usage event through
 * reportBlockedDialog. onCreateWindow either opens the tapped link through openPopupUrl or hands
 * the WebView a fresh popup WebView. openPopupUrl reads a feature flag to choose between handling
 * the URL in the app and passing it to an external activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import flipboard.app.R;
import flipboard.service.FlipboardUrlHandler;
import flipboard.toolbox.usage.UsageEvent;

import java.util.List;

public class FlipboardWebChromeClient extends WebChromeClient {

    /**
     * Matches on the host suffix, so subdomains such as m.flipboard.com count. A null URL, or one
     * that parses with no host, gives false.
     */
    public static boolean isFlipboardUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals("flipboard.com") || host.endsWith(".flipboard.com"));
    }

    public static void reportBlockedDialog(String url, String displayStyle) {
        // Drop the query string before reporting the URL
        url = url != null ? url.split("\\?")[0] : null;

        UsageEvent event = UsageEvent.create(UsageEvent.EventAction.block, UsageEvent.EventCategory.alert);
        event.set(UsageEvent.CommonEventData.url, url);
        event.set(UsageEvent.CommonEventData.display_style, displayStyle);
        event.submit();
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Non-Flipboard dialogs are cancelled, so the page's alert call returns as if dismissed.
        // Returning true tells the WebView the client handled it and no dialog is shown.
        if (isFlipboardUrl(url)) {
            return super.onJsAlert(view, url, message, result);
        }
        reportBlockedDialog(url, "alert");
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // Same policy as onJsAlert. A cancelled confirm returns false to the page.
        if (isFlipboardUrl(url)) {
            return super.onJsConfirm(view, url, message, result);
        }
        reportBlockedDialog(url, "confirm");
        result.cancel();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Same policy again. A cancelled prompt returns null to the page.
        if (isFlipboardUrl(url)) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        reportBlockedDialog(url, "prompt");
        result.cancel();
        return true;
    }

    public static void openPopupUrl(final String popupUrl, Context context, WebView webView) {
        TokenCheckTask instance = TokenCheckTask.getInstance();
        instance.getClass();
        // If StringsKt.isBlank is true for the flag's stored string, the flag counts as enabled. Otherwise
        // isEnabled decides.
        boolean isEnabled = kotlin.text.StringsKt.isBlank(instance.getString("open_popup_in_original_web_view")) ? true : instance.isEnabled("open_popup_in_original_web_view");
        if (isEnabled) {
            // mailto links go to a SENDTO intent. If no app can resolve it, a toast is shown and
            // nothing else happens.
            if (popupUrl.startsWith("mailto:")) {
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse(popupUrl));
                if (ViewUtils.isIntentResolvable(context, intent)) {
                    context.startActivity(intent);
                    return;
                } else {
                    ToastUtils.showToast(R.string.activity_to_resolve_email_intent_not_found, context);
                    return;
                }
            } else if (FlipboardUrlHandler.handleUrl(context, Uri.parse(popupUrl), "articleDetailView", null, null, true, false)) {
                return;
            } else {
                webView.loadUrl(popupUrl);
                return;
            }
        }
        // With the flag off, every popup URL, mailto included, goes to whatever activity handles
        // ACTION_VIEW.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(popupUrl)));
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        // A hit test extra, when present, is opened directly and no new window is made. Otherwise
        // a new WebView with a PopupWebViewClient is passed through the WebViewTransport, and
        // sendToTarget completes the window creation. A null hit test result returns false, which
        // refuses the window.
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult != null) {
            String extra = hitTestResult.getExtra();
            if (extra != null) {
                openPopupUrl(extra, webView.getContext(), webView);
                return true;
            }
            final WebView webView2 = new WebView(webView.getContext());
            webView2.setWebViewClient(new PopupWebViewClient(this, webView, (byte) 1));
            ((WebView.WebViewTransport) message.obj).setWebView(webView2);
            message.sendToTarget();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only ERROR-level messages are logged, and only when the current account's userId is in
        // the debug user list. Every message still reaches super.
        if (consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
            return super.onConsoleMessage(consoleMessage);
        }
        List<String> list = AdConfig.getInstance().getDebugUsers();
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        if (list.contains(appSessionManager.getCurrentAccount().userId)) {
            DebugLogger.getInstance().log("FLWebChromeClient - onConsoleMessage - " + consoleMessage.message());
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        // When the platform supplies no poster, a bundled drawable is decoded by its resource id.
        if (defaultVideoPoster == null) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            return BitmapFactory.decodeResource(appSessionManager.getResources2(), 2131231237);
        }
        return defaultVideoPoster;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        // The callback is called right after the view is shown, so the WebView is told at once
        // that the custom view is hidden.
        customViewCallback.onCustomViewHidden();
    }
}
