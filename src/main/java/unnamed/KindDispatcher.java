/*
 * Packs many unrelated callbacks and helpers into one class, chosen by a byte tag. Each
 * constructor stores a final kind and a value. The apply, accept and byte constructor switch on
 * kind and cast value to the object that branch needs. Interface methods such as the menu
 * callbacks, the task continuation, the media listener and the label helpers cast value without
 * checking kind. An instance therefore works only through the methods that match the value it was
 * built with. A mismatched pairing fails with a ClassCastException at first use, not at
 * construction.
 */
package unnamed;

import android.view.View;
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
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.section.item.AudioView;
import flipboard.model.Ad;
import flipboard.model.Metric;
import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultItem;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.model.flapresponse.CheckEmailResponse;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.model.flapresponse.SectionSearchResponse;
import flipboard.gui.board.BoardsRecyclerView;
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

/**
 * The kind is fixed at construction, but value is a public mutable field. setLabel writes into the
 * object it holds, so every holder of the same instance sees the change.
 */
public final class KindDispatcher implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function {
    /**
     * Selects the branch in apply, accept and the byte constructor, and so decides what type value
     * must have.
     */
    public final byte kind;
    /**
     * Holds the target object for the current kind; it may stay null for kind 22.
     */
    public Object value;

    /**
     * The caller must pass a value whose type matches what the chosen kind's branch casts it to.
     */
    /**
     * Keeps only the ad; the accept branch for kind 4 later reports its impression URLs when given
     * a failure.
     */
    public KindDispatcher(AdController tracker, Ad ad) {
        this.kind = (byte) 4;
        this.value = ad;
    }

    public KindDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.value = target;
    }

    @Override
    public final Object apply(Object input) {
        Object target = this.value;
        switch (this.kind) {
            case 11:
                CharSequence charSequence = (CharSequence) input;
                BoardCreatorView boardCreatorView = (BoardCreatorView) target;
                charSequence.getClass();
                // Trimming first means a whitespace-only query counts as empty and takes the
                // default-boards branch.
                String query = kotlin.text.StringsKt.trim((CharSequence) charSequence.toString()).toString();
                io.reactivex.rxjava3.core.Observable stream;
                if (query.length() > 0) {
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    FlapClient apiClient = appSessionManager.getApiClient();
                    apiClient.getClass();
                    io.reactivex.rxjava3.core.Observable<SectionSearchResponse> results = apiClient.getService().search(query, "vertical");
                    results.getClass();
                    // Searches off the main thread and shows the result rows on it; a failed search leaves the list as is.
                    stream = results.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .map(response -> showSearchResults(boardCreatorView, response)).onErrorResumeNext(e -> io.reactivex.rxjava3.core.Observable.empty());
                } else {
                    boardCreatorView.showBoards(boardCreatorView.boards);
                    // An empty query shows the default boards immediately and returns a stream
                    // that emits nothing.
                    stream = io.reactivex.rxjava3.core.Observable.empty();
                }
                return stream;
            // The input is only null-checked; the stored boards are returned whatever it holds.
            case 12:
                ((ResultHolder2) input).getClass();
                return (RecommendedBoards) target;
            default:
                // Returns a Box holding a (bytes, content type) pair. The Box holds null when the
                // response is unsuccessful, has no body, or an IOException occurs. Failures never
                // throw to the caller.
                String url = (String) input;
                url.getClass();
                okhttp3.OkHttpClient httpClient = (okhttp3.OkHttpClient) target;
                Pair pair = null;
                try {
                    okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
                    httpClient.getClass();
                    okhttp3.Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()) {
                        okhttp3.ResponseBody body = response.body();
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
                    } else {
                        response.close();
                    }
                } catch (java.io.IOException e) {
                    FlipLogger logger = FlipLogger.forName("bytes");
                    // Logging happens only when the bytes logger is enabled. The main logger uses
                    // the bare tag; others get the tag joined with their name.
                    if (logger.enabled) {
                        Log.d(logger == FlipLogger.main ? FlipLogger.TAG : FlipLogger.TAG + ": " + logger.name, "getBytes failed for url: ".concat(url), e);
                    }
                }
                return new Box(pair);
        }
    }

    /** Turns the search items, and those of the reply's category groups, into board rows (remote id, title, feed type, service) and shows them. */
    private static List showSearchResults(BoardCreatorView view, SectionSearchResponse response) {
        ArrayList rows = new ArrayList<>();
        if (response.searchResultItems != null) {
            ArrayList items = new ArrayList<>();
            for (Object item : response.searchResultItems) {
                if (item instanceof SearchResultCategory) items.addAll(((SearchResultCategory) item).searchResultItems);
                else items.add(item);
            }
            for (Object item : items) {
                if (item instanceof SearchResultItem) {
                    SearchResultItem result = (SearchResultItem) item;
                    BoardsRecyclerView.SearchResultTopicInfo row = new BoardsRecyclerView.SearchResultTopicInfo(false);
                    row.remoteid = result.remoteid;
                    row.title = result.title;
                    row.feedType = result.feedType;
                    row.service = result.service;
                    rows.add(row);
                }
            }
        }
        view.showBoards(rows);
        return rows;
    }

    @Override
    public final void accept(Object input) {
        Object target = this.value;
        switch (this.kind) {
            // The failure itself is ignored beyond a null check. Only connectivity decides which
            // message the login failure report shows.
            case 1:
                ((Throwable) input).getClass();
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
                AuthFlow.reportLoginFailure((LoginListener) target, SocialProvider.flipboard, message, null, true);
                return;
            case 2:
                CheckEmailResponse checkEmailResponse = (CheckEmailResponse) input;
                checkEmailResponse.getClass();
                AccountLoginActivity accountLoginActivity = (AccountLoginActivity) target;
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
                Throwable error = (Throwable) input;
                error.getClass();
                Ad ad = (Ad) target;
                ad.getClass();
                // Impression URLs are reported as unplaced before the exception is logged, so a
                // failed ad still reports its impressions.
                AdController.trackImpression(ad, ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null);
                ErrorReporter2.report(null, error);
                return;
            case 9:
                Box box = (Box) input;
                box.getClass();
                ((AudioView) target).setBackground((Drawable) box.value);
                return;
            case 13:
                FlipboardBaseResponse flipboardBaseResponse = (FlipboardBaseResponse) input;
                flipboardBaseResponse.getClass();
                // Nothing happens for an unsuccessful response. On success, one event per stored
                // section is pushed to the session event bus.
                if (flipboardBaseResponse.success) {
                    for (TocSection tocSection : (List<TocSection>) target) {
                        EventBus adSubject = UserSession.eventBus;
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
                        adSubject.subject.onNext(itemEventB);
                    }
                }
                return;
            case 15:
                ((Throwable) input).getClass();
                ((LoadingController) target).indicator.hide();
                return;
            case 16:
                Iterable groups = (List) input;
                ContributorsHolder sectionHeader = (ContributorsHolder) target;
                Context context = (Context) sectionHeader.activity;
                groups.getClass();
                // Takes the first group with non-null metrics, then within it the first metric
                // whose type is "contributors". If either is missing, the count stays 0.
                Iterator it2 = groups.iterator();
                Object found;
                while (true) {
                    if (!it2.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it2.next();
                    if (((SidebarGroup) found).metrics != null) {
                        break;
                    }
                }
                SidebarGroup sidebarGroup = (SidebarGroup) found;
                int raw = 0;
                if (sidebarGroup != null) {
                    Iterable iterable = sidebarGroup.metrics;
                    if (iterable != null) {
                        Object contributors = null;
                        for (Object next : iterable) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((Metric) next).getType(), "contributors")) {
                                contributors = next;
                                break;
                            }
                        }
                        Metric metric = (Metric) contributors;
                        if (metric != null) {
                            raw = metric.getRaw();
                        }
                    }
                }
                StringBuilder stringBuilder = new StringBuilder();
                // With raw 3, the text is the formatted member count, then the separator, then the
                // author description. With raw 0, only the author description is shown.
                if (raw > 0) {
                    String format = String.format(context.getResources().getString(R.string.manage_people_magazine_members_plural_format), raw);
                    String string = context.getResources().getString(R.string.attribution_inline_activity_separator);
                    string.getClass();
                    stringBuilder.append(format);
                    stringBuilder.append(string);
                }
                ((TextView) sectionHeader.descriptionView).setText(stringBuilder.append(((Section) sectionHeader.section).getMeta().getAuthorDescription()));
                return;
            case 17:
                ((Throwable) input).getClass();
                // Any failure shows the generic error toast in the stored context.
                ToastUtils.showError(R.string.something_wrong_error_message, ((ContextHolder) target).context);
                return;
            default:
                // FlipboardLocalTvActivity's load of the local sections failed: the spinner goes.
                ((Throwable) input).getClass();
                FlipboardLocalTvActivity localTvActivity = (FlipboardLocalTvActivity) target;
                localTvActivity.getLoadingView().setVisibility(View.GONE);
                return;
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked or not, be thrown as is without a
     * throws clause. It never returns, and the return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
