/*
 * Runs one of many small deferred actions on a single target object, with a byte kind choosing the
 * action, so one Runnable class can be posted to handlers or executors for all of them. A
 * constructor stores the target and kind, or fixes the kind itself for the map overload. run()
 * then switches on kind, casts target to the type that case expects and performs the action,
 * mostly in one step. The longest case walks the home screen's chain of launch prompts.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Layout;
import android.util.Log;
import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.mraid.MraidView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class KindedTaskRunnable implements Runnable {
    /**
     * The object the chosen case acts on. run() casts it without checking, so a target whose type
     * does not match kind fails with ClassCastException when run, not when constructed.
     */
    public final Object target;
    /**
     * Selects the case in run(). Kinds 0 to 28 have their own case, and any other byte value,
     * negatives included, falls to the default case, which treats target as an
     * ExpandableTextHolder.
     */
    public final byte kind;

    /**
     * General constructor: the caller must pair kind with a target of the type that case casts to.
     */
    public KindedTaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public KindedTaskRunnable(PropertySource outer, Map arg, String s2) {
        this.kind = 14;
        this.target = arg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FlowState flowState = (FlowState) this.target;
                // A null action is allowed and makes this kind a no-op.
                Action action = (Action) flowState.value;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 2:
                // 4 is View.INVISIBLE; the target must be an ArrayList, which is passed as it is.
                ViewVisibilityUtils.setVisibility(View.INVISIBLE, (ArrayList) this.target);
                return;
            case 5: {
                ViewStateHolder stateHolder = (ViewStateHolder) this.target;
                stateHolder.state.invalidate();
                return;
            }
            case 10: {
                AppSessionManager manager = (AppSessionManager) this.target;
                manager.logout(null);
                return;
            }
            case 11: {
                FollowersListController controller = (FollowersListController) this.target;
                // 8 is View.GONE, applied to all three follower count views together.
                controller.profileFollowerCount.setVisibility(View.GONE);
                controller.magazineFollowerCount.setVisibility(View.GONE);
                controller.fediverseFollowerCount.setVisibility(View.GONE);
                return;
            }
            case 14:
                return;
            case 15: {
                ProfileScreen activity = (ProfileScreen) this.target;
                activity.userProfile.refresh();
                return;
            }
            case 16: {
                MultiTypeDispatcher dispatcher = (MultiTypeDispatcher) this.target;
                dispatcher.rebuildLayout();
                return;
            }
            case 17: {
                // Shows at most one launch prompt, trying them in a fixed order. First comes GDPR
                // consent. Only on a startup that did not come from first launch, it then tries
                // the privacy policy dialog, push notification permission, the group magazines
                // EDU, the search more topics hint and the local topics prompt, and last the
                // personalize-for-you mark or the view history EDU. Each step is tried only when
                // every earlier one declined to show, and each shown prompt is logged on the
                // INTERNAL logger when that logger is enabled.
                HomeCarouselActivity homeCarouselActivity = (HomeCarouselActivity) this.target;
                int idleIndex = HomeCarouselActivity.defaultTargetIndex;
                boolean isConsentReady = ConsentManager.tryRetrieveConsentStatus(homeCarouselActivity);
                // When the consent prompt is shown, nothing else in this case runs.
                if (isConsentReady) {
                    FlipLogger logger = FlipLogger.INTERNAL;
                    String msg = "attempting to show GDPR consent prompt";
                    boolean isEnabled = logger.enabled;
                    if (isEnabled) {
                        String tag;
                        FlipLogger myDebug = FlipLogger.MAIN;
                        // The MAIN logger uses the bare LOG_TAG; any other logger appends ": " and
                        // its name. The same tag rule repeats for every message below.
                        if (logger == myDebug) {
                            tag = FlipLogger.LOG_TAG;
                        } else {
                            tag = FlipLogger.LOG_TAG + ": " + logger.name;
                        }
                        Log.d(tag, msg);
                    }
                } else {
                    boolean fromFirstLaunch = homeCarouselActivity.getFromFirstLaunch();
                    // A launch that came from first launch, or one that is not a startup, stops
                    // after the consent check and shows no further prompt.
                    if (!fromFirstLaunch) {
                        boolean isStartup = homeCarouselActivity.isStartup();
                        if (isStartup) {
                            boolean hasAccepted = FlipboardLoginTracker.INSTANCE.maybeShowPrivacyPolicyDialog(homeCarouselActivity);
                            if (hasAccepted) {
                                FlipLogger logger = FlipLogger.INTERNAL;
                                String msg = "Showing privacy policy changed dialog";
                                boolean isEnabled = logger.enabled;
                                if (isEnabled) {
                                    String tag;
                                    FlipLogger myDebug = FlipLogger.MAIN;
                                    if (logger == myDebug) {
                                        tag = FlipLogger.LOG_TAG;
                                    } else {
                                        tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                    }
                                    Log.d(tag, msg);
                                }
                            } else {
                                NotificationPromptPrefs notificationResolver = MainSettingsFragment.notificationPrompt;
                                androidx.activity.result.ActivityResultLauncher<String> launcher = homeCarouselActivity.activityResultLauncher;
                                int androidVerCode = Build.VERSION.SDK_INT;
                                // The notification permission request exists only on API 33 and
                                // later. On older versions, or when the permission is already
                                // granted (0 is PackageManager.PERMISSION_GRANTED), the chain
                                // moves on to the EDU checks.
                                if (androidVerCode >= Build.VERSION_CODES.TIRAMISU) {
                                    LinkedHashSet perms = NotificationPermissions.requestedPermissions;
                                    int checkPerm = PermissionUtils.checkPermission(homeCarouselActivity, "android.permission.POST_NOTIFICATIONS");
                                    if (checkPerm != PackageManager.PERMISSION_GRANTED) {
                                        long nowTimestamp = System.currentTimeMillis();
                                        PreferenceProperty prefProp = MainSettingsFragment.lastPromptTime;
                                        kotlin.reflect.KProperty property = NotificationPromptPrefs.properties[0];
                                        long lastTimestamp = ((Number) prefProp.getValue(notificationResolver, property)).longValue();
                                        long cooldown = AdConfig.get().getPushNotificationPermissionDialogCooldownMillis();
                                        // With a last prompt at 1,000,000 ms and a cooldown of
                                        // 86,400,000 ms, the dialog shows only once the current
                                        // time reaches 87,400,000. The new time is saved before
                                        // the request, so the next launch waits a full cooldown
                                        // whether or not the user answers.
                                        if (nowTimestamp >= lastTimestamp + cooldown) {
                                            prefProp.setValue(notificationResolver, property, nowTimestamp);
                                            NotificationPermissions.requestNotificationPermission(homeCarouselActivity, launcher);
                                            FlipLogger logger = FlipLogger.INTERNAL;
                                            String msg = "Showing push notifications permission dialog";
                                            boolean isEnabled = logger.enabled;
                                            if (isEnabled) {
                                                String tag;
                                                FlipLogger myDebug = FlipLogger.MAIN;
                                                if (logger == myDebug) {
                                                    tag = FlipLogger.LOG_TAG;
                                                } else {
                                                    tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                                }
                                                Log.d(tag, msg);
                                            }
                                            // Returns so that no EDU is shown in the same run as
                                            // the permission dialog. When the cooldown has not
                                            // passed, the code falls through instead.
                                            return;
                                        }
                                    }
                                }
                                LaunchFeatures launchFeatures = LaunchFeatures.INSTANCE;
                                Locale loc = Locale.getDefault();
                                String currentLang = loc.getLanguage();
                                String enLang = Locale.ENGLISH.getLanguage();
                                // Compares language codes only, so any English-language locale
                                // qualifies regardless of country.
                                boolean isEnglish = GsonHelper.equalsNullable(currentLang, enLang);
                                boolean neverSeenGroupEdu = false;
                                if (isEnglish) {
                                    // Non-English locales never read this preference and always
                                    // skip the group magazines EDU.
                                    boolean hasSeen = AppPreferences.get().getBoolean("has_seen_user_comm_launch_group_magazines", neverSeenGroupEdu);
                                    neverSeenGroupEdu = !hasSeen;
                                }
                                if (neverSeenGroupEdu) {
                                    UserCommsDisplay commsDisplay = UserCommsDisplay.instance;
                                    ActivityCallback groupCallback = new ActivityCallback(homeCarouselActivity, (byte) 1);
                                    UserCommsDisplay.showItemByEvent("launch_group_magazines", null, groupCallback);
                                    FlipLogger logger = FlipLogger.INTERNAL;
                                    String msg = "Showing Group Magazines EDU";
                                    boolean isEnabled = logger.enabled;
                                    if (isEnabled) {
                                        String tag;
                                        FlipLogger myDebug = FlipLogger.MAIN;
                                        if (logger == myDebug) {
                                            tag = FlipLogger.LOG_TAG;
                                        } else {
                                            tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                        }
                                        Log.d(tag, msg);
                                    }
                                } else {
                                    boolean neverSeenSearchMore = false;
                                    AppSessionManager sessManager = AppSessionManager.instance;
                                    // Decides whether the search more topics hint is eligible.
                                    // With the feature enabled, an override of "0" defers to the
                                    // remote flag, "3" or "5" forces it on, and any other value
                                    // forces it off. With the feature disabled, the remote flag
                                    // alone decides.
                                    boolean searchFeatured = sessManager.isFeatureEnabled();
                                    if (searchFeatured) {
                                        String overrideVal = AppPreferences.get().getString("pref_key_search_more_topics_override", "0");
                                        boolean isInactive = GsonHelper.equalsNullable(overrideVal, "0");
                                        if (isInactive) {
                                            searchFeatured = Flags.DEFAULT_MORE_TOPICS;
                                        } else {
                                            boolean isDev3 = GsonHelper.equalsNullable(overrideVal, "3");
                                            if (isDev3) {
                                                searchFeatured = true;
                                            } else {
                                                boolean isDev5 = GsonHelper.equalsNullable(overrideVal, "5");
                                                if (isDev5) {
                                                    searchFeatured = true;
                                                } else {
                                                    searchFeatured = false;
                                                }
                                            }
                                        }
                                    } else {
                                        searchFeatured = Flags.DEFAULT_MORE_TOPICS;
                                    }
                                    if (searchFeatured) {
                                        boolean hasSeenMore = AppPreferences.get().getBoolean("has_seen_user_comm_search_more_topics_tooltip", false);
                                        neverSeenSearchMore = !hasSeenMore;
                                    }
                                    // The hint is shown only when it is eligible and not yet seen;
                                    // otherwise the local topics prompt is tried next.
                                    if (neverSeenSearchMore) {
                                        HomeCarouselPresenter presenter = homeCarouselActivity.homeCarouselPresenter;
                                        if (presenter != null) {
                                            presenter.toggleTooltip();
                                            FlipLogger logger = FlipLogger.INTERNAL;
                                            String msg = "Showing search more topics hint";
                                            boolean isEnabled = logger.enabled;
                                            if (isEnabled) {
                                                String tag;
                                                FlipLogger myDebug = FlipLogger.MAIN;
                                                if (logger == myDebug) {
                                                    tag = FlipLogger.LOG_TAG;
                                                } else {
                                                    tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                                }
                                                Log.d(tag, msg);
                                            }
                                        } else {
                                            // A null presenter ends in throwUninitialized naming
                                            // the field, rather than skipping the hint.
                                            GsonHelper.throwUninitialized("homeCarouselPresenter");
                                            throw null;
                                        }
                                    } else {
                                        boolean showedLocal = LocationPermissionHelper.maybeShowLocationPrompt(homeCarouselActivity, "app_launch");
                                        if (showedLocal) {
                                            FlipLogger logger = FlipLogger.INTERNAL;
                                            String msg = "showing local topics prompt";
                                            boolean isEnabled = logger.enabled;
                                            if (isEnabled) {
                                                String tag;
                                                FlipLogger myDebug = FlipLogger.MAIN;
                                                if (logger == myDebug) {
                                                    tag = FlipLogger.LOG_TAG;
                                                } else {
                                                    tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                                }
                                                Log.d(tag, msg);
                                            }
                                        } else {
                                            boolean hasSeenForYou = AppPreferences.get().getBoolean("has_seen_user_comm_personalize_for_you", false);
                                            // Until personalize_for_you has been seen, this only
                                            // calls markShown with that id. The view history EDU
                                            // is tried only once that preference is true.
                                            if (!hasSeenForYou) {
                                                UserCommsDisplay commsDisplay = UserCommsDisplay.instance;
                                                commsDisplay.markShown("personalize_for_you");
                                            } else {
                                                BottomNavController bottomNav = homeCarouselActivity.bottomNavUiPresenter;
                                                if (bottomNav != null) {
                                                    // Wraps HistoryEduHelper.tryShowViewHistoryEduOnHome
                                                    // as a callable that takes a View and returns a
                                                    // Boolean. It is invoked with the profile tab's root
                                                    // view as anchor, and its result decides whether to
                                                    // log.
                                                    ActionDispatcher4 tryShowHistory = new ActionDispatcher4(1, null, ActionDispatcher4.class, "tryShowViewHistoryEduOnHome", "tryShowViewHistoryEduOnHome(Landroid/view/View;)Z", 0, (byte) 18);
                                                    View anchorView = (View) bottomNav.profileItem.tab.button;
                                                    Object resultObj = tryShowHistory.invoke(anchorView);
                                                    boolean showedEdu = ((Boolean) resultObj).booleanValue();
                                                    if (showedEdu) {
                                                        FlipLogger logger = FlipLogger.INTERNAL;
                                                        String msg = "Showing view history EDU";
                                                        boolean isEnabled = logger.enabled;
                                                        if (isEnabled) {
                                                            String tag;
                                                            FlipLogger myDebug = FlipLogger.MAIN;
                                                            if (logger == myDebug) {
                                                                tag = FlipLogger.LOG_TAG;
                                                            } else {
                                                                tag = FlipLogger.LOG_TAG + ": " + logger.name;
                                                            }
                                                            Log.d(tag, msg);
                                                        }
                                                    }
                                                } else {
                                                    GsonHelper.throwUninitialized("bottomNavUiPresenter");
                                                    throw null;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                List sectionsList = (List) this.target;
                FeedSectionUpdater.refreshSections(sectionsList, true, false);
                return;
            }
            case 19: {
                FlipboardActivity actObj = (FlipboardActivity) this.target;
                ToastUtils.showToast(R.string.please_try_again_later, actObj);
                return;
            }
            case 20: {
                io.reactivex.rxjava3.disposables.Disposable disposableObj = (io.reactivex.rxjava3.disposables.Disposable) this.target;
                disposableObj.dispose();
                return;
            }
            case 22: {
                StreamController streamController = (StreamController) this.target;
                streamController.restart();
                return;
            }
            case 23: {
                LockOwner lockOwner = (LockOwner) this.target;
                Object syncLock = lockOwner.lock;
                synchronized (syncLock) {
                }
                return;
            }
            case 25: {
                MraidView mraidObj = (MraidView) this.target;
                MraidView.setPageReady(mraidObj);
                return;
            }
            case 27: {
                PendingCounter counter = (PendingCounter) this.target;
                counter.pending--;
                return;
            }
            // Handles every kind without its own case. It shows the more indicator (0 is
            // View.VISIBLE) only when the last laid-out line is ellipsized, and hides it with
            // View.GONE (8) otherwise.
            case 28: {
                NavigationController navController = (NavigationController) this.target;
                navController.refresh();
                return;
            }
            default: {
                ExpandableTextHolder adapterObj = (ExpandableTextHolder) this.target;
                Layout textLayout = adapterObj.textView.getLayout();
                // A null layout means the text has not been laid out yet, and the visibility is
                // then left unchanged.
                if (textLayout != null) {
                    int lineCount = textLayout.getLineCount();
                    boolean isOverflow = false;
                    if (lineCount > 0) {
                        int lastLine = lineCount - 1;
                        // Only the last line is checked: with 3 lines, getEllipsisCount(2)
                        // returning 5 makes the indicator visible, while 0 hides it.
                        int ellipseCount = textLayout.getEllipsisCount(lastLine);
                        boolean hasEllipsis = ellipseCount > 0;
                        isOverflow = hasEllipsis;
                    }
                    int visibility = isOverflow ? View.VISIBLE : View.GONE;
                    adapterObj.moreIndicator.setVisibility(visibility);
                }
                return;
            }
        }
    }
}
