/*
 * A WebView subclass that, when constructed, installs a chrome client and applies settings from
 * remote config and the signed-in accounts: JavaScript, DOM storage, user agent and cookies. It
 * also installs a download listener. Load calls made off the main thread are reposted to it.
 * loadUrl first offers non-inline schemes to other apps, then loads with app, language and Referer
 * headers and a per-host autoplay rule. Callers set referrerInfo before loadUrl to choose the
 * Referer, and overScrollState, when set, lets repeated vertical overscroll close the hosting
 * DetailActivity.
 */
package flipboard.gui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import flipboard.activities.DetailActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Cookie;
import flipboard.service.Account;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import androidx.collection.ArrayMap;
import kotlin.collections.CollectionsKt;
import okhttp3.HttpUrl;

import unnamed.AbstractAnalyticsEvent;
import unnamed.AdConfig;
import unnamed.AppSessionManager;
import unnamed.ArticleWebViewClient;
import unnamed.ErrorReporter2;
import unnamed.FlipDownloadListener;
import unnamed.FlipLogger;
import unnamed.FlipboardWebChromeClient;
import unnamed.LenientFormatter;
import unnamed.LoadDataRunnable;
import unnamed.Logger3;
import unnamed.NestedScrollWebView;
import unnamed.TaskWrapper;
import unnamed.ToastUtils;
import unnamed.TouchListener;
import unnamed.UriOptions;
import unnamed.ViewUtils;

/** Base class for the app's WebViews, handles various initialization, and special behavior. */
public class FLWebView extends NestedScrollWebView {
    public static final FlipLogger log = FlipLogger.forName("FLWebView");

    /**
     * loadUrl handles a URL in the view only when its scheme is in this list; List.contains is
     * case-sensitive, and a URL without a scheme (null) is also treated as non-inline and first
     * offered to an external app.
     */
    public static final List<String> inlineSchemes = CollectionsKt.listOf(new String[]{"javascript", "flipboard", "flipmag", "http", "https", "about", "mailto"});
    public static final List<String> externalSchemes = CollectionsKt.listOf(new String[]{"market", "android-app"});
    /**
     * When non-null, loadUrl uses the item's own referrer, or formats the configured referer
     * template with the encoded category; when null the template is filled with the encoded URL
     * being loaded.
     */
    public AbstractAnalyticsEvent referrerInfo;
    public final AppSessionManager appController;
    /**
     * Holds the DetailActivity to close and a counter of consecutive vertical overscrolls; while
     * null, onOverScrolled adds nothing to the platform behaviour.
     */
    public UriOptions overScrollState;


    public ArticleWebViewClient getFlWebViewClient() {
        return this.flWebViewClient;
    }

    /**
     * Registers the client with the platform and keeps the typed reference returned by
     * getFlWebViewClient; setWebViewClient is not overridden here, so calling it directly would
     * leave this field unchanged.
     */
    public void setFlWebViewClient(ArticleWebViewClient flWebViewClient) {
        super.setWebViewClient(flWebViewClient);
        this.flWebViewClient = flWebViewClient;
    }

    public ArticleWebViewClient flWebViewClient;

    public FLWebView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.appController = AppSessionManager.instance;
        setWebChromeClient(new FlipboardWebChromeClient());
        WebSettings localWebSettings = getSettings();
        if (AdConfig.current().getEnableWebViewJavascript()) {
            localWebSettings.setJavaScriptEnabled(true);
        }
        localWebSettings.setDomStorageEnabled(true);
        // The app's user agent is derived from the platform default, so the default has to be read
        // before it is replaced.
        localWebSettings.setUserAgentString(Logger3.formatFlipboardAndroidUserAgent(localWebSettings.getUserAgentString()));
        localWebSettings.setNeedInitialFocus(false);
        log.debug("init webview with user-agent: %s", new Object[]{localWebSettings.getUserAgentString()});
        try {
            CookieManager localCookieManager = CookieManager.getInstance();
                localCookieManager.setAcceptThirdPartyCookies(this, true);
            // Cookies of every account in the current user's account map are pushed into the
            // shared cookie store; accounts whose cookie list is null are skipped.
            for (Account account : (Collection<Account>) this.appController.getCurrentAccount().accounts.values()) {
                List<Cookie> cookieList;
                if ((cookieList = account.userService.getCookies()) != null) {
                    for (Cookie cookie : cookieList) {
                        // Only name and value are written, with the cookie's domain used as the
                        // URL argument; for example, name sid and value abc become the cookie
                        // string sid=abc.
                        String cookieStr = LenientFormatter.format("%s=%s", new Object[] {
                                cookie.getName(),
                                cookie.getValue()
                        });
                        localCookieManager.setCookie(cookie.getDomain(), cookieStr);
                    }
                }
            }
        }
        catch (Exception e) {
            // Any failure while configuring cookies is logged, reported and shown as a toast, then
            // the hosting activity is finished; this path requires the context to be a
            // FlipboardActivity.
            FlipLogger.main.error("%-E", e);
            ErrorReporter2.report("Error with init", e);
            ToastUtils.showToast(R.string.please_try_again_later, getContext());
            ((FlipboardActivity)getContext()).finish();
            return;
        }
        setDownloadListener(new FlipDownloadListener(this));
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!appController.isMainThread()) {
            // If we've been called from a background thread, we need to reschedule this call on the main thread.
            appController.runOnMainRunnable(new LoadDataRunnable(this, baseUrl, data, mimeType, encoding, historyUrl));
            return;
        }
        // Only a NullPointerException from the platform load is absorbed and turned into a retry
        // toast; other exceptions propagate to the caller.
        try {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } catch (NullPointerException e) {
            FlipLogger.main.error("%-E", new Object[] { e });
            ErrorReporter2.report("Error with loadDataWithBaseURL", e);
            ToastUtils.showToast(R.string.please_try_again_later, getContext());
        }
    }

    public void setTouchListener(TouchListener touchListener) {}

    @Override
    public final void loadUrl(String s) {
        Uri uri = Uri.parse(s);
        // A non-inline scheme, such as market, is opened through a VIEW intent when some activity
        // can handle it; if none can, the URL falls through and is loaded in the view.
        if (!inlineSchemes.contains(uri.getScheme())) {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            if (ViewUtils.isIntentResolvable(getContext(), intent)) {
                getContext().startActivity(intent);
                return;
            }
        }
        // The external handoff above runs on whatever thread called; only the in-view load is
        // reposted, with the same URL, to the main thread.
        if (!appController.isMainThread()) {
            // If we've been called from a background thread, we need to reschedule this call on the main thread.
            appController.runOnMainRunnable(new TaskWrapper(this, s, (byte) 7));
            return;
        }
        final boolean z;
        ArrayMap<String, String> headerMap = new ArrayMap<>(0);
        // The value is userId-manufacturer,model-release/sdk; for user 42 on manufacturer M, model
        // X, release 13 and SDK 33 this gives 42-M,X-13/33.
        headerMap.put("X-Flipboard-App",
                LenientFormatter.format("%s-%s-%s",
                new Object[]{
                    AppSessionManager.instance.getCurrentAccount().userId,
                    Build.MANUFACTURER + "," + Build.MODEL,
                    Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT
                }));
        headerMap.put("Accept-Language", Locale.getDefault().toString());
        HttpUrl httpUrl;
        try {
            // The URL is parsed only to get its host; a URL the builder rejects yields null, which
            // keeps the user-gesture requirement on.
            httpUrl = HttpUrl.parse(s);
        } catch (IllegalArgumentException ignored) {
            httpUrl = null;
        }
        WebSettings webSettings = getSettings();
        // Media may autoplay only when the parsed host is in the remote-config allow list; in that
        // case z is false and no user gesture is needed.
        if (httpUrl == null || !AdConfig.current().getDomainsToAllowAutoPlayInWebView().contains(httpUrl.host()))
            z = true;
        else
            z = false;
        webSettings.setMediaPlaybackRequiresUserGesture(z);
        try {
            String referrer;
            AbstractAnalyticsEvent info = this.referrerInfo;
            if (info != null) {
                referrer = info.getItem().getReferrer();
                if (referrer == null) {
                    referrer = LenientFormatter.format(
                            AdConfig.current().getWebViewRefererString(),
                            new Object[]{
                                    Uri.encode(info.category)
                            }
                    );
                }
            } else {
                referrer = LenientFormatter.format(
                        AdConfig.current().getWebViewRefererString(),
                        new Object[]{
                                Uri.encode(s)
                        }
                );
            }
            headerMap.put("Referer", referrer);
            // A NullPointerException raised while building the Referer or loading is reported and
            // shown as a toast instead of crashing.
            super.loadUrl(s, headerMap);
        } catch (NullPointerException e) {
            log.error("%-E", new Object[]{e});
            ErrorReporter2.report("Error with loadUrl", e);
            ToastUtils.showToast(R.string.please_try_again_later, getContext());
        }
        // Focus is requested after both a successful load and the caught failure, but not when the
        // URL was handed to another app or reposted.
        requestFocus();
    }

    @Override
    public final void stopLoading() {
        Logger3.trace("FLWebView:stopLoading");
        super.stopLoading();
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (this.overScrollState != null) {
            DetailActivity detailActivity = (DetailActivity) this.overScrollState.activity;
            // clampedY is the platform's flag for a clamped vertical scroll: each such overscroll raises the
            // counter and any unclamped one resets it, so only five consecutive clamps close the
            // activity.
            if (clampedY) {
                UriOptions uriOptions = this.overScrollState;
                uriOptions.overScrollCount++;
                if (uriOptions.overScrollCount >= 5) {
                    detailActivity.finish();
                    // A vertical scroll position of 0 means the top edge was hit, so the page
                    // slides out downwards; otherwise it slides out upwards.
                    if (scrollY == 0) {
                        detailActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom);
                        return;
                    } else {
                        detailActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_to_top);
                        return;
                    }
                }
            } else {
                this.overScrollState.overScrollCount = 0;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getActionIndex() == 0 && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            motionEvent.getRawY();
            getScrollY();
        }
        try {
            return super.onTouchEvent(motionEvent);
        } catch (NullPointerException e) {
            // Swallow the WebView failure and report the event as handled.
            FlipLogger.main.error("%-E", new Object[]{e});
            return true;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        // 8 is View.GONE and 0 is View.VISIBLE; View.INVISIBLE leaves the page running.
        if (i == 8) {
            onPause();
            this.log.debug("visibility GONE, pausing FLWebView", new Object[0]);
            return;
        }
        if (i == 0) {
            onResume();
            this.log.debug("visibility VISIBILE, resuming FLWebView", new Object[0]);
        }
    }
}
