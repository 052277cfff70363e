/*
 * Provides the shared base for the app's screens. It layers onto the Android activity lifecycle
 * process-wide bookkeeping: the set of live activities, a started-activity counter, the current
 * activity, a usage-session renewal clock and crash breadcrumbs. Each lifecycle event is also
 * pushed to lifecycleSubject. Result callbacks and back-gesture state live in a ValueMapState view
 * model created in onCreate, so onCreate must run before any result, touch or gesture method uses
 * valueState. Touch handling detects a fast horizontal swipe and turns it into a back press. Key
 * handling maps D-pad presses to page flips and a quick double press of volume down to a
 * screenshot plus issue report.
 */
package flipboard.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.TransactionTooLargeException;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.jira.ReportIssueActivity;
import flipboard.model.FeedItem;
import flipboard.model.UserService;
import flipboard.service.Account;
import flipboard.toolbox.usage.UsageEvent;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import unnamed.AccountChangedEvent;
import unnamed.ActivityCallbacks;
import unnamed.ActivityLifecycleObserver;
import unnamed.ActivityRef;
import unnamed.ActivityResultCallback;
import unnamed.BackgroundSignal;
import unnamed.ForegroundSignal;
import unnamed.AdConfig;
import unnamed.AlertDialogBuilder;
import unnamed.AppPreferences;
import unnamed.AppSessionManager;
import unnamed.AppUsageManager;
import unnamed.BaseActivity;
import unnamed.BaseEncoder;
import unnamed.BitmapFileWriter;
import unnamed.ClickListener;
import unnamed.ConfigDispatcher;
import unnamed.DispatchTask4;
import unnamed.EmailConfirmedAction;
import unnamed.ErrorReporter2;
import unnamed.FlipLogger;
import unnamed.GsonHelper;
import unnamed.LifecycleEvent;
import unnamed.LoadingDialogRunnable;
import unnamed.LocaleUtils;
import unnamed.Logger3;
import unnamed.Orientation;
import unnamed.ProgressDialogFragment;
import unnamed.ResultUtils;
import unnamed.RxBus;
import unnamed.Screenshot;
import unnamed.ScreenshotCapturer;
import unnamed.Section;
import unnamed.StringUtils2;
import unnamed.SwipeTracker;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ValueMapState;
import unnamed.ViewUtils;

/**
 * Subclasses override getScreenName, getCurrentSection and getItemsOnPage to feed breadcrumbs and
 * issue reports; the defaults here return a fixed screen name and nulls.
 */
public abstract class FlipboardActivity extends BaseActivity implements ActivityCallbacks {
    /**
     * Static and shared by every instance, so a pause in one activity and a resume in another are
     * measured against the same clock.
     */
    public static long lastPauseTime;
    /**
     * Permission results from every activity flow through this one subject; requestPermission
     * filters it by permission name.
     */
    public static final PublishSubject<Map<String, Boolean>> permissionResultSubject = PublishSubject.create();
    public static final FlipLogger logger = FlipLogger.forName("activities");
    /**
     * Synchronized because activities are added in onCreate and removed in onDestroy; when it
     * becomes empty, onDestroy reports the last activity gone.
     */
    public static final Set<FlipboardActivity> activeActivities = Collections.synchronizedSet(new HashSet<>());
    public boolean isResumed;
    /** Screens that play full-screen media clear it before their content is set. */
    public boolean showActionBar = true;
    /**
     * Set true in onCreate and onResumeFragments and false in onPause; dismissProgressDialog only
     * touches fragments while this is true.
     */
    public boolean fragmentsReady;
    public long resumedAt;
    public boolean finishing;
    /**
     * Milliseconds spent resumed, summed over every pause and carried across recreation through
     * the saved instance state.
     */
    public long activeTimeMillis;
    /**
     * Set when this activity starts another one and cleared in onResume; while true,
     * dispatchTouchEvent drops all touches.
     */
    public boolean launchingActivity;
    public FlipView flipView;
    public boolean launchedByFlipboard;
    public boolean openedFromSeneca;

    @Nullable
    public LoadingDialogRunnable pendingDialogRunnable;

    @Nullable
    public ProgressDialogFragment progressDialog;
    public ValueMapState valueState;
    public SwipeTracker swipeTracker;
    public boolean isFullscreen;
    /**
     * Time of the previous volume-down press, used by onKeyDown to detect a double press within
     * 300 ms.
     */
    public long lastVolumeKeyTime;

    @Nullable
    public ArrayMap<String, Boolean> pendingPermissionResults;
    public final AppSessionManager flipboardApp;
    public final SharedPreferences preferences;
    public boolean backSwipeEnabled;

    /** Whether the activity may be swiped away (back swipe); the TV home turns it off. */
    public boolean isActivityScrollable() {
        return backSwipeEnabled;
    }

    public void setActivityScrollable(boolean scrollable) {
        backSwipeEnabled = scrollable;
    }
    /** Set by home screens: the task's root, with no toolbar, showing contentRoot. */
    public boolean isRootActivity;
    public boolean showToolbar = true;
    public View contentRoot;
    /**
     * Elapsed-realtime stamp of the last key-driven page flip, used to debounce repeated D-pad
     * events.
     */
    public long lastKeyTime;
    public final ActivityRef lifecycleSubject;

    public FlipboardActivity() {
        // The preferences field is set here, before attachBaseContext runs, so the locale wrapping
        // there can already read it.
        flipboardApp = AppSessionManager.instance;
        preferences = AppPreferences.get();
        backSwipeEnabled = true;
        lastKeyTime = 0L;
        lifecycleSubject = new ActivityRef();
    }

    /**
     * A null section or item list falls back to the activity's own getCurrentSection and
     * getItemsOnPage before the intent is built.
     */
    public static void startReportIssue(FlipboardActivity activity, @Nullable Uri screenshotUri, @Nullable Section section, @Nullable List items) {
        if (section == null) {
            section = activity.getCurrentSection();
        }
        if (items == null) {
            items = activity.getItemsOnPage();
        }

        Intent intent = new Intent(activity, ReportIssueActivity.class);
        intent.putExtra("extra_current_section_id", section != null ? section.toc.getRemoteid() : null);
        // The full item list is serialized to JSON first; the single-item check below only decides
        // the source URL.
        intent.putExtra("extra_items_on_page", items != null ? GsonHelper.toJsonString(items) : null);

        // A source URL is only sent when exactly one item is on the page
        String sourceUrl = null;
        if (items != null) {
            // Any count other than one clears the local list. For example, three items are still
            // sent as JSON, but no source URL is set.
            if (items.size() != 1) {
                items = null;
            }
            if (items != null) {
                FeedItem item = (FeedItem) items.get(0);
                if (item != null) {
                    sourceUrl = item.getSourceURL();
                }
            }
        }

        intent.putExtra("extra_source_url", sourceUrl);
        intent.putExtra("extra_screenshot_uri", screenshotUri);

        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Only a TransactionTooLargeException is handled here; any other failure is rethrown
            // unchanged.
            if (!(e instanceof TransactionTooLargeException)) {
                throw e;
            }
            // Retry without the item list when the intent is too large
            intent.removeExtra("extra_items_on_page");
            // The retry drops only the serialized items; the section id, source URL and screenshot
            // URI stay in the intent.
            activity.startActivity(intent);
        }
    }

    @Nullable
    public List getItemsOnPage() {
        return null;
    }

    public String getScreenName() {
        return "account_login";
    }

    public Section getCurrentSection() {
        return null;
    }

    public void captureScreenshotAndReport(Section section, List items) {
        // The screenshot always goes to the same file in the cache directory, so each report
        // overwrites the previous image.
        File imagePath = this.getCacheDir();

        StringBuilder path = new StringBuilder(imagePath.getAbsolutePath());
        // Adds a separator only when the absolute path does not already end in one, so the file
        // name is never joined without a slash.
        if (path.charAt(path.length() - 1) != '/') {
            path.append("/");
        }

        File screenshotFile = new File(path.append("report_bug_image.jpg").toString());

        // The old file is deleted and recreated empty; an IOException from createNewFile is only
        // printed, and capture still goes ahead.
        screenshotFile.delete();

        try {
            screenshotFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // On API 26 and above, capture is asynchronous and the BitmapFileWriter receives the file,
        // section and items. Below 26, the bitmap is captured, written and recycled inline, and
        // then the report starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ScreenshotCapturer.getInstance(ToastUtils.getAttrColor(R.attr.backgroundDefault, this), this)
                    .captureAsync(this, findViewById(android.R.id.content),
                            new BitmapFileWriter(this, screenshotFile, section, items));
        } else {
            Screenshot images = ScreenshotCapturer.getInstance(ToastUtils.getAttrColor(R.attr.backgroundDefault, this), this)
                    .capture(findViewById(android.R.id.content));
            Logger3.writeBitmapToFile(images.bitmap, screenshotFile);
            // The bitmap is recycled only after it has been written to the file, so the two calls
            // cannot be reordered.
            ScreenshotCapturer.recycle(images);
            startReportIssue(this, Uri.fromFile(screenshotFile), section, items);
        }

    }

    @Override
    public final void attachBaseContext(Context context) {
        // Every resource lookup in this activity goes through the context wrapped by LocaleUtils
        // with the stored preferences.
        super.attachBaseContext(LocaleUtils.wrapContext(context, preferences, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is laid out edge to edge; onStart's insets listener pads it clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);

        Window window = this.getWindow();
        // The compat controller picks the implementation for the running API level. Dark
        // status-bar icons are requested only when the app is not in night mode.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!ToastUtils.isDarkMode(this));

        Window window2 = this.getWindow();
        // Same again, this time setting the navigation-bar icon style from night mode.
        new WindowInsetsControllerCompat(window2, window2.getDecorView()).setAppearanceLightNavigationBars(!ToastUtils.isDarkMode(this));

        // Must run before any result callback or back gesture is used, since those methods read
        // valueState without a null check.
        this.valueState = this.createViewModel();

        // The flag is present when another instance of this class started this activity, because
        // every start path here adds it to outgoing intents.
        this.launchedByFlipboard = this.getIntent().getBooleanExtra("launched_by_flipboard_activity", false);
        this.openedFromSeneca = this.getIntent().getBooleanExtra("opened_from_seneca", false);
        // Pairs with the removal in onDestroy; the set is what lets onDestroy tell when the last
        // activity is gone.
        activeActivities.add(this);
        this.getLifecycle().addObserver(new ActivityLifecycleObserver(this));

        Object[] args = new Object[]{this.getClass().getName()};
        logger.debug("activity create: %s", args);
        logger.debug("Device screen type: %s", this.getString(R.string.debug_screen_type));

        this.lifecycleSubject.onNext(LifecycleEvent.CREATE);
        // Allows dismissProgressDialog to work between creation and the first pause.
        this.fragmentsReady = true;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        Toolbar toolbar = this.getToolbar2();

        if (toolbar != null) {
            toolbar.getMenu();
        }

        return super.onCreatePanelMenu(featureId, menu);
    }

    @Nullable
    public final FLToolbar getToolbar2() {
        return this.findViewById(R.id.toolbar);
    }

    /**
     * Installs a toolbar as the support action bar by working directly on the AppCompat delegate,
     * then wires an FLToolbar's back button.
     */
    public final void setupToolbar(Toolbar toolbar) {
        // A theme that already supplies a window-decor action bar cannot also use a toolbar; the
        // delegate throws in that case. A null toolbar removes the action bar.
        this.getDelegate().setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setBackInvokedCallbackEnabled(true);
        }

        // The navigation click listener is set only for an FLToolbar that has showBackButton
        // enabled, whether or not the delegate branch above ran.
        if (toolbar instanceof FLToolbar && ((FLToolbar) toolbar).getShowBackButton()) {
            toolbar.setNavigationOnClickListener(new ClickListener(this, (byte) 8));
        }

    }

    /**
     * Syncs the window's fullscreen flag with the "fullscreen" preference; isFullscreen keeps
     * repeated calls from onResume from touching the window when nothing changed.
     */
    public final void applyFullscreen() {
        boolean fullscreen = this.preferences.getBoolean("fullscreen", false);

        if (fullscreen) {
            if (this.isFullscreen) {
                return;
            }

            this.isFullscreen = true;
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, set here and cleared in the else
            // branch.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!this.isFullscreen) {
                return;
            }

            this.isFullscreen = false;
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String email = intent.getStringExtra("confirmedEmailAddress");
        if (email != null) {
            // Copies the extra onto the activity's current intent, because onResumeFragments reads
            // getIntent() and not the new intent.
            this.getIntent().putExtra("confirmedEmailAddress", email);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A failure in the framework save is reported rather than thrown, and the active time is
        // still written afterwards.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            ErrorReporter2.report((String) null, e);
        }

        outState.putLong("state_active_time", this.activeTimeMillis);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Adds to the existing total rather than replacing it, so time counted before the restore
        // is kept.
        this.activeTimeMillis += savedInstanceState.getLong("state_active_time", 0L);
    }

    @Override
    public void onPause() {
        // Recorded before the framework pause, giving onResume a gap from which to decide whether
        // to renew the usage session.
        lastPauseTime = System.currentTimeMillis();
        this.lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        super.onPause();
        this.isResumed = false;
        this.fragmentsReady = false;
        View contentView = this.findViewById(android.R.id.content);
        ResultUtils.setActive(contentView, this.isResumed);
        // Time since the last resume. For example, resumed at 10,000 and paused at 13,500 adds
        // 3,500 ms to activeTimeMillis.
        long activeTime = System.currentTimeMillis() - this.resumedAt;
        Object[] args = new Object[]{this.getClass().getName(), activeTime};
        logger.debug("activity pause: %s, %,dms", args);
        this.activeTimeMillis += activeTime;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Builds a permission-to-granted map, where a result of 0 is PERMISSION_GRANTED. The loop
        // expects grantResults to be at least as long as permissions. An empty request still
        // stores an empty map.
        ArrayMap results = new ArrayMap(permissions.length);
        for (int index = 0; index < permissions.length; index++) {
            results.put(permissions[index], grantResults[index] == 0);
        }
        // Only stored here; publishing waits for onResumeFragments, so subscribers see results
        // once fragments are active again.
        this.pendingPermissionResults = results;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        Set<FlipboardActivity> activities = activeActivities;
        // The shared set lives for the whole process; when this removal empties it, the error
        // reporter is told the last activity is gone.
        activities.remove(this);

        if (activities.isEmpty()) {
            ErrorReporter2.onLastActivityDestroyed();
        }

        this.lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        // Clears any pending dialog runnable and the dialog itself before the framework destroy,
        // so neither outlives the activity.
        this.dismissProgressDialog();

        try {
            super.onDestroy();
        } catch (Exception e) {
            // If the framework destroy throws, it is logged as a warning and called once more; a
            // second failure is logged as an error on the main logger and not rethrown.
            logger.warn("%-e", e);

            try {
                super.onDestroy();
            } catch (Exception retryError) {
                FlipLogger.MAIN.error("%-E", retryError);
            }
        }

        logger.debug("activity destroy: %s, %,dms", this.getClass().getName(), this.activeTimeMillis);
    }

    @Override
    public void finish() {
        // Recorded before super.finish so the rest of the class can see that finishing has begun.
        this.finishing = true;
        Logger3.trace("finish");
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        FLToolbar toolbar = this.getToolbar2();

        if (toolbar != null) {
            toolbar.tintMenuIcons();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onStart() {
        // RxBus.startedCount counts started activities across the app. The first start emits a
        // ForegroundSignal and the last stop emits a BackgroundSignal. For example, with A
        // started (0→1, event) and then B started (1→2), stopping A (2→1) and then B (1→0, event)
        // produces one start event and one stop event.
        if (RxBus.startedCount == 0) {
            RxBus.lifecycleEvents.subject.onNext(new ForegroundSignal(this));
        }

        RxBus.startedCount++;
        Object[] args = new Object[]{this.getClass().getName()};
        logger.debug("activity start: %s", args);
        super.onStart();
        this.lifecycleSubject.onNext(LifecycleEvent.START);
        View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        // The insets listener is attached to the content view on every start.
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new BaseEncoder((byte) 23));
    }

    @Override
    public void onStop() {
        AppSessionManager session = this.flipboardApp;

        // Cleared only when this activity is still current. When the next activity has already
        // resumed and claimed the slot, its reference is left in place.
        if (this == session.currentActivity) {
            session.currentActivity = null;
        }

        synchronized (RxBus.instance) {
            // The decrement and the zero check run under the RxBus lock, so only one stop can see
            // the count reach zero.
            if (--RxBus.startedCount == 0) {
                RxBus.lifecycleEvents.subject.onNext(new BackgroundSignal(this));
            }
        }

        this.lifecycleSubject.onNext(LifecycleEvent.STOP);

        try {
            // Same guard as onDestroy: on failure, one retry after a warning, and a second failure
            // is logged as an error without being rethrown.
            super.onStop();
        } catch (Exception e) {
            logger.warn("%-e", new Object[]{e});

            try {
                super.onStop();
            } catch (Exception retryError) {
                FlipLogger.MAIN.error("%-E", new Object[]{retryError});
            }
        }

        logger.debug("activity stop: %s", this.getClass().getName());
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.flipboardApp.currentActivity = this;
        this.lifecycleSubject.onNext(LifecycleEvent.RESUME);
        // A lastPauseTime of 0 means no pause has been recorded yet, so the very first resume
        // never renews the usage session. After that, a gap longer than the configured refresh
        // interval starts a new session id.
        if (lastPauseTime != 0L && System.currentTimeMillis() - lastPauseTime > AdConfig.get().getUsageSessionRefreshInterval()) {
            AppUsageManager.instance.renewSessionId();
        }

        lastPauseTime = System.currentTimeMillis();
        // Clearing this lets touch events through again after a launched activity returns.
        this.launchingActivity = false;
        Object[] args = new Object[]{this.getClass().getName()};
        logger.debug("activity resume: %s", args);
        this.isResumed = true;
        View contentView = this.findViewById(android.R.id.content);
        ResultUtils.setActive(contentView, true);
        this.updateOrientation();
        // Start of the active span that onPause measures.
        this.resumedAt = System.currentTimeMillis();
        this.applyFullscreen();

        // Subclasses supply the screen name, which is stored as the last entered screen and
        // appended to the crash breadcrumbs.
        String screenName = this.getScreenName();
        AppSessionManager session = AppSessionManager.instance;
        session.crashInfo.lastEnteredScreen = screenName;

        session = AppSessionManager.instance;
        session.crashInfo.breadcrumbs.add(screenName);

    }

    /**
     * Large screens, or the always-allow-rotation preference, get orientation 2
     * (SCREEN_ORIENTATION_USER); all others are locked to 1 (portrait).
     */
    public void updateOrientation() {
        AppSessionManager session = AppSessionManager.instance;
        if (session.isLargeScreen() || AppPreferences.get().getBoolean("pref_key_always_allow_rotation", false)) {
            this.setRequestedOrientation(2);
        } else {
            this.setRequestedOrientation(1);
        }
    }

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        try {
            // A rejected orientation request is reported together with the requested value instead
            // of crashing the activity.
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception e) {
            ErrorReporter2.report("Orientation: " + requestedOrientation, e);
        }

    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        this.fragmentsReady = true;
        // The confirmed-email extra can come from the launch intent or be copied in by
        // onNewIntent; blank values are ignored.
        String email = this.getIntent().getStringExtra("confirmedEmailAddress");
        this.getIntent().removeExtra("confirmedEmailAddress");

        if (email != null && !kotlin.text.StringsKt.isBlank(email)) {
            String message = String.format(this.getString(R.string.confirm_email_follow_up_completion_alert_message), email);
            AlertDialogBuilder dialog = new AlertDialogBuilder();
            dialog.setTitleRes(R.string.confirm_email_follow_up_completion_alert_title);
            dialog.message = message;
            dialog.dismissListener = new EmailConfirmedAction();
            dialog.showIfActive(this, "thanks_dialog");
            UsageEvent event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.alert);
            event.set("type", "email_confirmed");
            event.submit();
            Account account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard");
            if (account != null) {
                UserService user = account.userService;
                // The user is marked confirmed, and an account change is posted, only when the
                // confirmed address equals the signed-in account's email.
                if (email.equals(user.getEmail())) {
                    user.setConfirmedEmail(true);
                    AppSessionManager session = AppSessionManager.instance;
                    UserSession.eventBus.post(new AccountChangedEvent(session.getCurrentAccount()));
                }
            }
        }

        // Publishes permission results stored by onRequestPermissionsResult once fragments are
        // resumed, then clears them so they are sent only once.
        ArrayMap results = this.pendingPermissionResults;
        if (results != null) {
            permissionResultSubject.onNext(results);
            this.pendingPermissionResults = null;
        }

    }

    public final void dismissProgressDialog() {
        Logger3.trace("FlipboardActivity:dismissProgressDialog");

        LoadingDialogRunnable runnable = this.pendingDialogRunnable;
        if (runnable != null) {
            // A dialog runnable still waiting on the main handler is removed so it cannot show a
            // dialog after dismissal.
            this.flipboardApp.mainHandler.removeCallbacks(runnable);
            this.pendingDialogRunnable = null;
        }

        // When fragments are not ready, the dialog reference is kept and nothing is dismissed.
        if (this.progressDialog != null && this.fragmentsReady) {
            FragmentManager tx = this.getSupportFragmentManager();
            tx.executePendingTransactions();
            // dismissAllowingStateLoss lets the dismissal go through even after the state may have
            // been saved.
            this.progressDialog.dismissAllowingStateLoss();
            this.progressDialog = null;
        }

    }

    @Override
    public final void startActivity(Intent intent) {
        // An intent no activity can handle shows a toast instead of starting anything.
        if (ViewUtils.isIntentResolvable(this, intent)) {
            this.launchingActivity = true;
            // An existing value of the extra is never overwritten; only a missing one is set to
            // true.
            if (!intent.hasExtra("launched_by_flipboard_activity")) {
                intent.putExtra("launched_by_flipboard_activity", true);
            }

            super.startActivity(intent);
        } else {
            ToastUtils.showToast(R.string.activity_to_resolve_intent_not_found, this);
        }

    }

    @Override
    public final void startActivityForResult(final Intent intent, int requestCode) {
        // Sends the two-argument form through startActivityWithCallback with no callback, so it
        // also gets the resolvability check and the launchingActivity flag.
        startActivityWithCallback(intent, requestCode, (ActivityResultCallback) null, (Bundle) null);
    }

    @Override
    public final void startActivity(final Intent intent, final Bundle options) {
        // This overload adds the marker extra but does not check resolvability or set
        // launchingActivity.
        if (!intent.hasExtra("launched_by_flipboard_activity")) {
            intent.putExtra("launched_by_flipboard_activity", true);
        }

        super.startActivity(intent, options);
    }

    @Override
    public final void startActivityForResult(final Intent intent, int requestCode, final Bundle options) {
        if (!intent.hasExtra("launched_by_flipboard_activity")) {
            intent.putExtra("launched_by_flipboard_activity", true);
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Registers an optional result callback under requestCode and then starts the activity;
     * onActivityResult later removes it and calls it.
     */
    public final void startActivityWithCallback(final Intent intent, int requestCode, final ActivityResultCallback callback, final Bundle options) {
        if (!ViewUtils.isIntentResolvable(this, intent)) {
            ToastUtils.showToast(R.string.activity_to_resolve_intent_not_found, this);
            return;
        }

        if (!intent.hasExtra("launched_by_flipboard_activity")) {
            intent.putExtra("launched_by_flipboard_activity", true);
        }

        if (callback != null) {
            // The callback map is created lazily with double-checked locking on this activity, so
            // concurrent first callers create just one map.
            if (this.valueState.values == null) {
                synchronized (this) {
                    ValueMapState state = this.valueState;

                    if (state.values == null) {
                        state.values = Collections.synchronizedMap(new ArrayMap(0));
                    }
                }
            }

            // A second launch with the same request code replaces the earlier callback, so only
            // the latest one is called.
            this.valueState.values.put(requestCode, callback);
        }

        this.launchingActivity = true;
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        logger.debug("onActivityResult %s, %s, %s %s", new Object[] { requestCode, resultCode, data, getClass() });
        super.onActivityResult(requestCode, resultCode, data);

        Map callbacks = valueState.values;

        if (callbacks != null) {
            // The callback is removed as it is looked up, so it runs at most once. The boxed
            // Integer key matches the auto-boxed int stored at registration.
            ActivityResultCallback callback = (ActivityResultCallback) callbacks.remove(Integer.valueOf(requestCode));

            if (callback != null) {
                callback.onResult(resultCode, data);
            }
        }
    }

    /**
     * Saves backSwipeEnabled into state.dirty and disables back swipes. The frozen flag means only
     * the first of several nested calls saves the value. For example, enabled=true, then two
     * starts, then one end restores true.
     */
    public final void startBackGesture(boolean closeWindow) {
        ValueMapState state = this.valueState;
        if (!state.frozen) {
            state.dirty = this.backSwipeEnabled;
            state.frozen = true;
            state.closed = closeWindow;
            SwipeTracker tracker = this.swipeTracker;
            if (tracker != null) {
                // Also blocks any back swipe already being tracked for the current gesture.
                tracker.backSwipeAllowed = false;
            }
        }

        this.backSwipeEnabled = false;
    }

    public final void endBackGesture() {
        ValueMapState state = this.valueState;
        // Does nothing unless a gesture was started, so an extra end cannot overwrite
        // backSwipeEnabled with a stale value.
        if (state.frozen) {
            this.backSwipeEnabled = state.dirty;
            state.frozen = false;
            state.closed = false;
        }

    }

    @Override
    public final void onBackPressed() {
        // A back press while not resumed is dropped here, including one raised by the swipe
        // detector.
        if (!this.isResumed) {
            // Back presses are ignored while the activity is not resumed
            return;
        }

        ToastUtils.hideKeyboard(this);

        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Masks to the action code without the pointer index: 0 down, 1 up, 2 move, 3 cancel.
        int action = ev.getAction() & 0xff;

        // When the gesture was started with closeWindow, an up or cancel ends it and restores back
        // swipes.
        if (valueState.closed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            endBackGesture();
        } else if (action == MotionEvent.ACTION_DOWN) {
            AppSessionManager session = AppSessionManager.instance;
            // The swipe is tracked as portrait only on small screens in portrait configuration
            // (orientation 1).
            boolean portrait = (!session.isLargeScreen() &&
                    session.getResources2().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
            swipeTracker = new SwipeTracker(ev, portrait, backSwipeEnabled);
        } else if (action == MotionEvent.ACTION_MOVE && swipeTracker != null) {
            ev.getPointerCount();
        }

        if (launchingActivity) {
            // While another activity is launching, touches are swallowed instead of reaching the
            // views.
            return false;
        }

        // Swipe detection only applies to finger input (tool type 1), or to input with no button
        // beyond the primary one pressed.
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER || ev.getButtonState() <= 1) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    SwipeTracker tracker = swipeTracker;
                    if (tracker != null) {
                        if (tracker.triggered) {
                            // Once a swipe has triggered back, the remaining move events of that
                            // gesture are consumed.
                            return true;
                        }

                        // Track the movement until the swipe is rejected
                        if (!tracker.rejected) {
                            float prevX = tracker.lastX;
                            float prevY = tracker.lastY;
                            float rawX = ev.getRawX();
                            tracker.lastX = rawX;
                            float rawY = ev.getRawY();
                            tracker.lastY = rawY;
                            tracker.totalDy += rawY - prevY;

                            Locale loc = Locale.getDefault();
                            // For Arabic locales on small screens, horizontal movement is negated,
                            // so the opposite swipe direction counts as back.
                            if (loc.getLanguage().startsWith("ar")) {
                                AppSessionManager session = AppSessionManager.instance;
                                if (!session.isLargeScreen()) {
                                    tracker.totalDx += prevX - rawX;
                                } else {
                                    tracker.totalDx += rawX - prevX;
                                }
                            } else {
                                tracker.totalDx += rawX - prevX;
                            }

                            // Check whether the swipe drifted too far or is fast enough to go back
                            if (tracker.trackable && ev.getPointerCount() <= 1) {
                                // Vertical drift of MAX_DRIFT or more rejects the swipe for the
                                // rest of the gesture.
                                if (Math.abs(tracker.totalDy) >= SwipeTracker.MAX_DRIFT) {
                                    tracker.rejected = true;
                                } else {
                                    long elapsed = ev.getEventTime() - tracker.downTime;
                                    float totalDx = tracker.totalDx;
                                    if (!(totalDx < SwipeTracker.MIN_DX)) {
                                        // Scaled distance is rounded to an int and divided by the
                                        // elapsed milliseconds. For example, scaled 120 over 100
                                        // ms gives 1.2 × 1000 = 1200 ≥ 850, which triggers back.
                                        // With elapsed at 0, float division yields infinity and
                                        // the int cast clamps it to Integer.MAX_VALUE.
                                        int scaled = (int) (SwipeTracker.VELOCITY_SCALE * totalDx + 0.5);
                                        int velocity = (int) (Math.abs((float) scaled / elapsed) * 1000.0F);
                                        if (tracker.backSwipeAllowed && velocity >= 850) {
                                            tracker.triggered = true;

                                            if (backSwipeEnabled) {
                                                onBackPressed();

                                                // Send ACTION_CANCEL to let views know to stop handling the swipe-gesture
                                                MotionEvent motionEvent = MotionEvent.obtain(ev);
                                                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                                                super.dispatchTouchEvent(motionEvent);

                                                return true;
                                            }
                                        } else if (elapsed >= 500L) {
                                            tracker.rejected = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                SwipeTracker tracker = swipeTracker;
                // The up event of a triggered swipe is consumed; otherwise the tracker is dropped
                // and the event is dispatched normally.
                if (tracker != null && tracker.triggered) {
                    return true;
                }

                swipeTracker = null;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean isInitialRep = false;

        // Acts only on key release (action 1) and only when a flip view is set; all other events
        // fall through to the framework.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (this.flipView != null) {
                Orientation orientation = this.flipView.getOrientation();
                boolean vertical = orientation == Orientation.VERTICAL;
                long elapsedTime = SystemClock.elapsedRealtime() - this.lastKeyTime;

                // A repeated release within 800 ms of the last flip is consumed without flipping,
                // which rate-limits held keys.
                if (event.getRepeatCount() > 0 && elapsedTime < 800L) {
                    isInitialRep = true;
                }

                // D-pad right (22) on a horizontal flip view, or down (20) on a vertical one,
                // moves to the next page. On the last page the key is still consumed with no flip.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !vertical || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && vertical) {
                    if (!isInitialRep) {
                        FlipView view = this.flipView;
                        int page = view.currentPage;
                        if (page < view.pageCount - 1) {
                            view.flipTo(page + 1, true);
                        }
                        this.lastKeyTime = SystemClock.elapsedRealtime();
                        return true;

                    }
                    return true;
                }

                // D-pad left (21) or up (19) moves back one page and is consumed even on the first
                // page.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !vertical || keyCode == KeyEvent.KEYCODE_DPAD_UP && vertical) {
                    if (!isInitialRep) {
                        FlipView view = this.flipView;
                        int page = view.currentPage;
                        if (page > 0) {
                            view.flipTo(page - 1, true);
                        }
                        this.lastKeyTime = SystemClock.elapsedRealtime();
                    }
                    return true;
                }
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getRepeatCount() == 0) {
            System.currentTimeMillis();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getRepeatCount() == 0) {
            // Volume down (25), first press only. For example, presses at 1,000 and 1,250 ms are
            // 250 ms apart, which is under 300, so the report opens if the feature is enabled.
            long now = System.currentTimeMillis();

            // A quick double press of volume down opens the issue report
            if (now - lastVolumeKeyTime < 300L) {
                AppSessionManager session = AppSessionManager.instance;
                if (session.isFeatureEnabled()) {
                    captureScreenshotAndReport(this.getCurrentSection(), this.getItemsOnPage());
                    return true;
                }
            }

            // Not updated when the report opens, so the next press is compared against the older
            // stamp.
            lastVolumeKeyTime = now;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final Observable<Boolean> requestPermission(String permission) {
        PublishSubject<Map<String, Boolean>> subject = permissionResultSubject;

        // The returned result listens to the shared subject, keeps only entries for this
        // permission, maps them and completes after the first match.
        Observable<Boolean> result = subject.hide()
                .filter(results -> results.containsKey(permission))
                .map(results -> results.get(permission))
                .take(1L);

        // A value of 0 means already granted. No system request is made; a task built from the
        // permission is posted to the main handler instead.
        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
            AppSessionManager session = AppSessionManager.instance;
            DispatchTask4 action = new DispatchTask4(permission, (byte) 28);
            session.mainHandler.post(action);

            return result;
        }

        // Request code 1 is used for every permission request; the result comes back through
        // onRequestPermissionsResult and onResumeFragments.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        return result;
    }

    public ValueMapState createViewModel() {
        // The default provider keys the model by its class name, so lookups in this activity's
        // store return the one stored ValueMapState.
        return new ViewModelProvider(this).get(ValueMapState.class);
    }
}
