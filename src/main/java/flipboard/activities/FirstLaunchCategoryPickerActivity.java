/*
 * Runs the first-launch flow on a horizontal FlipView whose first page is a cover and whose later
 * pages let the user pick categories. Picks are kept in AppSessionManager.instance.pendingItemIds,
 * which onCreate seeds with preselected sections and onTileClicked toggles. The continue button is
 * enabled only while that set holds at least one section. onResume and onPause send enter and exit
 * usage events built from the nav-from and partner extras and the current page type, and the page
 * index is saved across recreation under "flip_position".
 */
package flipboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import flipboard.app.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import flipboard.flip.FlipView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.firstrun.SelectCategoriesGrid;
import flipboard.model.ConfigFirstLaunch;
import flipboard.model.FirstRunSection;
import flipboard.receivers.FirstLaunchReminderReceiver;
import flipboard.toolbox.usage.UsageEvent;

import unnamed.AppSessionManager;
import unnamed.ClickHandler;
import kotlin.collections.CollectionsKt;
import unnamed.FirstLaunchPagerAdapter;
import unnamed.FirstLaunchUtils;
import unnamed.FlipLogger;
import unnamed.FlipboardLoginTracker;
import unnamed.LifecycleEvent;
import unnamed.ReferralSubscriber;
import unnamed.RxActions;
import unnamed.LayoutListener;
import unnamed.NoOpClickListener;
import unnamed.Orientation;
import unnamed.PageCallback;
import unnamed.PageType;
import unnamed.ReminderCancelTask;
import unnamed.ReminderRunnable;

public class FirstLaunchCategoryPickerActivity extends FlipboardActivity {
    /**
     * Shared by all instances, and onResume clears it, so an exit event reports success 1 only if
     * the flag was set true between that resume and the pause.
     */
    public static boolean sessionSucceeded;
    public FirstLaunchPagerAdapter pagerAdapter;
    public PageType currentPageType;
    /**
     * When true, onResume and onPause send no usage events.
     */
    public boolean skipUsageEvents;
    public String navFrom;
    public String partnerId;
    public FlipView flipView2;
    public final ClickHandler clickHandler = new ClickHandler(this, (byte) 13);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final AppSessionManager appSessionManager = flipboardApp;
        super.onCreate(savedInstanceState);

        // The flow is only for a first launch, so otherwise the activity closes before building
        // any UI.
        if (!AppSessionManager.isFirstLaunch()) {
            finish();
            return;
        }

        ConfigFirstLaunch config = AppSessionManager.getFirstLaunchConfig();
        // Without the first-launch config there are no sections to offer, so the activity logs and
        // closes.
        if (config == null) {
            FlipLogger.MAIN.error("Exception loading first launch config, can't create a new flipboard now");
            finish();
            return;
        }
        backSwipeEnabled = false;

        // A visitor who is not logged in gets a new user prepared before any section is picked.
        if (!appSessionManager.getCurrentAccount().isLoggedIn()) {
            appSessionManager.resetSession();
        }

        // Add preselected sections to select list.
        for (FirstRunSection preselectedSection : config.SectionsToChooseFrom) {
            if (preselectedSection.preselected) {
                AppSessionManager.instance.pendingItemIds.add(preselectedSection);
            }
        }

        Intent intent = getIntent();
        navFrom = intent.getStringExtra("flipboard_nav_from");
        partnerId = intent.getStringExtra("usage_partner_id");

        // When the intent asks for it, referral updates go to a ReferralSubscriber that
        // also gets the elapsed-realtime time taken at this point.
        if (intent.getBooleanExtra("subscribe_to_play_store_referral", false)) {
            long virginSessionStartTime = SystemClock.elapsedRealtime();
            BehaviorSubject<Object> playStoreReferral = FlipboardLoginTracker.playStoreReferral;
            LifecycleEvent untilEvent = LifecycleEvent.DESTROY;
            // Referral updates are only observed until the activity's DESTROY event.
            Observable<Object> destroyEvents = lifecycleSubject.filter(event -> event == untilEvent);
            playStoreReferral.takeUntil(destroyEvents).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ReferralSubscriber(virginSessionStartTime, this), RxActions.ON_ERROR);
        }
        flipView2 = new FlipView(this);
        flipView2.setOrientation(Orientation.HORIZONTAL);
        View headerView = new View(this);
        headerView.setBackgroundColor(getColor(R.color.header_grey));
        flipView2.setLeadingOverflowView(headerView, null);
        headerView = new View(this);
        headerView.setBackgroundColor(getColor(R.color.header_grey));
        flipView2.setTrailingOverflowView(headerView, null);
        final FlipView finalFlipView21 = flipView2;
        // The same FlipView is also stored in the inherited flipView field.
        flipView = finalFlipView21;
        LayoutListener layoutListener = new LayoutListener(this, (byte) 0);
        // layoutListeners is reassigned to the list plus this listener while the FlipView's lock
        // is held.
        synchronized (finalFlipView21) {
            finalFlipView21.layoutListeners = CollectionsKt.plus(finalFlipView21.layoutListeners, layoutListener);
        }
        PageCallback onPageChanged = new PageCallback(this, (byte) 0);
        PageCallback onPageChangedStartedCommitted = new PageCallback(this, (byte) 1);

        boolean launchFromAddReminder = intent.getBooleanExtra("extra_from_reminder_notification", false);
        // The extra is removed right after it is read, so it is acted on only once for this
        // intent.
        intent.removeExtra("extra_from_reminder_notification");
        // A launch from the reminder notification marks both the app and session entry point as
        // reminder_notification and posts a ReminderRunnable through AppSessionManager.
        if (launchFromAddReminder) {
            AppSessionManager sessionManager = AppSessionManager.instance;
            sessionManager.pendingDeepLink = "reminder_notification";
            sessionManager.pendingTag = "reminder_notification";
            sessionManager.mainHandler.post(new ReminderRunnable());
        }

        NoOpClickListener noOpClickListener = new NoOpClickListener();

        pagerAdapter = new FirstLaunchPagerAdapter(this, config, new PageCallback(this, (byte) 2),
                onPageChangedStartedCommitted, onPageChanged, noOpClickListener);

        flipView2.setAdapter(pagerAdapter);
        int startPageIndex;
        // A recreated activity returns to the page saved in onSaveInstanceState. A fresh one uses
        // the start-page extra, whose default of -1 means no jump, so without that extra the cover
        // at index 0 shows.
        if (savedInstanceState != null) {
            startPageIndex = savedInstanceState.getInt("flip_position");

        } else {
            startPageIndex = intent.getIntExtra("extra_first_launch_start_page", -1);
        }
        if (startPageIndex >= 0) {
            flipView2.jumpToPage(startPageIndex, false);
        }
        // Seeded selections count here: with two preselected sections the size is 2 and the button
        // starts enabled, and with none it starts disabled.
        pagerAdapter.continueButton.setEnabled(AppSessionManager.instance.pendingItemIds.size() >= 1);
        setContentView(flipView2);
        // Read after the adapter is set and any jump has happened, so it reflects the page
        // actually shown.
        currentPageType = getCurrentPageType();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only while the user is still in the first-launch state, a ReminderCancelTask runs
        // through FirstLaunchReminderReceiver.runWithWakeLock.
        if (AppSessionManager.isFirstLaunch()) {
            FirstLaunchReminderReceiver.runWithWakeLock(this, new ReminderCancelTask());
        }
    }

    /**
     * Sends a usage: {@link flipboard.toolbox.usage.UsageEvent.EventAction#exit} event.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public final void onPause() {
        super.onPause();
        boolean newUser = !AppSessionManager.instance.getCurrentAccount().isLoggedIn();
        // Only visitors who are not logged in produce an exit event, and the page type is read
        // fresh at pause time.
        if (!skipUsageEvents && newUser) {
            UsageEvent usageEvent = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.firstlaunch);
            usageEvent.set(UsageEvent.CommonEventData.nav_from, navFrom);
            usageEvent.set(UsageEvent.CommonEventData.partner_id, partnerId);
            usageEvent.set(UsageEvent.CommonEventData.type, getCurrentPageType());
            if (!sessionSucceeded) {
                usageEvent.set(UsageEvent.CommonEventData.success, 0);
            } else {
                usageEvent.set(UsageEvent.CommonEventData.success, 1);
            }
            usageEvent.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.new_user);
            usageEvent.submit();
        }
    }

    /**
     * Sends a usage: {@link flipboard.toolbox.usage.UsageEvent.EventAction#enter} event.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Each resume shows any first-launch dialogs, calls cancelReminder and resets
        // sessionSucceeded before any event is built.
        FirstLaunchUtils.showFirstLaunchDialogs(this);
        FirstLaunchReminderReceiver.cancelReminder(this);
        sessionSucceeded = false;
        boolean newUser = !AppSessionManager.instance.getCurrentAccount().isLoggedIn();
        if (!skipUsageEvents) {
            PageType pageType = getCurrentPageType();
            // An enter event is sent for the category selector for anyone, but for the cover only
            // when the visitor is not logged in.
            if ((newUser && PageType.cover == pageType) || PageType.category_selector == pageType) {
                UsageEvent usageEvent = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.firstlaunch);
                usageEvent.set(UsageEvent.CommonEventData.nav_from, navFrom);
                usageEvent.set(UsageEvent.CommonEventData.partner_id, partnerId);
                usageEvent.set(UsageEvent.CommonEventData.type, pageType);
                if (newUser && PageType.cover == pageType) {
                    // The stored view count is bumped and reported only for a visitor who is not
                    // logged in and is on the cover: a stored 2 becomes 3, is written back with
                    // apply, and is sent as view_count.
                    int appViewCount = preferences.getInt("app_view_count", 0) + 1;
                    preferences.edit().putInt("app_view_count", appViewCount).apply();
                    usageEvent.set(UsageEvent.CommonEventData.view_count, appViewCount);
                }
                if (newUser) {
                    usageEvent.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.new_user);
                } else {
                    usageEvent.set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.existing_user);
                }
                usageEvent.submit();
            }
        }
    }

    /**
     * Remember which page was currently displayed
     *
     * @param instanceState the bundle holding the current page position
     */
    @Override
    public final void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        instanceState.putInt("flip_position", flipView2.getCurrentPageIndex());
    }

    /**
     * Called when a user selects a section.
     *
     * @param view the section tile
     */
    public void onTileClicked(View view) {
        FirstRunSection section = (FirstRunSection) view.getTag();

        boolean selected;
        // remove returns true when the section was already picked, so a click toggles: a picked
        // section is dropped and an unpicked one is added.
        if (AppSessionManager.instance.pendingItemIds.remove(section)) {
            selected = false;
        } else {
            AppSessionManager.instance.pendingItemIds.add(section);
            selected = true;
        }
        // Dropping the last picked section, for example going from 1 to 0, disables the continue
        // button again.
        pagerAdapter.continueButton.setEnabled(AppSessionManager.instance.pendingItemIds.size() >= 1);

        // The tile's look is updated from the new selection state, using its title view found by
        // R.id.first_run_tile_title.
        SelectCategoriesGrid.applyTileState(this, view, (FLStaticTextView) view.findViewById(R.id.first_run_tile_title), section, selected);
    }

    /**
     * Get the type of page currently selected
     *
     * @return {@link PageType}
     */
    public final PageType getCurrentPageType() {
        // Only index 0 is the cover, and every later index counts as the category selector.
        return flipView2.getCurrentPageIndex() == 0 ? PageType.cover : PageType.category_selector;
    }

    @Override
    public final String getScreenName() {
        return "firstlaunch";
    }
}
