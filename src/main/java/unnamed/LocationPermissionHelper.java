/*
 * Drives the location flow for local content. It decides from remote config, the locale and
 * privacy-consent state whether a location prompt may appear, shows a rationale dialog, and
 * records the result of the location-services prompt as usage events. Once permission exists, it
 * subscribes to fused location updates and offers to follow local topics. Because the request and
 * callback are shared statics, every call to requestLocationUpdates registers the same listener.
 * Preference flags make each of the two prompts appear at most once.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class LocationPermissionHelper {

    /**
     * The interval comes from ad config at class load; updates come at most once a minute, and
     * priority 102 is Play Services' balanced power accuracy.
     */
    public static final LocationRequest locationRequest = new LocationRequest.Builder(AdConfig.get().getLocationIntervalMs()).setMinUpdateIntervalMillis(60000L).setPriority(102).build();
    public static final LocationUpdateCallback locationCallback = new LocationUpdateCallback();
    public static Location lastLocation;

    /**
     * True only when location monitoring is enabled, the current locale is in the configured list,
     * and both the US consent check and the GDPR check pass.
     */
    public static boolean shouldRequestLocationConsent() {
        if (!AdConfig.get().getDisableLocationMonitoring() && AdConfig.get().getLocationAvailableLocales().contains(LocaleHelper.getLocale())) {
            kotlin.text.Regex regexPattern = ConsentManager.gppOptOutPattern;
            SharedPreferences sharedPreferencesA = AppPreferences.get();
            Boolean boolValueOf2 = null;
            String string = sharedPreferencesA.getString("pref_key_override_enable_usnat_consent", null);
            String defaultValue = "0";
            // The override preference holds a ConsentOverride ordinal as a string, and a missing
            // value means "0". A non-numeric stored value makes parseInt throw
            // NumberFormatException. Any ordinal other than FORCE_ENABLE or FORCE_DISABLE leaves
            // boolValueOf null, so config decides.
            int overrideValue = Integer.parseInt(string == null ? "0" : string);
            ConsentOverride forceEnable = ConsentOverride.FORCE_ENABLE;
            Boolean boolValueOf;
            if (overrideValue == forceEnable.ordinal()) {
                boolValueOf = Boolean.TRUE;
            } else if (overrideValue == ConsentOverride.FORCE_DISABLE.ordinal()) {
                boolValueOf = Boolean.FALSE;
            } else {
                boolValueOf = null;
            }
            // Passes when the override forces disable (or, with no override, config disables CCPA
            // consent), or when consent is not enabled and either GPP does not apply or a GPP
            // string is already stored. For example, FORCE_ENABLE makes the first part false,
            // leaving the decision to the consent state.
            if ((boolValueOf != null ? !boolValueOf.booleanValue() : AdConfig.get().getDisableConsentCCPA())
                    || !ConsentManager.consentEnabled && (!ConsentManager.usNatApplies() || ConsentManager.getConsentString("IABGPP_HDR_GppString") != null)) {
                String string2 = AppPreferences.get().getString("pref_key_override_enable_gdpr_consent", null);
                int overrideValue2 = Integer.parseInt(string2 != null ? string2 : defaultValue);
                if (overrideValue2 == forceEnable.ordinal()) {
                    boolValueOf2 = Boolean.TRUE;
                } else if (overrideValue2 == ConsentOverride.FORCE_DISABLE.ordinal()) {
                    boolValueOf2 = Boolean.FALSE;
                }
                // Same shape for GDPR, using TCF applicability and the TCF string; it is only
                // reached after the US check passes.
                if ((boolValueOf2 != null ? !boolValueOf2.booleanValue() : AdConfig.get().getDisableConsentGDPR())
                        || !ConsentManager.consentEnabled && (!ConsentManager.gdprApplies() || ConsentManager.getConsentString("IABTCF_TCString") != null)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only coarse location is checked, and the result is false whenever monitoring is disabled
        // in config, even if the permission is granted.
        if (!AdConfig.get().getDisableLocationMonitoring()) {
            LinkedHashSet linkedHashSet = NotificationPermissions.requestedPermissions;
            return androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        }
        return false;
    }

    public static void onActivityResult(FlipboardActivity flipboardActivity, int requestCode, int resultCode, String navFrom) {
        // Only request code 120 is handled. A result of Activity.RESULT_OK logs success 1;
        // anything else logs success 0 and stops. After success the local-topic prompt appears
        // only if the permission is already held.
        if (requestCode != 120) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            UsageEvent.Companion companion = UsageEvent.Companion;
            UsageEvent eventAction = companion.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert, navFrom);
            eventAction.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gps_prompt_location_services);
            eventAction.set(UsageEvent.CommonEventData.success, 0);
            eventAction.submit(true);
            return;
        }
        UsageEvent.Companion companion2 = UsageEvent.Companion;
        UsageEvent eventAction2 = companion2.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.alert, navFrom);
        eventAction2.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gps_prompt_location_services);
        eventAction2.set(UsageEvent.CommonEventData.success, 1);
        eventAction2.submit(true);
        if (hasLocationPermission(flipboardActivity)) {
            showLocalTopicPrompt(flipboardActivity, navFrom);
        }
    }

    public static void requestLocationUpdates(Context context) {
        // Does nothing without permission. Otherwise it registers the shared callback on the main
        // looper, then fetches the last known location and hands it to LastLocationHandler on
        // success.
        if (hasLocationPermission(context)) {
            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
            fusedLocationProviderClient.getClass();
            LocationUpdateCallback callback = locationCallback;
            Looper mainLooper = Looper.getMainLooper();
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, callback, mainLooper);
            Task lastLocationTask = fusedLocationProviderClient.getLastLocation();
            lastLocationTask.addOnSuccessListener(location -> { if (location != null) lastLocation = (Location) location; });
        }
    }

    public static void showFollowLocalDialog(Context context, Set set, boolean z) {
        String appString;
        // z selects the "add to home" wording, otherwise the "follow" wording. A set of size 1
        // uses the singular title; any other size, including 0, uses the plural with the count.
        // E.g. z false with 3 items gives follow_local_prompt_success_title_plural with "3".
        if (z && set.size() == 1) {
            appString = context.getString(R.string.local_add_to_home_confirmation_title);
        } else if (z) {
            appString = context.getString(R.string.local_add_to_home_confirmation_title_plural, String.valueOf(set.size()));
        } else if (set.size() == 1) {
            appString = context.getString(R.string.follow_local_prompt_success_title);
        } else {
            appString = context.getString(R.string.follow_local_prompt_success_title_plural, String.valueOf(set.size()));
        }
        appString.getClass();
        Dialog confirmDialogA = new ConfirmDialogFactory(context, false, appString, Objects.requireNonNull(context.getString(R.string.follow_local_prompt_success_message)), Objects.requireNonNull(context.getString(R.string.follow_local_prompt_success_button)), null, null, null, null).build();
        // Not cancelable, so it closes only through its button.
        confirmDialogA.setCancelable(false);
        confirmDialogA.show();
    }

    /**
     * Starts updates and records the grant flag before showing the follow dialog, then requests
     * one current location. The dialog and the ActionResult are shared with the consumer and
     * finalizer, so the location result can update or close that dialog.
     */
    public static void showLocalTopicPrompt(FlipboardActivity flipboardActivity, String navFrom) {
        requestLocationUpdates(flipboardActivity);
        AppPreferences.get().edit().putBoolean("pref_key_location_permission_granted", true).apply();
        ActionResult actionResult = new ActionResult();
        FollowLocalCallback followLocalCallback = new FollowLocalCallback(navFrom, actionResult);
        ConfirmDialog confirmDialog = new ConfirmDialogFactory(flipboardActivity, true, R.string.follow_local_prompt_title, R.string.follow_local_prompt_message, R.string.social_button_follow, Integer.valueOf(R.string.not_now_button), null, null, followLocalCallback).build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(flipboardActivity);
        fusedLocationProviderClient.getClass();
        CancellationToken token = new CancellationTokenSource().getToken();
        token.getClass();
        Observable<Location> locationSource = Observable.create(emitter -> fusedLocationProviderClient.getCurrentLocation(102, token)
                .addOnSuccessListener(location -> { if (location != null) emitter.onNext(location); emitter.onComplete(); })
                .addOnFailureListener(emitter::tryOnError));
        // timeout gets the location source, 10, the scheduler and this fallback, which emits a
        // LocationException with LOCATION_RETRIEVAL_TIMEOUT when the source is too slow.
        Observable<Location> timeoutFallback = Observable.error(new TimeoutException("location retrieval timeout"));
        Scheduler scheduler = Schedulers.computation();
        Objects.requireNonNull(TimeUnit.SECONDS, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Work runs on SchedulerHolder.io, and each location is mapped to a LatLng.
        // LocalTopicsConsumer receives results on the Android main thread, and
        // LocalTopicsFinalizer runs when the chain ends. The resulting subscription is handed to
        // DeviceUtils.track.
        DeviceUtils.track(locationSource.timeout(10L, TimeUnit.SECONDS, scheduler, timeoutFallback).subscribeOn(SchedulerHolder.io).flatMap(AppFunctions.LOCATION_TO_LATLNG, Integer.MAX_VALUE).observeOn(AndroidSchedulers.mainThread()).doOnNext(new LocalTopicsConsumer(confirmDialog, flipboardActivity, navFrom, actionResult)).doFinally(new LocalTopicsFinalizer(confirmDialog, navFrom, flipboardActivity)));
    }

    /**
     * Tries two prompts in order and returns whether one was shown. The rationale dialog goes
     * first, with its flag defaulting to true. The local-topic dialog needs its flag set elsewhere
     * and the permission granted.
     */
    public static boolean maybeShowLocationPrompt(FlipboardActivity flipboardActivity, String str) {
        if (shouldRequestLocationConsent() && AppPreferences.get().getBoolean("pref_key_should_show_location_dialog", true)) {
            UsageEvent eventAction = UsageEvent.Companion.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.alert, str);
            eventAction.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gps_prompt_soft);
            eventAction.submit(true);
            Dialog confirmDialogA = new ConfirmDialogFactory(flipboardActivity, false, R.string.location_permission_rationale_title, R.string.location_permission_rationale_message, R.string.follow_local_prompt_enable_button, Integer.valueOf(R.string.not_now_button), new LocationPromptClickListener(flipboardActivity, str, (byte) 1), null, new LocationRationaleCallback(str)).build();
            confirmDialogA.setCancelable(false);
            confirmDialogA.show();
            // Clearing the flag right after showing means the rationale appears only once, even if
            // the user picks "not now".
            SharedPreferences.Editor editorEdit = AppPreferences.get().edit();
            editorEdit.putBoolean("pref_key_should_show_location_dialog", false);
            editorEdit.apply();
            return true;
        }
        if (shouldRequestLocationConsent() && AppPreferences.get().getBoolean("pref_key_should_show_local_topic_dialog", false) && hasLocationPermission(flipboardActivity)) {
            showLocalTopicPrompt(flipboardActivity, str);
            SharedPreferences.Editor editorEdit2 = AppPreferences.get().edit();
            editorEdit2.putBoolean("pref_key_should_show_local_topic_dialog", false);
            editorEdit2.apply();
            return true;
        }
        return false;
    }
}
