/*
 * Runs the app lifecycle work for a session timer in one of two modes chosen by the type byte.
 * Type 0 handles going to the background: it notifies the stores, logs a background event with the
 * last foreground time and any unexpired proactive notification details, and marks the owner
 * initialized. Any other type handles coming to the foreground: it stamps the session time, logs a
 * launch, queues launch, pending and migration-log syncs when due, refreshes user state and
 * notifications, and may queue an SDK data sync. All of this work goes through the session's
 * owner, and any throwable is rethrown unchanged.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionStartTask implements Runnable {

    public final byte type;
    public final TimerState session;

    public SessionStartTask(final TimerState session, final byte type) {
        super();
        this.type = type;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            final TimerState session = this.session;
            switch (type) {
                case 0: {
                    final SdkCore owner = session.owner;
                    owner.localeFallbackStore.onBackground();
                    owner.userProfile.recordLifecycleEvent("app_background");
                    final TaggedHolder storeHolder = owner.storeHolder;
                    final long lastTimestamp = session.lastTimestamp;
                    final String notificationData = ((MultiRoleHolder) storeHolder.first).getString("last_proactive_notification_data");
                    final HashMap hashMap = new HashMap();
                    // "al" is the lastTimestamp stamped by the foreground branch.
                    hashMap.put("al", lastTimestamp);
                    // Stored data that is empty or not valid JSON is ignored. Expired data is
                    // cleared; otherwise its notification id, analytics id and delivery time are
                    // added to the event.
                    if (TableInfoReader.isNotEmpty(notificationData) && JsonUtils.isValidJson(notificationData)) {
                        final JSONObject object = new JSONObject(notificationData);
                        final long expiry = object.optLong("expiry");
                        // A missing expiry reads as 0, so such data always counts as expired and
                        // is cleared.
                        if (System.currentTimeMillis() > expiry) {
                            storeHolder.putString("last_proactive_notification_data", "");
                        }
                        else {
                            final String notificationId = object.optString("notificationId");
                            final String analyticsId = object.optString("analyticsId");
                            final long deliveryTime = object.optLong("deliveryTime");
                            hashMap.put("p_nId", notificationId);
                            hashMap.put("p_aId", analyticsId);
                            hashMap.put("p_td", deliveryTime);
                        }
                    }
                    owner.chatCacheStore.logEvent(System.currentTimeMillis(), "ab", hashMap);
                    owner.initialized = true;
                    return;
                }
                default: {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // The time is stamped first so that the next background run reports this
                    // launch time.
                    session.lastTimestamp = currentTimeMillis;
                    final SdkCore owner = session.owner;
                    owner.initialized = false;
                    final ValueHolder2 chatCacheStore = owner.chatCacheStore;
                    // Reading the last sync time, logging the launch and deciding on a sync all
                    // happen under one lock on the store.
                    synchronized (chatCacheStore) {
                        final long lastSync = ((SharedPreferences)((MultiRoleHolder)((TaggedHolder)chatCacheStore.storage).first).target).getLong("app_launch_last_sync_timestamp", 0L);
                        chatCacheStore.logEvent(currentTimeMillis, "a", null);
                        // Launch events are synced at most once per day
                        if (currentTimeMillis > lastSync + 86400000L) {
                            // For example, last sync at day 10 plus 1 s and now at day 11 plus 2 s
                            // are more than 86400000 ms apart and fall on different whole UTC days
                            // since the epoch (10 vs 11), so launch events are collected. An empty
                            // batch queues nothing.
                            final long now = System.currentTimeMillis();
                            if (lastSync / 86400000L != now / 86400000L) {
                                final JSONArray launchEvents = chatCacheStore.collectLaunchEvents();
                                if (!JsonUtils.isEmpty(launchEvents)) {
                                    ((MultiTypeDispatcher)((EventStoreState)chatCacheStore.workerHolder).value).submitTask(new LaunchEventSyncTask(chatCacheStore, launchEvents, currentTimeMillis, (byte)3));
                                }
                            }
                        }
                    }
                    final ValueHolder2 chatCache = session.owner.chatCacheStore;
                    // Pending events are queued for sync on every foreground run, as long as any
                    // exist.
                    final JSONArray pendingEvents = ((TaggedHolder)chatCache.storage).getPendingEvents();
                    if (!JsonUtils.isEmpty(pendingEvents)) {
                        ((MultiTypeDispatcher)((EventStoreState)chatCache.workerHolder).value).submitTask(new PendingEventSyncTask(chatCache, pendingEvents, (byte)2));
                    }
                    final SdkCore owner2 = session.owner;
                    final ValueHolder2 migration = new ValueHolder2(new MultiRoleHolder(owner2.application, "__hs_migration_prefs"), owner2.faqStore, owner2.storeHolder, owner2.localeStore, owner2.executors);
                    final MultiRoleHolder multiRoleHolder = (MultiRoleHolder)migration.prefs;
                    // Failure logs are synced only when the migration state is neither 0 nor 1 and
                    // failure_logs_synced is still false. For example, state 2 with no flag
                    // schedules the task and keeps its handle in pendingMigration.
                    final int migrationState = ((SharedPreferences)multiRoleHolder.target).getInt("migration_state", 0);
                    final boolean syncFailureLogs = migrationState != 1 && migrationState != 0
                            ? !((SharedPreferences)multiRoleHolder.target).getBoolean("failure_logs_synced", false)
                            : false;
                    if (syncFailureLogs) {
                        migration.pendingMigration = ((MultiTypeDispatcher)((EventStoreState)migration.migrationWorkerHolder).value).submitTask(new KindedTaskRunnable(migration, (byte)24));
                    }
                    final SdkCore owner3 = session.owner;
                    final UserManager userProfile = owner3.userProfile;
                    final NotificationStore notificationStore = owner3.notificationStore;
                    final TaggedHolder settings = userProfile.settings;
                    boolean handled = false;
                    // User sync runs only when sync is enabled and the token is non-empty.
                    // Anonymous users restart sync, others fetch when shouldFetch allows, and
                    // handled records whether either path ran.
                    if (!userProfile.isSyncDisabled() && !TableInfoReader.isEmpty(settings.getToken())) {
                        if (userProfile.activeUser.isAnonymous()) {
                            userProfile.resetRetry();
                            userProfile.startSync();
                            handled = true;
                        }
                        else if (userProfile.shouldFetch()) {
                            userProfile.remote.fetch(userProfile, settings.getToken(), userProfile.getFetchParams(), false, new TaggedActionHandler(userProfile, (byte)16));
                            handled = true;
                        }
                    }
                    // Only when neither path ran and chat is disabled does the locale fallback
                    // store get the foreground signal.
                    if (!handled) {
                        final SdkCore owner4 = session.owner;
                        if (!owner4.chatEnabled) {
                            owner4.localeFallbackStore.onForeground();
                        }
                    }
                    final EventNotifier notifier = userProfile.notifier;
                    // An identified user with session-expiry alerts allowed gets
                    // userSessionExpired. Otherwise an anonymous user who needs a credential
                    // refresh gets refreshUserCredentials, so at most one of the two events fires.
                    if (userProfile.activeUser instanceof IdentifiedUser && ((SharedPreferences)((MultiRoleHolder)userProfile.settings.first).target).getBoolean("user_session_expiry_alerts_allowed", false)) {
                        notifier.notifyEvent(null, "userSessionExpired");
                    }
                    else if (userProfile.activeUser.isAnonymous() && userProfile.needsCredentialRefresh()) {
                        notifier.notifyEvent(null, "refreshUserCredentials");
                    }
                    // Retry and sync are restarted here for every user, whether or not the branch
                    // above already did so.
                    userProfile.resetRetry();
                    userProfile.startSync();
                    userProfile.sendLifecycleEvent("app_foreground");
                    final HolderWrapper deviceInfo = userProfile.deviceInfo;
                    if (!userProfile.activeUser.isAnonymous()) {
                        final HashMap userData = userProfile.activeUser.getUserData();
                        final String userHash = TableInfoReader.hash((String)TableInfoReader.getOrDefault(userData, "userId", "") + (String)TableInfoReader.getOrDefault(userData, "userEmail", ""));
                        // The retry key is the hash of userId followed by userEmail, with a fixed
                        // suffix appended; missing fields count as empty strings.
                        final String retryKey = userHash.concat("10.5.1");
                        final JSONObject retryState = userProfile.getRetryState().optJSONObject(retryKey);
                        // A stored state with shouldRetry set to false skips the sync; if there is
                        // no stored state or no flag, the sync is sent.
                        if (retryState != null && !retryState.optBoolean("shouldRetry", true)) {
                            AppPrefsHub.logWarning("UsrMngr", "Retry for SDK data sync is false, skipping!", null);
                        }
                        else {
                            final TaggedHolder syncSettings = userProfile.settings;
                            final HashMap headers = Logger2.buildHeaders(deviceInfo, (String)syncSettings.second);
                            final HashMap body = new HashMap();
                            final HashMap currentUser = userProfile.activeUser.getUserData();
                            body.put("uid", (String)TableInfoReader.getOrDefault(currentUser, "userId", ""));
                            body.put("email", (String)TableInfoReader.getOrDefault(currentUser, "userEmail", ""));
                            body.put("user_auth_token", (String)TableInfoReader.getOrDefault(currentUser, "userAuthToken", ""));
                            body.put("did", deviceInfo.getDeviceId());
                            body.put("sdk_version", "10.5.1");
                            final PluginInfo pluginInfo = userProfile.pluginInfo;
                            final HashMap pluginValues = (HashMap)pluginInfo.values;
                            // The plugin values map is filled before pv is read, so plugin_version
                            // reflects the current fill.
                            pluginInfo.fill(pluginValues);
                            body.put("plugin_version", (String)pluginValues.get("pv"));
                            TableInfoReader.sanitize(body);
                            // The endpoint is built from the settings host and domain, and the
                            // retry key travels with the queued task.
                            final String url = "https://api." + syncSettings.getHost() + "/websdk/" + syncSettings.getDomain() + "/sdk-data";
                            final NetworkRequest request = new NetworkRequest(userProfile.httpClient, url, (byte)1);
                            final RequestPayload payload = new RequestPayload(headers, body);
                            ((MultiTypeDispatcher)userProfile.taskHolder.value).submitTask(new SdkDataSyncTask(userProfile, request, payload, retryKey, (byte)12));
                        }
                    }
                    // The enabled flag is passed once and then cleared, so it affects only the
                    // first foreground run after it is set.
                    notificationStore.onForeground(session.enabled);
                    session.enabled = false;
                    return;
                }
            }
        }
        catch (final Throwable throwable) {
            // run cannot declare checked exceptions, such as the JSONException that new JSONObject
            // may raise, so every throwable is rethrown unchanged through sneakyThrow. The throw
            // keyword only marks that this path ends here.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
