/*
 * Runs one of many small deferred actions on a single target object, with a byte kind choosing the
 * action, so one Runnable class can be posted to handlers or executors for all of them. A
 * constructor stores the target and kind, or fixes the kind itself for the player, message and map
 * overloads. run() then switches on kind, casts target to the type that case expects and performs
 * the action, mostly in one step. The longer cases load emoji font metadata, refresh an audio
 * session id, walk the home screen's chain of launch prompts, sync migration failure logs and
 * reset the bandwidth estimator after a network change.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

import com.google.android.material.button.MaterialButton;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.mraid.MraidView;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /**
     * Fixes kind 8, whose case sends an analytics event through this player's collector.
     */
    public KindedTaskRunnable(PlayerCore target, int marker) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Fixes kind 9 and keeps the message rather than the player as target, since case 9 needs only
     * the message and its handler target.
     */
    public KindedTaskRunnable(PlayerCore player, TargetMessage message) {
        this.kind = 9;
        this.target = message;
    }

    public KindedTaskRunnable(PropertySource outer, Map arg, String s2) {
        this.kind = 14;
        this.target = arg;
    }

    private void finish() {
    }

    /**
     * Builds emoji metadata from a fetched font on the calling thread and reports it to the
     * loader's callback. It stops before any work if the callback has already been cleared.
     * Otherwise it fetches the font, builds a Typeface and a memory-mapped copy of the font file,
     * parses metadata from the mapping into a MetadataRepository and hands that to onLoaded. Any
     * Throwable on that path, including a non-zero fetch result, goes to onFailed instead. cleanUp
     * runs after either outcome, but not after the early return.
     */
    private void loadEmojiMetadata() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        // Reads callback under the loader's lock, the same lock that every later access to the
        // callback uses.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FetchedFont fontInfo = loader.fetchFonts();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any code other than 0 fails the load. For example, a result of 1 throws here, is
            // caught by the outer handler and reaches onFailed with the code in the message.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            MetadataRepository repo;
            try {
                Method method = TraceHelper.traceMethod;
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                TypefaceFactoryImpl factory = TypefaceFactory.impl;
                GsonHelper.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface createFromFontInfo;
                try {
                    // Builds the Typeface from the single fetched font; the finally closes the
                    // nested trace section even when creation throws.
                    createFromFontInfo = factory.createFromFontInfo(loader.context, new FetchedFont[]{fontInfo}, 0);
                } finally {
                    Trace.endSection();
                }

                // Maps the font file's bytes from its URI; the metadata is read from this buffer,
                // not from the Typeface.
                MappedByteBuffer byteBuffer = ResultUtils.mapFile(loader.context, fontInfo.uri);
                // A missing mapping or a missing Typeface fails the whole load through the outer
                // handler.
                if (byteBuffer == null || createFromFontInfo == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    repo = new MetadataRepository(createFromFontInfo, DrawableLoader.readMetadata(byteBuffer));
                } finally {
                    Trace.endSection();
                }
            } catch (Throwable t) {
                Trace.endSection();
                throw t;
            }
            Trace.endSection();

            // The callback is read again under the lock at delivery, so a callback cleared while
            // the font was loading is not called.
            synchronized (loader.lock) {
                ErrorReporter2 reporter2 = loader.callback;
                if (reporter2 != null) {
                    reporter2.onLoaded(repo);
                }
            }
            loader.cleanUp();
        } catch (Throwable t) {
            synchronized (loader.lock) {
                ErrorReporter2 reporter2 = loader.callback;
                if (reporter2 != null) {
                    reporter2.onFailed(t);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FlowState flowState = (FlowState) this.target;
                // A null action is allowed and makes this kind a no-op.
                Action action = (Action) flowState.action;
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 1: {
                androidx.fragment.app.g fragmentManager = (androidx.fragment.app.g) this.target;
                if (androidx.fragment.app.a0.M(2)) Log.v("FragmentManager", "Transition for all operations has completed");
                for (EffectEntry pair : (ArrayList<EffectEntry>) fragmentManager.c) {
                    pair.operation.complete(fragmentManager);
                }
                return;
            }
            case 2:
                // 4 is View.INVISIBLE; the target must be an ArrayList, which is passed as it is.
                ViewVisibilityUtils.setVisibility(4, (ArrayList) this.target);
                return;
            case 3: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.target;
                int timeBarValue = DefaultTimeBar.l0;
                timeBar.d(false);
                return;
            }
            case 4: {
                AudioTrackSelector control = (AudioTrackSelector) this.target;
                // The playback message is sent only when channel constraining is on, the device
                // runs API 32 or later, a spatializer state exists and reports available, and a
                // player is attached. If any condition fails, nothing happens.
                if (control.parameters.constrainAudioChannels && Build.VERSION.SDK_INT >= 32) {
                    SpatializerState callback = control.spatializer;
                    if (callback != null && callback.available) {
                        PlayerCore activity = control.player;
                        if (activity != null) {
                            // Message 10 is queued on the playback handler with no payload, so the
                            // actual work happens later on that handler's thread.
                            activity.playbackHandler.createMessage(10, null).sendToTarget();
                        }
                    }
                }
                return;
            }
            case 5: {
                ViewStateHolder stateHolder = (ViewStateHolder) this.target;
                stateHolder.state.invalidate();
                return;
            }
            case 6: {
                DropdownMenuDelegate delegate = (DropdownMenuDelegate) this.target;
                // Stores the same showing state in wasPopupShowing right after updating the end
                // icon, so the two stay in step.
                boolean isVisible = delegate.autoCompleteView.isPopupShowing();
                delegate.updateEndIcon(isVisible);
                delegate.wasPopupShowing = isVisible;
                return;
            }
            case 7: {
                MediaPlayerImpl player = (MediaPlayerImpl) this.target;
                LooperBoundValue audioSession = player.audioSessionState;
                Context context = player.context;
                String str = LogTags.tag;
                // AudioManager reports a failed generation as -1 (AudioManager.ERROR), which is
                // stored as 0 below.
                int sessionId = AudioServices.getAudioManager(context).generateAudioSessionId();
                if (sessionId == -1) {
                    sessionId = 0;
                }

                Looper currentLooper = Looper.myLooper();
                Object value;
                // The session value is kept separately per looper. This reads the copy for
                // whichever of the two loopers runs this code, and checkState fails when called
                // from any other thread.
                if (currentLooper == ((HandlerQueue) audioSession.backgroundQueue).handler.getLooper()) {
                    value = audioSession.backgroundValue;
                } else {
                    Preconditions.checkState(currentLooper == ((HandlerQueue) audioSession.foregroundQueue).handler.getLooper());
                    value = audioSession.foregroundValue;
                }
                int currentSessionId = ((Integer) value).intValue();
                // Nothing is updated or sent when the id did not change. For example, a fresh id
                // of 17 against a stored 0 updates both copies and notifies the player, while a
                // failed generation (mapped to 0) against a stored 0 does nothing.
                if (currentSessionId != sessionId) {
                    Integer idInteger = Integer.valueOf(sessionId);
                    // The foreground copy is set directly. The background copy is updated by
                    // posting a ValueUpdateTask to its queue, which is skipped when that queue's
                    // thread has already died.
                    audioSession.foregroundValue = idInteger;
                    ValueUpdateTask event = new ValueUpdateTask(audioSession, idInteger, (byte) 0);
                    HandlerQueue queue = (HandlerQueue) audioSession.backgroundQueue;
                    boolean isAlive = queue.handler.getLooper().getThread().isAlive();
                    if (isAlive) {
                        queue.post(event);
                    }

                    HandlerQueue queue2 = player.internalPlayer.playbackHandler;
                    // Message 40 carries the new session id as its first int argument.
                    QueuedMessage msgBuilder = queue2.obtainMessage(40, sessionId, 0);
                    Handler handler = queue2.handler;

                    Message message = msgBuilder.message;
                    // Sent to the front of the queue so the internal player handles the new
                    // session id before messages already waiting. The builder is recycled only
                    // after its Message has been handed off.
                    handler.sendMessageAtFrontOfQueue(message);
                    msgBuilder.recycle();
                }
                return;
            }
            case 8: {
                PlayerCore playerCore = (PlayerCore) this.target;
                ViewRenderer2 renderer = playerCore.analyticsCollector;
                renderer.sendEvent(renderer.currentEventTime(), 1034, new EventAction((byte) 23));
                return;
            }
            case 9: {
                TargetMessage targetMessage = (TargetMessage) this.target;
                try {
                    synchronized (targetMessage) {
                    }
                    try {
                        // The message is delivered on the thread running this Runnable rather than
                        // on the playback thread.
                        targetMessage.target.handleMessage(targetMessage.type, targetMessage.payload);
                    } finally {
                        // markProcessed(true) runs in finally, so the message is marked processed
                        // even when its handler throws.
                        targetMessage.markProcessed(true);
                    }
                } catch (PlaybackFailure renderErr) {
                    Logger2.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", renderErr);
                    ConfigHelper.throwRuntime(renderErr);
                }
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
                controller.profileFollowerCount.setVisibility(8);
                controller.magazineFollowerCount.setVisibility(8);
                controller.fediverseFollowerCount.setVisibility(8);
                return;
            }
            case 12:
                this.loadEmojiMetadata();
                return;
            case 13: {
                androidx.fragment.app.a0 transaction = (androidx.fragment.app.a0) this.target;
                for (FragmentListener pair : (ArrayList<FragmentListener>) transaction.o) {
                }
                return;
            }
            case 14:
                return;
            case 15: {
                ProfileScreen activity = (ProfileScreen) this.target;
                activity.userProfile.refresh(true);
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
                boolean isConsentReady = ConsentPromptHelper.maybeShowConsentPrompt(homeCarouselActivity);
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
                            tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                        }
                        Log.d(tag, msg);
                    }
                } else {
                    boolean fromFirstLaunch = homeCarouselActivity.fromFirstLaunch;
                    // A launch that came from first launch, or one that is not a startup, stops
                    // after the consent check and shows no further prompt.
                    if (!fromFirstLaunch) {
                        boolean isStartup = homeCarouselActivity.isStartup;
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
                                        tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                                    }
                                    Log.d(tag, msg);
                                }
                            } else {
                                NotificationPromptPrefs notificationResolver = SettingsFragment2.notificationPrompt;
                                PermissionLauncher launcher = homeCarouselActivity.activityResultLauncher;
                                int androidVerCode = Build.VERSION.SDK_INT;
                                // The notification permission request exists only on API 33 and
                                // later. On older versions, or when the permission is already
                                // granted (0 is PackageManager.PERMISSION_GRANTED), the chain
                                // moves on to the EDU checks.
                                if (androidVerCode >= 33) {
                                    LinkedHashSet perms = NotificationPermissions.requestedPermissions;
                                    int checkPerm = PermissionUtils.checkPermission(homeCarouselActivity, "android.permission.POST_NOTIFICATIONS");
                                    if (checkPerm != 0) {
                                        long nowTimestamp = System.currentTimeMillis();
                                        PreferenceProperty prefProp = SettingsFragment2.lastPromptTime;
                                        PropertyRef property = NotificationPromptPrefs.properties[0];
                                        long lastTimestamp = ((Number) prefProp.getValue(notificationResolver, property)).longValue();
                                        long cooldown = AppConfig.get().getPushNotificationPermissionDialogCooldownMillis();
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
                                                    tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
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
                                    UserCommsDisplay.showItemById("launch_group_magazines", null, groupCallback);
                                    FlipLogger logger = FlipLogger.INTERNAL;
                                    String msg = "Showing Group Magazines EDU";
                                    boolean isEnabled = logger.enabled;
                                    if (isEnabled) {
                                        String tag;
                                        FlipLogger myDebug = FlipLogger.MAIN;
                                        if (logger == myDebug) {
                                            tag = FlipLogger.LOG_TAG;
                                        } else {
                                            tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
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
                                            searchFeatured = RemoteFlags.searchMoreTopics;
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
                                        searchFeatured = RemoteFlags.searchMoreTopics;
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
                                                    tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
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
                                                    tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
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
                                                    ActionDispatcher4 tryShowHistory = new ActionDispatcher4(1, HistoryEduHelper.INSTANCE, HistoryEduHelper.class, "tryShowViewHistoryEduOnHome", "tryShowViewHistoryEduOnHome(Landroid/view/View;)Z", 0, (byte) 18);
                                                    View anchorView = (View) bottomNav.profileItem.holder.root;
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
                                                                tag = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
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
                FeedSectionUpdater.refreshSections(sectionsList, true, false, 0, null, null, null, null, null, 504);
                return;
            }
            case 19: {
                FlipboardActivity actObj = (FlipboardActivity) this.target;
                ToastUtils.showToast(R.string.please_try_again_later, actObj);
                return;
            }
            case 20: {
                Disposable2 disposableObj = (Disposable2) this.target;
                disposableObj.dispose();
                return;
            }
            case 21: {
                MaterialButton btn = (MaterialButton) this.target;
                int[] stateSet = MaterialButton.k0;
                btn.s();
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
            case 24: {
                ValueHolder2 holderObj = (ValueHolder2) this.target;
                try {
                    // The in-progress flag is only read here; a run that finds it true logs and
                    // returns without touching the store.
                    AtomicBoolean lockMonitor = (AtomicBoolean) holderObj.syncInProgress;
                    boolean isAlreadyRunning = lockMonitor.get();
                    if (isAlreadyRunning) {
                        AppPrefsHub.log("MgrFailLog", "Migration failure log sync already in progress. Skipping.", null);
                        return;
                    }
                    MultiRoleHolder prefs = (MultiRoleHolder) holderObj.store;
                    String logs = prefs.getPref("failure_logs");
                    // A blank failure_logs value is logged and skipped rather than sent.
                    boolean isEmpty = TableInfoReader.isBlank(logs);
                    if (isEmpty) {
                        AppPrefsHub.log("MgrFailLog", "Migration failure logs are empty. Skipping.", null);
                    } else {
                        // The stored text must be a single JSON object. It is wrapped in a
                        // one-element JSONArray and sent together with the holder's metadata. A
                        // parse failure, or any other Exception from building or sending the
                        // request, is caught below, logged and not rethrown.
                        JSONObject jsonLogs = new JSONObject(logs);
                        holderObj.send(holderObj.buildRequest(new JSONArray().put(jsonLogs), holderObj.metadata()));
                    }
                    return;
                } catch (Exception e) {
                    AppPrefsHub.logError("MgrFailLog", "Migration failure logs sync failed", e);
                    return;
                }
            }
            case 25: {
                MraidView mraidObj = (MraidView) this.target;
                MraidView.setPageReady(mraidObj);
                return;
            }
            case 26: {
                WeakListener listenerObj = (WeakListener) this.target;
                // The listener is held weakly; once it has been collected, the network change is
                // ignored.
                NetworkCallbackRef ref = (NetworkCallbackRef) listenerObj.listenerRef.get();
                if (ref != null) {
                    int phoneState = listenerObj.delegate.currentNetworkType();
                    BandwidthEstimator manager = ref.estimator;
                    // Holds the estimator's monitor so the type, country, estimate and sample
                    // counters change together.
                    synchronized (manager) {
                        int oldState = manager.networkType;
                        // Acts only when the stored type is 0 or the estimator resets on every
                        // change, and also the type actually changed or the country is still
                        // unknown. For example, with resetOnNetworkChange false and a stored type
                        // of 2, nothing happens.
                        if ((oldState == 0 || manager.resetOnNetworkChange) && (oldState != phoneState || manager.countryCode == null)) {
                            manager.networkType = phoneState;
                            // Types 0, 1 and 8 only record the new type; every other type also
                            // resolves the country and restarts the estimate.
                            if (phoneState != 1 && phoneState != 0 && phoneState != 8) {
                                // The country is resolved only while it is still null; later
                                // changes reuse the stored value.
                                if (manager.countryCode == null) {
                                    Context managerContext = manager.context;
                                    String str = LogTags.tag;
                                    String cc = null;
                                    // Falls back to the default locale's country when there is no
                                    // context, no telephony service or an empty network country
                                    // ISO. Every source goes through CountryCodes.normalize.
                                    boolean isContextNull = managerContext == null;
                                    if (isContextNull) {
                                        Locale loc = Locale.getDefault();
                                        String country = loc.getCountry();
                                        cc = CountryCodes.normalize(country);
                                    } else {
                                        TelephonyManager tm = (TelephonyManager) managerContext.getSystemService("phone");
                                        boolean gotCountry = tm != null;
                                        if (gotCountry) {
                                            String netCc = tm.getNetworkCountryIso();
                                            boolean isEmpty = TextUtils.isEmpty(netCc);
                                            if (isEmpty) {
                                                Locale loc = Locale.getDefault();
                                                String country = loc.getCountry();
                                                cc = CountryCodes.normalize(country);
                                            } else {
                                                cc = CountryCodes.normalize(netCc);
                                            }
                                        } else {
                                            Locale loc = Locale.getDefault();
                                            String country = loc.getCountry();
                                            cc = CountryCodes.normalize(country);
                                        }
                                    }
                                    manager.countryCode = cc;
                                }
                                // The estimate restarts from the initial bitrate for the new type.
                                manager.bitrateEstimate = manager.initialBitrate(phoneState);
                                long timeNow = SystemClock.elapsedRealtime();
                                int timeDiff = 0;
                                // Elapsed time is reported only while streams are active and is 0
                                // otherwise. For example, streamCount 2, a sample start of 10,000
                                // ms and a current time of 12,500 ms report 2,500 ms.
                                boolean hasBuffered = manager.streamCount > 0;
                                if (hasBuffered) {
                                    timeDiff = (int) (timeNow - manager.sampleStartTimeMs);
                                }
                                // The current partial sample is reported before the counters below
                                // are reset.
                                manager.notifyBandwidthSample(timeDiff, manager.sampleBytesTransferred, manager.bitrateEstimate);
                                // A new sample window starts now, with the byte and time totals
                                // zeroed.
                                manager.sampleStartTimeMs = timeNow;
                                manager.sampleBytesTransferred = 0L;
                                manager.totalBytesTransferred = 0L;
                                manager.totalElapsedTimeMs = 0L;
                                // Empties the percentile window and resets its sort order, next
                                // index and total weight, so samples taken before the change no
                                // longer feed the estimate.
                                PercentileWindow slidingPercentile = manager.percentileWindow;
                                ((ArrayList) slidingPercentile.samples).clear();
                                slidingPercentile.sortOrder = -1;
                                slidingPercentile.nextSampleIndex = 0;
                                slidingPercentile.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 27: {
                PendingCounter counter = (PendingCounter) this.target;
                counter.pending--;
                return;
            }
            case 28: {
                NavigationController navController = (NavigationController) this.target;
                navController.refresh();
                return;
            }
            // Handles every kind without its own case. It shows the more indicator (0 is
            // View.VISIBLE) only when the last laid-out line is ellipsized, and hides it with
            // View.GONE (8) otherwise.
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
                    int visibility = isOverflow ? 0 : 8;
                    adapterObj.moreIndicator.setVisibility(visibility);
                }
                return;
            }
        }
    }
}
