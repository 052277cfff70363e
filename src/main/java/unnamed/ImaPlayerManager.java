/*
 * Tracks which ad session belongs to the player's current media period and keeps sessions in step
 * as playback moves. A session is found through the sessions map by the adsId of a timeline
 * period, and only one also present in activeSessions can become current. updateCurrentSession
 * hands the player from the old session to the new one, and updateNextSessionPosition tells the
 * upcoming session where it will start. Both methods reuse the shared period and window scratch
 * objects, and setPlayer asserts that it runs on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;

import java.util.HashMap;
import java.util.List;

public final class ImaPlayerManager {
    public boolean playerSet;
    public AdsLoaderConfig nextPlayer;
    public AdsLoaderConfig player;
    public AdMediaSession currentSession;
    public final Context context;
    public final AdsLoader adsLoader;
    public final AdEventSink dataSourceFactory;
    public final PlayerEventForwarder playerListener;
    public List adItems;
    public final HashMap sessions;
    public final HashMap activeSessions;
    public final TimelineWindow period;
    public final WindowHolder window;

    static {
        // Runs once, when the class is first initialized and before any instance exists.
        LibraryLoader.loadLibrary("media3.exoplayer.ima");
    }

    public ImaPlayerManager(Context context, AdsLoader adsLoader, AdEventSink dataSourceFactory) {
        // Only the application context is kept, so this manager holds no activity context.
        this.context = context.getApplicationContext();
        this.adsLoader = adsLoader;
        this.dataSourceFactory = dataSourceFactory;
        PlayerEventForwarder listener = new PlayerEventForwarder(this);
        this.playerListener = listener;
        this.adItems = ImmutableList.EMPTY;
        this.sessions = new HashMap<>();
        this.activeSessions = new HashMap<>();
        this.period = new TimelineWindow();
        this.window = new WindowHolder();
    }

    public final void updateNextSessionPosition() {
        AdsLoaderConfig player = this.player;
        // Nothing happens without a player or with an empty timeline.
        if (player != null) {
            Timeline timeline = player.getTimeline();
            if (!timeline.isEmpty()) {
                int periodIndex = player.getPeriodIndex();
                int repeatMode = player.getRepeatMode();
                boolean shuffleMode = player.getShuffleMode();
                // The repeat and shuffle modes decide which period follows; -1 means there is no
                // next period.
                int nextPeriodIndex = timeline.getNextPeriodIndex(periodIndex, this.period, this.window, repeatMode, shuffleMode);
                if (nextPeriodIndex != -1) {
                    TimelineWindow period = this.period;
                    timeline.getPeriod(nextPeriodIndex, period, false);
                    Object adsId = period.adState.adsId;
                    if (adsId != null) {
                        AdMediaSession session = (AdMediaSession) this.sessions.get(adsId);
                        // The current session is skipped and only another session is updated;
                        // positions are converted from microseconds to milliseconds.
                        if (session != null && session != this.currentSession) {
                            int windowIndex = period.windowIndex;
                            session.updatePosition(Util.usToMs((Long) timeline.getPeriodPosition(this.window, period, windowIndex, -9223372036854775807L).second), Util.usToMs(period.durationUs));
                        }
                    }
                }
            }
        }
    }

    public final void updateCurrentSession() {
        AdMediaSession previous = this.currentSession;
        AdsLoaderConfig player = this.player;
        AdMediaSession next = null;
        if (player != null) {
            Timeline timeline = player.getTimeline();
            if (!timeline.isEmpty()) {
                Object adsId = timeline.getPeriod(player.getPeriodIndex(), this.period, false).adState.adsId;
                if (adsId != null) {
                    AdMediaSession session = (AdMediaSession) this.sessions.get(adsId);
                    if (session != null && this.activeSessions.containsValue(session)) {
                        next = session;
                    }
                }
            }
        }
        if (previous == next) {
            return;
        }

        if (previous != null) {
            AdsLoaderConfig previousPlayer = previous.player;
            previousPlayer.getClass();
            // The old session is notified through a runnable posted to its own handler rather than
            // by a direct call.
            previous.handler.post(new SessionRunnable(previous, previousPlayer, (byte) 3));
        }

        this.currentSession = next;

        if (next == null) {
            return;
        }

        AdsLoaderConfig currentPlayer = this.player;
        currentPlayer.getClass();
        // The new session takes the current player, listens to it, and is sent the player's
        // timeline with reason 1.
        next.player = currentPlayer;
        currentPlayer.addListener(next);
        boolean playing = currentPlayer.isPlaying();
        next.onTimelineChanged(currentPlayer.getTimeline(), 1);
        AdsManagerProxy adsManager = next.adsManager;
        // No further messages are sent while the ad playback state is NONE, when there is no ads
        // manager, or before the manager has loaded.
        if (AdPlaybackState.NONE.equals(next.adPlaybackState)) {
            return;
        }

        if (adsManager == null) {
            return;
        }

        if (!next.adsManagerLoaded) {
            return;
        }

        long contentPosition = AdMediaSession.getContentPosition(currentPlayer, next.timeline, next.period);
        // The content position and duration are converted from milliseconds to microseconds before
        // the ad group at that position is looked up.
        int adGroupIndex = next.adPlaybackState.getAdGroupIndex(Util.msToUs(contentPosition), Util.msToUs(next.contentDuration));

        if (adGroupIndex != -1) {
            AdBreakState adBreak = next.adBreak;
            if (adBreak != null) {
                // A pending ad break for a different group than the one at the current position is
                // discarded.
                if (adBreak.adGroupIndex != adGroupIndex) {
                    adsManager.sendMessage(JavaScriptMessage$MsgType.discardAdBreak);
                }
            }
        }

        if (!playing) {
            return;
        }

        // Resume is sent only when the player was playing at the time of the hand-off.
        adsManager.sendMessage(JavaScriptMessage$MsgType.resume);
    }

    public final void setPlayer(PlayerState player) {
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkState(player == null || player.looper == Looper.getMainLooper());
        // The player is only staged in nextPlayer with playerSet raised; this method does not swap
        // it into player.
        this.nextPlayer = player;
        this.playerSet = true;
    }
}
