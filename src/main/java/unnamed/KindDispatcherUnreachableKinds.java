/*
 * App code of KindDispatcher left out of the build: the kinds nothing in the tree constructs (the ad-failure
 * constructor and accept 4, apply 12 and the default bytes fetch, accept 1, 2, 13, 15 and the LocalTv default).
 * Moved verbatim, as they stood in KindDispatcher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.BaseActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.section.item.AudioView;
import flipboard.model.Ad;
import flipboard.model.Metric;
import flipboard.model.SearchResultStream;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.model.flapresponse.CheckEmailResponse;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.model.flapresponse.RecommendedBoards;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

final class KindDispatcherUnreachableKinds {
    /**
     * Keeps only the ad; the accept branch for kind 4 later reports its impression URLs when given
     * a failure.
     */
    public KindDispatcher(AdTracker tracker, Ad ad) {
        this.kind = (byte) 4;
        this.value = ad;
    }

    public final Object apply(Object obj) {
        Object obj2 = this.value;
        switch (this.kind) {
            // The input is only null-checked; the stored boards are returned whatever it holds.
            case 12:
                ((ResultHolder2) obj).getClass();
                return (RecommendedBoards) obj2;
            default:
                // Returns a Box holding a (bytes, content type) pair. The Box holds null when the
                // response is unsuccessful, has no body, or an IOException occurs. Failures never
                // throw to the caller.
                String url = (String) obj;
                url.getClass();
                WeakValue weakValue = DefaultValues.weak;
                HttpClient httpClient = (HttpClient) obj2;
                Pair pair = null;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    RequestBuilder requestBuilder = new RequestBuilder();
                    requestBuilder.setUrl(url);
                    HttpRequest request = new HttpRequest(requestBuilder);
                    httpClient.getClass();
                    HttpResponse response = new HttpCall(httpClient, request).execute();
                    if (response.successful) {
                        ResponseBody body = response.body;
                        if (body != null) {
                            byte[] bytes = body.bytes();
                            // String.valueOf turns a null content type into the text "null" rather
                            // than a null second element.
                            String contentType = String.valueOf(body.contentType());
                            // The body is closed only after both bytes and content type are read
                            // from it.
                            body.close();
                            pair = new Pair<>(bytes, contentType);
                        }
                    }
                } catch (IOException e2) {
                    FlipLogger logger = FlipLogger.bytesLogger;
                    // Logging happens only when the bytes logger is enabled. The main logger uses
                    // the bare tag; others get the tag joined with their name.
                    if (logger.enabled) {
                        Log.d(logger == FlipLogger.main ? FlipLogger.TAG : StringHelper.join3(FlipLogger.TAG, ": ", logger.name), "getBytes failed for url: ".concat(url), e2);
                    }
                }
                return new Box(pair);
        }
    }

    public final void accept(Object obj) {
        Object obj2 = this.value;
        switch (this.kind) {
            // The failure itself is ignored beyond a null check. Only connectivity decides which
            // message the login failure report shows.
            case 1:
                ((Throwable) obj).getClass();
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                String message;
                if (!appSessionManager.getSyncManager().isConnected()) {
                    AppSessionManager appSessionManager2 = AppSessionManager.instance;
                    appSessionManager2.getClass();
                    message = appSessionManager2.appContext.getString(R.string.fl_account_login_failed_offline_message);
                } else {
                    AppSessionManager appSessionManager3 = AppSessionManager.instance;
                    appSessionManager3.getClass();
                    message = appSessionManager3.appContext.getString(R.string.please_try_again_later);
                }
                message.getClass();
                AuthFlow.reportLoginFailure((LoginHost) obj2, SocialProvider.flipboard, message, null, true);
                return;
            case 2:
                CheckEmailResponse checkEmailResponse = (CheckEmailResponse) obj;
                checkEmailResponse.getClass();
                AccountLoginActivity accountLoginActivity = (AccountLoginActivity) obj2;
                // A valid email leads to password signup unless the activity is login-only.
                // Otherwise the specific error code 3109 leads to password login. Any other result
                // shows the invalid-email reason on the input layout.
                if (!accountLoginActivity.loginOnly && checkEmailResponse.getValid()) {
                    accountLoginActivity.showInputState(SignupStep.INPUT_PASSWORD_SIGNUP);
                } else if (checkEmailResponse.getErrorcode() == 3109) {
                    accountLoginActivity.showInputState(SignupStep.INPUT_PASSWORD_LOGIN);
                } else {
                    accountLoginActivity.getUsernameOrEmailInputLayout().setError(accountLoginActivity.getInvalidEmailReasonText());
                }
                return;
            case 4:
                Throwable th = (Throwable) obj;
                th.getClass();
                Ad ad = (Ad) obj2;
                ad.getClass();
                // Impression URLs are reported as unplaced before the exception is logged, so a
                // failed ad still reports its impressions.
                AdTracker.trackUrls(ad, ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null);
                ErrorReporter2.logException(null, th);
                return;
            case 13:
                FlipboardBaseResponse flipboardBaseResponse = (FlipboardBaseResponse) obj;
                flipboardBaseResponse.getClass();
                // Nothing happens for an unsuccessful response. On success, one event per stored
                // section is pushed to the session event bus.
                if (flipboardBaseResponse.success) {
                    for (TocSection tocSection : (List<TocSection>) obj2) {
                        AdSubject adSubject = UserSession.eventBus;
                        AppSessionManager appSessionManager4 = AppSessionManager.instance;
                        appSessionManager4.getClass();
                        UserSession currentAccount = appSessionManager4.getCurrentAccount();
                        AppSessionManager appSessionManager5 = AppSessionManager.instance;
                        appSessionManager5.getClass();
                        // getOrCreateSectionById creates the section when the account does not yet
                        // have one with that remote id.
                        Section section = appSessionManager5.getCurrentAccount().getOrCreateSectionById(tocSection.getRemoteid());
                        ItemEventB itemEventB = new ItemEventB(currentAccount, section);
                        adSubject.getClass();
                        adSubject.relay.onNext(itemEventB);
                    }
                }
                return;
            case 15:
                ((Throwable) obj).getClass();
                ((LoadingController) obj2).indicator.hide();
                return;
            default:
                ((Throwable) obj).getClass();
                FlipboardLocalTvActivity localTvActivity = (FlipboardLocalTvActivity) obj2;
                LocalTvCompanion companion = FlipboardLocalTvActivity.Companion;
                ((ProgressBar) localTvActivity.progressBarDelegate.getValue(localTvActivity, FlipboardLocalTvActivity.delegatedProperties[1])).setVisibility(8);
                return;
        }
    }
}
