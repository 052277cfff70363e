/*
 * Runs one of two jobs chosen by kind, both driven by the params map. Kind 0 logs a user in: it
 * swaps the UserManager's user, rewrites its preferences, closes HSMainActivity and clears caches,
 * then notifies listeners and queues a dispatch task. Any other kind handles a push payload. That
 * payload either raises the unread count and shows a notification, or it decodes a compressed
 * proactive payload, stores it and shows it as a push or in-app notification.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Base64;

import com.helpshift.activities.HSMainActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushOrLoginRunnable implements Runnable {
    public final byte kind;
    public final SupportSdk context;
    public final HashMap params;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SupportSdk supportSdk = this.context;
                UserManager userManager = supportSdk.userProfile;
                HashMap hashMap = this.params;
                // The emptiness and identity checks use this copy, while the original map is what
                // gets stored as active_user further down.
                HashMap userData = new HashMap<>(hashMap);
                if (TableInfoReader.isEmpty(userData)) {
                    AppPrefsHub.logError("UsrMngr", "Empty data for user login", (Throwable) null);
                    return;
                }
                SupportUser currentUser = userManager.user;
                if (currentUser instanceof IdentityUser) {
                    Map uidMap = ((IdentityUser) currentUser).getUidMap();
                    // Logging in again with the same identity map as the current identity user
                    // returns at once, so nothing below is reset.
                    if (!TableInfoReader.isEmpty(uidMap) && uidMap.equals(userData)) {
                        return;
                    }
                }
                HashMap hashMap2 = new HashMap();
                // The new user's type comes from this map and is always 0 here, which feeds both
                // createUser and the expiry-alert flag below.
                hashMap2.put("user_type", 0);
                MultiTypeDispatcher preferences = userManager.preferences;
                userManager.sessionTracker.reset();
                userManager.trackEvent("new_login");
                if (userManager.userDetailsPresent()) {
                    // Existing user details are removed before the replacement is created, passing
                    // along whether that user was migrated.
                    userManager.removeAndClear(userManager.user.isMigrated());
                }
                // Captured before user is replaced, so the anonymous-data check below can compare
                // the old and new user.
                boolean z = userManager.user instanceof AnonymousUser;
                int intValue = (Integer) hashMap2.get("user_type");
                userManager.user = userManager.createUser(intValue);
                // Only types 1 and 2 allow session expiry alerts, so with the type 0 set above
                // this stores false.
                boolean z2 = intValue == 1 || intValue == 2;
                SharedPreferences.Editor edit = ((SharedPreferences) ((MultiRoleHolder) preferences.delegate).target).edit();
                edit.putBoolean("user_session_expiry_alerts_allowed", z2);
                // A failed commit is retried once, and the result of the retry is not checked.
                if (!edit.commit()) {
                    edit.commit();
                }
                boolean isAnonymousNow = userManager.user instanceof AnonymousUser;
                // Anonymous data is wiped when clear_anonymous_user is set, unless both the
                // previous and the new user are anonymous, so switching from one anonymous user to
                // another keeps that data.
                if ((!z || !isAnonymousNow)
                        && ((SharedPreferences) ((MultiRoleHolder) preferences.delegate).target).getBoolean("clear_anonymous_user", false)) {
                    MultiTypeDispatcher anonymousPrefs = (MultiTypeDispatcher) userManager.anonymousStore.store;
                    ((MultiRoleHolder) anonymousPrefs.delegate).removePref("anon_user_id_map");
                    anonymousPrefs.putString("anon_user_data", "{}");
                    anonymousPrefs.saveFailedEvents(new JSONArray());
                    userManager.clearAnonymousData();
                    preferences.putString("retained_anon_uid_for_identity_user", "");
                }
                // Records the anon_uid from the params, or an empty string when it is absent.
                preferences.putString("retained_anon_uid_for_identity_user", (String) TableInfoReader.getStringOr(hashMap, "anon_uid", ""));
                userManager.user.onAttached();
                // Closes any open HSMainActivity and clears UserManager.sharedCache before the
                // session is reset.
                ActivityUtils.finishActivity(((PushNotificationManager) userManager.notifications).context, HSMainActivity.class.getName());
                UserManager.sharedCache.clear();
                userManager.resetSession();
                // Stores the original params as JSON, not the copy made above.
                preferences.putString("active_user", new JSONObject(hashMap).toString());
                for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
                    SupportUser user = userManager.user;
                    String str = (String) entry.getKey();
                    // putUserData takes the value first and the key second.
                    user.putUserData(entry.getValue(), str);
                }
                userManager.notifyListeners("login");
                // Callbacks are held weakly, and entries whose target has been collected are
                // skipped rather than removed.
                for (Map.Entry entry2 : (Set<Map.Entry>) userManager.lifecycleCallbacks.entrySet()) {
                    if (((WeakReference) entry2.getValue()).get() != null) {
                        ((LifecycleCallbacks) ((WeakReference) entry2.getValue()).get()).onResume();
                    }
                }
                userManager.sessionStarted.set(true);
                SupportUser loggedInUser = userManager.user;
                ((TaskExecutor) userManager.dispatcher.delegate).submitTask(new DispatchTask(userManager, "sdkx_login_with_user", loggedInUser, (byte) 7));
                return;
            }
            default: {
                SupportSdk supportSdk2 = this.context;
                PushNotificationManager notificationManager = supportSdk2.notificationManager;
                HashMap hashMap3 = this.params;
                String str2 = (String) hashMap3.get("type");
                // A missing or blank type is treated as an issue message.
                if (TableInfoReader.isBlank(str2)) {
                    str2 = "issue_message";
                }
                if ("issue_message".equalsIgnoreCase(str2)) {
                    // The user is read from SupportSdk.instance, not from this.context.
                    UserManager userManager3 = SupportSdk.instance.userProfile;
                    // The count defaults to 0 when unset, so a first push gives 1 and a stored 2
                    // becomes 3. The new value is both saved and posted with fromCache false.
                    int intValue2 = (Integer) userManager3.user.optValue(0, "push_unread_count");
                    int unreadCount = intValue2 + 1;
                    userManager3.user.putUserData(unreadCount, "push_unread_count");
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("count", unreadCount);
                    hashMap4.put("fromCache", Boolean.FALSE);
                    userManager3.eventBus.post(hashMap4, "receivedUnreadMessageCount");
                    notificationManager.showNotification((String) hashMap3.get("alert"), true);
                } else if ("proactive".equalsIgnoreCase(str2)) {
                    MultiTypeDispatcher store = notificationManager.store;
                    long currentTimeMillis = System.currentTimeMillis();
                    String str3 = "";
                    String str6 = "";
                    try {
                        String str5 = (String) hashMap3.get("proactiveData");
                        String decompress;
                        try {
                            // proactiveData is URL-safe Base64 (flag 8) of compressed text. Any
                            // decode or decompress error is logged and leaves an empty string,
                            // which then fails the JSON check.
                            decompress = TableInfoReader.decompress(Base64.decode(str5, 8));
                        } catch (Exception decodeError) {
                            AppPrefsHub.logError("Device", "Error is decoding gzip", decodeError);
                            decompress = "";
                        }
                        if (!JsonUtils.isValidJson(decompress)) {
                            AppPrefsHub.logError("notifMngr", "Invalid json for proactive data! + \n" + decompress, (Throwable) null);
                            // The failure is recorded with an empty id and analytics id because
                            // neither has been read yet.
                            notificationManager.recordFailure(currentTimeMillis, "", "");
                            return;
                        }
                        str3 = (String) hashMap3.get("id");
                        str6 = (String) hashMap3.get("analyticsId");
                        String str7 = (String) hashMap3.get("fallbackTitle");
                        String str8 = (String) hashMap3.get("fallbackText");
                        String str9 = (String) hashMap3.get("defaultNotificationEnabled");
                        // Boolean.valueOf yields true only for the text true in any letter case,
                        // and null or other text gives false.
                        Boolean valueOf = Boolean.valueOf(str9);
                        // Defaults to two days after delivery
                        String str10 = (String) TableInfoReader.getStringOr(hashMap3, "expiry", String.valueOf(currentTimeMillis + 172800000L));
                        AppPrefsHub.logInfo("notifMngr", "Preparing to show pro-active notification received from API. id ".concat(TableInfoReader.nullToString(str3)), null);
                        // When shouldShow declines, the method returns before anything is stored.
                        if (!notificationManager.shouldShow(hashMap3, str3, str6, currentTimeMillis)) {
                            return;
                        }
                        JSONObject jSONObject2 = new JSONObject();
                        jSONObject2.put("notificationId", str3);
                        jSONObject2.put("analyticsId", str6);
                        jSONObject2.put("expiry", str10);
                        jSONObject2.put("deliveryTime", currentTimeMillis);
                        // These details are stored before the subType branch, so they are kept
                        // even when the subType matches neither case.
                        store.putString("last_proactive_notification_data", jSONObject2.toString());
                        // The whole params map is turned back into JSON and Base64-encoded without
                        // line wraps (flag 2), giving one string to pass on.
                        String encodeToString = Base64.encodeToString(JsonUtils.toJsonString(hashMap3).getBytes(), 2);
                        JSONObject jSONObject3 = new JSONObject(decompress);
                        String str11 = (String) hashMap3.get("subType");
                        if ("push".equalsIgnoreCase(str11)) {
                            notificationManager.showPushNotification(encodeToString, jSONObject3, str3, str6, currentTimeMillis);
                            return;
                        }
                        // Any subType other than push or inapp shows nothing.
                        if ("inapp".equalsIgnoreCase(str11)) {
                            JSONObject jSONObject4 = new JSONObject();
                            jSONObject4.put("notificationId", str3);
                            jSONObject4.put("analyticsId", str6);
                            jSONObject4.put("deliveryTime", currentTimeMillis);
                            jSONObject4.put("fallbackText", str8);
                            jSONObject4.put("fallbackTitle", str7);
                            jSONObject4.put("defaultNotificationEnabled", valueOf);
                            jSONObject4.put("encodedNotificationPayload", encodeToString);
                            jSONObject4.put("expiry", str10);
                            jSONObject4.put("inAppData", jSONObject3);
                            // The in-app record is stored before showInApp receives it.
                            store.putString("in_app_notification_data", jSONObject4.toString());
                            notificationManager.showInApp(jSONObject4);
                        }
                        return;
                    } catch (Exception e) {
                        notificationManager.recordFailure(currentTimeMillis, str3, str6);
                        AppPrefsHub.logError("notifMngr", "Error handling proactive JSON payload. id ".concat(TableInfoReader.nullToString(str3)), e);
                    }
                }
                // Push types other than issue_message and proactive are ignored.
                return;
            }
        }
    }

    public PushOrLoginRunnable(SupportSdk supportSdk, HashMap hashMap, byte kind) {
        this.kind = kind;
        this.context = supportSdk;
        this.params = hashMap;
    }
}
