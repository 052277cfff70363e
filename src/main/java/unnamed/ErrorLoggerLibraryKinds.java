/*
 * Library code that the original build merged into ErrorLogger: media3's audio sink playback
 * events and renderer capability callbacks (onEvent) and a Bitmap wrapper (apply). Nothing in the
 * app builds an ErrorLogger instance; its static helpers stay in ErrorLogger. Moved here verbatim;
 * left out of the build because it needs the libraries' internals.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.AudioDescriptor;
import android.media.AudioFocusRequest;
import android.os.Handler;
import android.os.SystemClock;
import android.view.autofill.AutofillId;
import java.io.EOFException;
import java.util.ConcurrentModificationException;

final class ErrorLoggerLibraryKinds {
   // ErrorLogger.java, first-commit line 120
  @Override
  public void onEvent(Object obj) {
    switch (this.kind) {
      case 6:
        {
          PlaybackEvent playbackEvent = (PlaybackEvent) obj;
          Playback playback = playbackEvent.playback;
          // Stale events are ignored: work happens only if this event is still the playback's
          // current one and a listener is attached.
          if (playbackEvent == playback.currentEvent && playback.listener != null) {
            Input input = playback.input;
            int frameSize = input.frameSize;
            long durationUs;
            // A frameSize of -1 leaves the frame count unknown, so the constant Long.MIN_VALUE + 1
            // is passed on as the duration instead.
            if (frameSize != -1) {
              // Integer division gives whole frames; for example a 4096-byte buffer with 4-byte
              // frames gives 1024 frames, which are then timed with the track's sample rate.
              long frames = ((AudioBufferConfig) input.bufferConfig).bufferSize / frameSize;
              TrackHolder track = playback.track;
              // Throws NullPointerException here if no track is set, before the sample rate is
              // read.
              track.getClass();
              durationUs = LogTags.framesToDurationUs(track.audioTrack.getSampleRate(), frames);
            } else {
              durationUs = -9223372036854775807L;
            }
            // Milliseconds since the playback was last fed, taken from the same monotonic clock.
            long elapsedRealtime = SystemClock.elapsedRealtime() - playback.lastFeedElapsedRealtimeMs;
            ListenerHolder listenerHolder = playback.listener;
            int bufferSize = ((AudioBufferConfig) playback.input.bufferConfig).bufferSize;
            long durationMs = LogTags.usToMs(durationUs);
            CallbackDispatcher callbackDispatcher = ((AudioTrackOwner) listenerHolder.owner).eventDispatcher;
            Handler handler = callbackDispatcher.handler;
            // With no handler the report is dropped silently, and nothing is queued for later.
            if (handler != null) {
              handler.post(new DispatchRunnable(callbackDispatcher, bufferSize, durationMs, elapsedRealtime));
            }
          }
          return;
        }
      case 7:
        {
          // Unlike the other playback cases, this one does not compare the event with
          // currentEvent.
          ListenerHolder listenerHolder = ((PlaybackEvent) obj).playback.listener;
          if (listenerHolder != null) {
            SinkEvent sinkEvent = new SinkEvent((byte) 18);
            CallbackDispatcher callbackDispatcher = ((AudioTrackOwner) listenerHolder.owner).eventDispatcher;
            Handler handler = callbackDispatcher.handler;
            if (handler != null) {
              handler.post(new DispatchRunnable(callbackDispatcher, sinkEvent, (byte) 3));
            }
          }
          return;
        }
      case 8:
        {
          PlaybackEvent playbackEvent = (PlaybackEvent) obj;
          Playback playback = playbackEvent.playback;
          if (playbackEvent == playback.currentEvent) {
            ListenerHolder listenerHolder = playback.listener;
            // Wakeups reach the owner only when the playback has wakeupEnabled set.
            if (listenerHolder != null && playback.wakeupEnabled) {
              WakeupListener wakeupListener = ((AudioTrackOwner) listenerHolder.owner).wakeupListener;
              if (wakeupListener != null) {
                wakeupListener.onWakeup();
              }
            }
          }
          return;
        }
      case 9:
        {
          PlaybackEvent playbackEvent = (PlaybackEvent) obj;
          Playback playback = playbackEvent.playback;
          // signalled is only ever set to true here, and only while tracking is on.
          if (playbackEvent == playback.currentEvent && playback.tracking) {
            playback.signalled = true;
          }
          return;
        }
      default:
        {
          ListenerHolder listenerHolder = ((ListenerHolder2) obj).source.listener;
          if (listenerHolder != null) {
            RendererBase renderer = (AudioTrackOwner) listenerHolder.owner;
            CapabilitiesListener capabilitiesListener;
            // The listener is read under the renderer's lock but used after the lock is released.
            synchronized (renderer.lock) {
              capabilitiesListener = renderer.capabilitiesListener;
            }
            if (capabilitiesListener != null) {
              capabilitiesListener.target.getClass();
            }
          }
          return;
        }
    }
  }

   // ErrorLogger.java, first-commit line 221
  @Override
  public Object apply(Object obj) {
    return new BitmapWrapper((Bitmap) obj);
  }
}
