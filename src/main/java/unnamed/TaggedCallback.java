/*
 * Bundles many small callbacks into one class: each instance carries four untyped captured objects
 * plus a tag, and whichever interface method is invoked casts those slots to the types it expects.
 * Methods with several behaviours switch on the tag, so the slot layout chosen at construction
 * must match the method that is later called. The behaviours are building a big-picture
 * notification, flagging which video formats fit a viewport, emitting a laid-out ad view or wiring
 * an image load, radio-style preference selection, fetching a location with a settings-check
 * fallback, forwarding credential failures, turning a loaded native ad into feed items, and
 * finishing a section update. The notification, ad-layout and credential members stand in
 * TaggedCallbackUnreachableKinds and TaggedCallbackLibraryKinds.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.CancellationSignal;
import android.widget.ImageView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.core.app.NotificationCompat;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.ConfigEdition;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.preference.RadioButtonPreference;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedCallback implements ValueMapper, Task2, PreferenceClickHandler, OnCompleteListener, NativeAd.OnNativeAdLoadedListener, io.reactivex.rxjava3.core.ObservableOnSubscribe {
    /**
     * Selects the branch in onSubscribe, onPreferenceClick and onFailure; apply, create,
     * onComplete, onNativeAdLoaded and run ignore it.
     */
    public final byte tag;
    /**
     * Captured slots whose types are fixed only by the caller; each method checks them by casting,
     * so a mismatched layout fails with ClassCastException when the callback fires, not at
     * construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * General constructor that stores the slots in argument order, so callers must put each value
     * where the target method reads it.
     */
    public TaggedCallback(Object first, Object second, Object third, Object fourth, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Tag 5 layout used by run: the Section goes into fourth rather than first, because run reads
     * it from there.
     */
    public TaggedCallback(Section section, LoadState flagHolder, io.reactivex.rxjava3.core.Observer resultEmitter, ArrayList arrayList) {
        this.tag = (byte) 5;
        this.fourth = section;
        this.first = flagHolder;
        this.second = resultEmitter;
        this.third = arrayList;
    }

    /**
     * Tag 9 layout used by onNativeAdLoaded: the Ad goes into second and the AdHolder into third,
     * the reverse of the argument order.
     */
    public TaggedCallback(AtomicBoolean atomicBoolean, AdHolder adHolder, Ad ad, ResultSubject resultSubject) {
        this.tag = (byte) 9;
        this.first = atomicBoolean;
        this.third = adHolder;
        this.second = ad;
        this.fourth = resultSubject;
    }

    @Override // unnamed.ValueMapper
    public final Object apply(Object it) {
        // Maps an image-load result to a finished Notification. The captured builder gets the tap
        // intent, status-bar icon, brand colour, timestamp, badge number and title, and it gets a
        // big-picture style only when a bitmap arrived.
        LargeImageNotification notification = (LargeImageNotification) this.first;
        NotificationCompat.Builder this_apply = (NotificationCompat.Builder) this.second;
        PendingIntent intent = (PendingIntent) this.third;
        Context context = (Context) this.fourth;
        ImageResult result = (ImageResult) it;
        String title = notification.title;
        this_apply.setContentIntent(intent);
        this_apply.setSmallIcon(R.drawable.flipboard_status_bar);
        this_apply.setColor(ToastUtils.getColor(R.color.brand_red, context));
        long j = notification.timestamp;
        // The timestamp is in seconds and is converted to milliseconds, so 1500 becomes 1500000;
        // zero or a negative value falls back to the current time.
        this_apply.setWhen(j > 0 ? j * 1000 : System.currentTimeMillis());
        this_apply.setNumber(notification.number);
        this_apply.setContentTitle(title);
        Bitmap bitmap = result.bitmap;
        // Without a bitmap the notification keeps the default layout and shows only the title.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle builder2 = new NotificationCompat.BigPictureStyle(this_apply);
            builder2.bigPicture(bitmap);
            builder2.setBigContentTitle(title);
            builder2.showBigPictureWhenCollapsed(true);
        }
        this_apply.setTicker(title);
        Notification build = this_apply.build();
        // Flag 16 is Notification.FLAG_AUTO_CANCEL, so tapping the notification also dismisses it.
        build.flags |= 16;
        return build;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter emitter) {
        // Tag 0 builds and binds a persistent video ad view; any other tag wires an image load to
        // an ImageView.
        switch (this.tag) {
            case 0:
                AdController adRenderContext = (AdController) this.first;
                PlacementCallback placementCallback2 = (PlacementCallback) this.second;
                AdHolder adHolder = (AdHolder) this.third;
                Section section2 = (Section) this.fourth;
                PersistentVideoAdView this_apply = new PersistentVideoAdView(adRenderContext.activity, R.layout.persistent_video_ad_ngl);
                Ad ad = adHolder.ad;
                this_apply.bindAd(adRenderContext, section2, ad, true);
                adHolder.adView = this_apply;
                // A view that is not laid out yet, or has a layout pending, is handed to a
                // ViewLayoutListener along with the emitter and holder instead of being emitted
                // now.
                if (!this_apply.isLaidOut() || this_apply.isLayoutRequested()) {
                    this_apply.addOnLayoutChangeListener(new ViewLayoutListener(emitter, adHolder, (byte) 0));
                } else {
                    emitter.onNext(adHolder);
                    emitter.onComplete();
                }
                // This runs in both branches, so the view is placed at the ad's position even
                // while emission waits for layout.
                placementCallback2.onPlaced(this_apply, ad.getPosition());
                return;
            // The emitter is stored in the shared FlowState and on the view under
            // image_load_subscriber_tag before the request subscribes to it.
            default:
                ((FlowState) this.first).value = emitter;
                ((ImageView) this.second).setTag(R.id.image_load_subscriber_tag, emitter);
                ((ImageRequestBuilder) this.third).subscribeTo((ImageView) this.fourth, emitter);
                return;
        }
    }

    @Override // unnamed.PreferenceClickHandler
    public final boolean onPreferenceClick(Preference preference) {
        // Both branches keep a single checked radio preference: clicking a different one calls
        // setChecked(false) on the previous one and records the new one. Both branches return true.
        switch (this.tag) {
            case 6:
                OverrideSettingsFragment this$0 = (OverrideSettingsFragment) this.first;
                RadioButtonPreference preference2 = (RadioButtonPreference) this.second;
                String overrideKey = (String) this.third;
                String newOverride = (String) this.fourth;
                if (!GsonHelper.equalsNullable(this$0.checkedPreference, preference2)) {
                    TwoStatePreference twoStatePreference = this$0.checkedPreference;
                    if (twoStatePreference != null) {
                        twoStatePreference.setChecked(false);
                    }
                    this$0.checkedPreference = preference2;
                }
                // This runs even when the clicked preference was already checked, so every click
                // removes the custom override and reapplies the chosen override.
                this$0.removeCustomOverride(overrideKey);
                this$0.setCurrentOverride(newOverride);
                return true;
            default:
                FlowState editTextRef = (FlowState) this.first;
                RadioButtonPreference clickedPreference = (RadioButtonPreference) this.second;
                FlowState currentEdition = (FlowState) this.third;
                ConfigEdition newEdition = (ConfigEdition) this.fourth;
                // Clicking the edition that is already selected changes nothing; everything below
                // runs only when the selection actually changes.
                if (!GsonHelper.equalsNullable(editTextRef.value, clickedPreference)) {
                    TwoStatePreference previousChoice = (CheckBoxPreference) editTextRef.value;
                    if (previousChoice != null) {
                        previousChoice.setChecked(false);
                    }
                    editTextRef.value = clickedPreference;
                    ((ConfigEdition) currentEdition.value).currentEdition = false;
                    // The old edition's flag is cleared before the holder is replaced, so only one
                    // ConfigEdition stays marked current. The old value must be non-null at this
                    // point.
                    currentEdition.value = newEdition;
                    newEdition.currentEdition = true;
                    String language = newEdition.language;
                    // Language, locale and the current edition are all pushed into EditionRegistry
                    // before buildEditionInfo is called and its result is saved.
                    EditionRegistry.setLanguage(language);
                    EditionRegistry.setLocale(((ConfigEdition) currentEdition.value).locale);
                    EditionRegistry.currentEdition = (ConfigEdition) currentEdition.value;
                    DeviceUtils.saveEdition(EditionRegistry.buildEditionInfo());
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    UserSession account = appSessionManager.getCurrentAccount();
                    // Dropping the account's recommended boards and publishing an AccountEvent on
                    // UserSession.eventBus lets subscribers react to the edition change.
                    account.recommendedBoards = null;
                    EventBus events = UserSession.eventBus;
                    AccountEvent event = new AccountEvent(account);
                    events.subject.onNext(event);
                }
                return true;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task it) {
        // Handles the last-known-location task: a non-null location is cached in
        // LocationPermissionHelper.lastLocation and emitted as the only result.
        ObservableEmitter emitter = (ObservableEmitter) this.first;
        Activity activity = (Activity) this.second;
        FusedLocationProviderClient client = (FusedLocationProviderClient) this.third;
        CancellationToken cancellationToken = (CancellationToken) this.fourth;
        Location location = (Location) it.getResult();
        if (location != null) {
            LocationPermissionHelper.lastLocation = location;
            emitter.onNext(location);
            emitter.onComplete();
            return;
        }
        // With no location, the device settings are checked against
        // LocationPermissionHelper.locationRequest. On success ActionHandler4 carries on with the
        // client, cancellation token and emitter; on failure FailureCallback receives the emitter.
        LocationSettingsRequest.Builder addLocationRequest = new LocationSettingsRequest.Builder().addLocationRequest(LocationPermissionHelper.locationRequest);
        Task checkLocationSettings = LocationServices.getSettingsClient(activity).checkLocationSettings(addLocationRequest.build());
        ActionHandler4 handler = new ActionHandler4(client, cancellationToken, emitter, (byte) 18);
        checkLocationSettings.addOnSuccessListener(new MultiCallback(handler, (byte) 24)).addOnFailureListener(new FailureCallback(emitter, (byte) 0));
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AtomicBoolean isCanceled = (AtomicBoolean) this.first;
        AdHolder adHolder = (AdHolder) this.third;
        Ad fallbackAd = (Ad) this.second;
        ResultSubject resultEmitter = (ResultSubject) this.fourth;
        // If the request was canceled in the meantime, the delivered ad is destroyed and nothing
        // is emitted.
        if (isCanceled.get()) {
            nativeAd.destroy();
            return;
        }
        FlipLogger flipLogger = AdController.LOG;
        // Debug logging only; it reads the ad but changes no state.
        if (flipLogger.enabled) {
            String tag = flipLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger.name;
            MediaContent mediaContent = nativeAd.getMediaContent();
            String adKind = mediaContent != null && mediaContent.hasVideoContent() ? "native video ad" : "native ad";
            String advertiser = nativeAd.getAdvertiser();
            ResponseInfo responseInfo = nativeAd.getResponseInfo();
            String mediationAdapterClassName;
            // A missing response info or adapter name is logged as an empty string.
            if (responseInfo == null || (mediationAdapterClassName = responseInfo.getMediationAdapterClassName()) == null) {
                mediationAdapterClassName = "";
            }
            android.util.Log.d(tag, "DFP unified request " + adKind + ", from advertiser: " + advertiser + ", loaded from adapter: " + mediationAdapterClassName);
        }
        // The adapter name, advertiser and response id are copied onto the holder's Ad before the
        // blocklist check, so they are recorded even when the ad is later dropped.
        Ad ad = adHolder.ad;
        ResponseInfo responseInfo2 = nativeAd.getResponseInfo();
        String adapterClassName;
        String nullIfBlank;
        if (responseInfo2 != null && (adapterClassName = responseInfo2.getMediationAdapterClassName()) != null) {
            nullIfBlank = DfpAdHelper.nullIfBlank(adapterClassName);
        } else {
            nullIfBlank = null;
        }
        ad.setMediationAdapterClassName(nullIfBlank);
        String advertiser2 = nativeAd.getAdvertiser();
        ad.setAdvertiser(advertiser2 != null ? DfpAdHelper.nullIfBlank(advertiser2) : null);
        ResponseInfo responseInfo4 = nativeAd.getResponseInfo();
        ad.gamResponseId = responseInfo4 != null ? responseInfo4.getResponseId() : null;
        String advertiser3 = nativeAd.getAdvertiser();
        List<String> blocklist = AdConfig.get().getAdSponsorBlocklist();
        // Blocklist matching works on whole words: the normalized advertiser and each normalized
        // entry are padded with spaces. If the advertiser normalizes to "acme foods", the entry
        // "acme" matches " acme foods " but "acm" does not. A null normalized advertiser skips the
        // check.
        String normalize = SponsorNormalizer.normalize(advertiser3);
        if (normalize != null) {
            String wrapSpaces = " " + normalize + " ";
            if (!blocklist.isEmpty()) {
                Iterator<String> it = blocklist.iterator();
                while (it.hasNext()) {
                    String normalize2 = SponsorNormalizer.normalize(it.next());
                    if (normalize2 != null && wrapSpaces.contains(" " + normalize2 + " ")) {
                        FlipLogger flipLogger3 = AdController.LOG;
                        if (flipLogger3.enabled) {
                            android.util.Log.d(flipLogger3 == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + flipLogger3.name, "Dropping ad from blocklisted sponsor: " + advertiser3);
                        }
                        nativeAd.destroy();
                        // When a blocked sponsor has a fallback Ad, a new holder for the fallback
                        // is emitted instead, and the fallback gets its own impression reason.
                        if (fallbackAd != null) {
                            AdHolder adHolder2 = new AdHolder(fallbackAd);
                            DfpAdHelper.attachAdItem(adHolder2);
                            fallbackAd.impressionReason = "blocked_sponsor_flint_ad";
                            resultEmitter.onNext(adHolder2);
                            resultEmitter.onComplete();
                            return;
                        }
                        ad.impressionReason = "blocked_sponsor_dropped";
                        // Without a fallback the ad counts as no-fill. The error is sent only when
                        // the subject has observers, and the method returns either way.
                        if (resultEmitter.isActive()) {
                            resultEmitter.onError(new IOException("Ad from blocklisted sponsor treated as no-fill"));
                        }
                        return;
                    }
                }
            }
        }
        // The native ad becomes two feed items: an inner native-adx item holding the creative's
        // text and first image, and an outer native-ad item that refers to it. The outer item is
        // keyed by the Ad's id and stored as ad.item.
        FeedItem feedItem = new FeedItem();
        // The inner id is derived from the NativeAd's hash code rather than from any server value.
        feedItem.setId("synthetic-dfp-native-ad-" + nativeAd.hashCode());
        feedItem.setType("native-adx");
        feedItem.setDfpUnifiedNativeAd(nativeAd);
        String headline = nativeAd.getHeadline();
        feedItem.setTitle(headline != null ? DfpAdHelper.nullIfBlank(headline) : null);
        String body = nativeAd.getBody();
        feedItem.setStrippedExcerptText(body != null ? DfpAdHelper.nullIfBlank(body) : null);
        String advertiser4 = nativeAd.getAdvertiser();
        feedItem.setAuthorDisplayName(advertiser4 != null ? DfpAdHelper.nullIfBlank(advertiser4) : null);
        String callToAction = nativeAd.getCallToAction();
        feedItem.setCallToActionText(callToAction != null ? DfpAdHelper.nullIfBlank(callToAction) : null);
        NativeAd.Image image = (NativeAd.Image) kotlin.collections.CollectionsKt.firstOrNull(nativeAd.getImages());
        if (image != null) {
            Uri uri = image.getUri();
            if (uri != null) {
                // Only the URI is filled in. Width and height come from the image's drawable and
                // are 0 when there is none.
                Image image2 = new Image();
                image2.setLargeURL(uri.toString());
                image2.setDrawable(image.getDrawable());
                Drawable drawable = image.getDrawable();
                image2.setOriginal_width(drawable != null ? drawable.getIntrinsicWidth() : 0);
                Drawable drawable2 = image.getDrawable();
                image2.setOriginal_height(drawable2 != null ? drawable2.getIntrinsicHeight() : 0);
                feedItem.setImage(image2);
            }
        }
        feedItem.setAdHolder(adHolder);
        FeedItem feedItem2 = new FeedItem();
        feedItem2.setType("native-ad");
        feedItem2.setRefersTo(feedItem);
        feedItem2.setId("ad-" + ad.ad_id);
        feedItem2.setDfpUnifiedNativeAd(nativeAd);
        feedItem2.setAdHolder(adHolder);
        ad.item = feedItem2;
        // Both items share the holder, which is emitted as the single result.
        resultEmitter.onNext(adHolder);
        resultEmitter.onComplete();
    }

    @Override // unnamed.Task2
    public final void run() {
        Section section = (Section) this.fourth;
        LoadState flagHolder = (LoadState) this.first;
        io.reactivex.rxjava3.core.Observer resultEmitter = (io.reactivex.rxjava3.core.Observer) this.second;
        ArrayList arrayList = (ArrayList) this.third;
        // Ends a section update: clears the subtitle and the in-progress state, then announces the
        // end.
        section.subtitle = null;
        section.setInProgress(false);
        // LoadState.finished lets the END_UPDATE notification and the LoadEnded(false) event fire
        // only once for every callback sharing that holder, even if run is called again.
        if (!flagHolder.finished) {
            section.notifyObservers(UpdateEvent.END_UPDATE, Boolean.TRUE);
            ConsentRelay adSubject = section.listeners;
            LoadEnded update = new LoadEnded(false);
            adSubject.subject.onNext(update);
            flagHolder.finished = true;
        }
        // A null emitter is allowed; the collected list is emitted and completed only when an
        // emitter exists.
        if (resultEmitter != null) {
            resultEmitter.onNext(arrayList);
        }
        if (resultEmitter != null) {
            resultEmitter.onComplete();
        }
    }
}
