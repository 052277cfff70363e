/*
 * Runs one of two actions for an ad-enabled media source on the shared player manager, chosen by
 * the action byte. Action 0 attaches the source: it binds the player when the first source
 * arrives, finds or creates the session for the source's ads id, and registers the listener. On a
 * session's first listener it also resets and initializes the session, pushes any playback state,
 * and registers the player view's overlays as friendly obstructions. Any other action detaches the
 * source and releases the player once no source remains. Both paths call switchAdsManager, except
 * the early return when no player is available.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.impl.data.FriendlyObstructionImpl;
import com.google.ads.interactivemedia.v3.internal.zzqz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AdPlaybackTask implements Runnable {
    /**
     * Selects the branch in run: 0 attaches, and every other value, not only 1, detaches.
     */
    public final byte action;
    public final AdMediaSource mediaSource;
    public final AdPlaybackListener listener;

    public AdPlaybackTask(AdMediaSource mediaSource, AdPlaybackListener listener, byte action) {
        this.action = action;
        this.mediaSource = mediaSource;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AdMediaSource source = this.mediaSource;
                AdPlaybackListener listener = this.listener;
                ImaPlayerManager ad = source.playerManager;
                AdRenderSettings adsRenderingSettings = source.renderSettings;
                Object identifiableAd = source.adsId;
                PlayerView aspectRatioFrameLayout = source.playerView;
                HashMap map = ad.sessionsByAdsId;
                // Fails with this message unless playerSet is true, so setPlayer must have run
                // before any source is prepared.
                ConfigHelper.checkState("Set player using adsLoader.setPlayer before preparing the player.", ad.playerSet);
                HashMap map2 = ad.sessionsBySource;
                // The player is taken from nextPlayer and attached only while no source is
                // registered, that is, for the first source. If nextPlayer is null, the task stops
                // before any session or listener is recorded.
                if (map2.isEmpty()) {
                    ad.player = ad.nextPlayer;
                    if (ad.player == null) {
                        return;
                    }
                    ad.player.attach(ad.playerListener);
                }
                AdMediaSession sessionVar = (AdMediaSession) map.get(identifiableAd);
                if (sessionVar == null) {
                    boolean containsKey;
                    ViewGroup adViewGroup = aspectRatioFrameLayout.getAdViewGroup();
                    // A new session is built only when the ads id has no entry at all.
                    if (map.containsKey(identifiableAd)) {
                        containsKey = true;
                    } else {
                        containsKey = false;
                    }
                    if (!containsKey) {
                        Context context = ad.context;
                        AdsConfiguration adsConfiguration = ad.adsConfiguration;
                        AdEventSink adEventSink = ad.eventSink;
                        List list = ad.sessionExtras;
                        Object identifiableAd2 = identifiableAd;
                        map.put(identifiableAd2, new AdMediaSession(context, adsConfiguration, adEventSink, list, adsRenderingSettings, identifiableAd2, adViewGroup));
                    }
                    sessionVar = (AdMediaSession) map.get(identifiableAd);
                }
                // Throws NullPointerException if no session could be obtained, before any map or
                // listener is touched.
                sessionVar.getClass();
                AdMediaSession sessionVar2 = sessionVar;
                // Keyed by source, so several sources that share an ads id share one session, and
                // detach finds the session through this map.
                map2.put(source, sessionVar);
                ArrayList arrayList2 = sessionVar2.listeners;
                // Only the first listener of a session triggers the reset, initialization and
                // obstruction registration below. Later listeners only receive the current state,
                // in the branch at the end.
                boolean wasEmpty = arrayList2.isEmpty();
                arrayList2.add(listener);
                if (wasEmpty) {
                    sessionVar2.podIndex = 0;
                    ProgressUpdate notReady = ProgressUpdate.NOT_READY;
                    sessionVar2.contentProgress = notReady;
                    sessionVar2.adProgress = notReady;
                    sessionVar2.initialize();
                    // An existing non-NONE state goes to the new listener as a CallbackTask with
                    // code 4, posted on the listener's handler, unless the listener is already
                    // released.
                    if (!AdProgressState.NONE.equals(sessionVar2.playbackState)) {
                        AdProgressState state = sessionVar2.playbackState;
                        if (!listener.released) {
                            listener.handler.post(new CallbackTask(listener, state, (byte) 4));
                        }
                    } else if (sessionVar2.adsManager != null) {
                        List list2 = sessionVar2.adsManager.cuePoints;
                        Object next = sessionVar2.adsId;
                        zzqz fallback = zzqz.m();
                        // Missing cue points fall back to zzqz.m(). A NullChecks error is raised
                        // only if that is also null.
                        if (list2 == null) {
                            if (fallback == null) {
                                NullChecks.throwNullPointer("Both parameters are null");
                                return;
                            }
                            list2 = fallback;
                        }
                        // The new state combines the session's ads id with the cue points passed
                        // through CommonUtils.toSortedMicros, then updatePlaybackState applies it.
                        sessionVar2.playbackState = new AdProgressState(next, CommonUtils.toSortedMicros(list2));
                        sessionVar2.updatePlaybackState();
                    }
                    for (AdOverlayInfo adOverlayInfo : aspectRatioFrameLayout.getAdOverlayInfos()) {
                        FriendlyObstructionRegistry registry = sessionVar2.obstructionRegistry;
                        AdEventSink adEventSink2 = sessionVar2.eventSink;
                        View view = adOverlayInfo.view;
                        // Overlay purpose codes map as 1 to VIDEO_CONTROLS, 2 to CLOSE_AD and 4 to
                        // NOT_VISIBLE. Any other code, for example 3, stays OTHER.
                        int i = adOverlayInfo.purpose;
                        ObstructionPurpose obstructionPurpose = ObstructionPurpose.OTHER;
                        ObstructionPurpose obstructionPurpose2 = obstructionPurpose;
                        if (i != 1) {
                            if (i != 2) {
                                if (i == 4) {
                                    obstructionPurpose2 = ObstructionPurpose.NOT_VISIBLE;
                                }
                            } else {
                                obstructionPurpose2 = ObstructionPurpose.CLOSE_AD;
                            }
                        } else {
                            obstructionPurpose2 = ObstructionPurpose.VIDEO_CONTROLS;
                        }
                        String str = adOverlayInfo.detailedReason;
                        adEventSink2.getClass();
                        ExecutorSingleton.getInstance().getClass();
                        FriendlyObstructionImpl.Builder mutableObstruction$B = FriendlyObstructionImpl.builder();
                        mutableObstruction$B.view(view);
                        mutableObstruction$B.purpose(obstructionPurpose2);
                        mutableObstruction$B.detailedReason(str);
                        FriendlyObstructionImpl mutableObstruction2 = mutableObstruction$B.build();
                        if (mutableObstruction2 != null) {
                            HashSet hashSet = registry.obstructions;
                            // The set keeps duplicates out, so the registry listener hears each
                            // obstruction once. With no listener set, the obstruction is only
                            // stored.
                            if (!hashSet.contains(mutableObstruction2)) {
                                hashSet.add(mutableObstruction2);
                                ObstructionListener obstructionListener = registry.listener;
                                if (obstructionListener != null) {
                                    obstructionListener.addFriendlyObstruction(mutableObstruction2);
                                }
                            }
                        } else {
                            registry.getClass();
                        }
                    }
                } else if (!AdProgressState.NONE.equals(sessionVar2.playbackState)) {
                    AdProgressState state = sessionVar2.playbackState;
                    if (!listener.released) {
                        listener.handler.post(new CallbackTask(listener, state, (byte) 4));
                    }
                }
                // Runs after the mapping and listener changes so the manager sees the updated
                // sessions.
                ad.switchAdsManager();
                return;
            default:
                AdMediaSource source2 = this.mediaSource;
                AdPlaybackListener listener2 = this.listener;
                ImaPlayerManager ad2 = source2.playerManager;
                HashMap map3 = ad2.sessionsBySource;
                // remove returns null for a source that was never attached. Listener cleanup is
                // then skipped, but the player release check below still runs.
                AdMediaSession sessionVar3 = (AdMediaSession) map3.remove(source2);
                ad2.switchAdsManager();
                if (sessionVar3 != null) {
                    ArrayList arrayList3 = sessionVar3.listeners;
                    arrayList3.remove(listener2);
                    // Obstructions are cleared, and the registry listener told to drop them all,
                    // only when the session's last listener leaves.
                    if (arrayList3.isEmpty()) {
                        FriendlyObstructionRegistry registry2 = sessionVar3.obstructionRegistry;
                        registry2.obstructions.clear();
                        ObstructionListener obstructionListener = registry2.listener;
                        if (obstructionListener != null) {
                            obstructionListener.removeAllFriendlyObstructions();
                        }
                    }
                }
                // Mirrors the attach on the first source: the player is detached and dropped once
                // the last source is gone.
                if (ad2.player != null && map3.isEmpty()) {
                    ad2.player.detach(ad2.playerListener);
                    ad2.player = null;
                    return;
                }
                return;
        }
    }
}
