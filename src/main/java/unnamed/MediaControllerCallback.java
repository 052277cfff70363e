/*
 * Receives platform MediaController callbacks and folds each change into the owning handler's
 * LegacyControllerImpl. No callback mutates the current LegacyState: each builds a new one that
 * copies every field except the changed one, then calls scheduleUpdate. The handler is held
 * weakly, so callbacks arriving after it is collected do nothing. Playback-state changes go to the
 * handler directly, session destruction releases the controller, and session events become custom
 * commands for listeners.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MediaControllerCallback extends MediaController.Callback {
    /**
     * Weak so this platform callback does not keep the handler reachable.
     */
    public final WeakReference owner;

    public MediaControllerCallback(ControllerCallbackHandler owner) {
        this.owner = new WeakReference(owner);
    }

    @Override
    public final void onAudioInfoChanged(MediaController.PlaybackInfo playbackInfo) {
        String volumeControlId;
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        // Null playback info is ignored. The volume control id exists only on SDK 30 and newer and
        // is null below that.
        if (handler != null && playbackInfo != null) {
            int playbackType = playbackInfo.getPlaybackType();
            if (Build.VERSION.SDK_INT >= 30) {
                volumeControlId = playbackInfo.getVolumeControlId();
            } else {
                volumeControlId = null;
            }
            // Playback type 1 must come with a null volume control id; any other type accepts
            // either.
            Preconditions.checkArgument(playbackType != 1 || volumeControlId == null);
            PlaybackInfoCompat info = new PlaybackInfoCompat(playbackType, AudioAttributesConverter.fromPlatform(playbackInfo.getAudioAttributes()), playbackInfo.getVolumeControl(), playbackInfo.getMaxVolume(), playbackInfo.getCurrentVolume(), volumeControlId);
            LegacyControllerImpl impl = handler.impl;
            LegacyState state = impl.legacyState;
            impl.legacyState = new LegacyState(info, (PlaybackStateCompat) state.playbackState, (MetadataCompat) state.metadata, (List) state.queue, (CharSequence) state.queueTitle, state.repeatMode, state.shuffleMode, (Bundle) state.extras);
            handler.scheduleUpdate();
        }
    }

    @Override
    public final void onExtrasChanged(Bundle bundle) {
        // Extras pass through sanitizeBundle; a null result becomes a new empty Bundle, so stored
        // extras are never null.
        Bundle extras = LogTags.sanitizeBundle(bundle);
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            LegacyControllerImpl impl = handler.impl;
            if (extras == null) {
                extras = new Bundle();
            }
            LegacyState state = impl.legacyState;
            impl.legacyState = new LegacyState((PlaybackInfoCompat) state.playbackInfo, (PlaybackStateCompat) state.playbackState, (MetadataCompat) state.metadata, (List) state.queue, (CharSequence) state.queueTitle, state.repeatMode, state.shuffleMode, extras);
            // Marks extras as changed in addition to replacing the state.
            impl.extrasChanged = true;
            handler.scheduleUpdate();
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        MetadataCompat metadata;
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            KeyTypeMap keyTypes = MetadataCompat.keyTypes;
            if (mediaMetadata != null) {
                // Copies the platform metadata into the compat form by writing it to a Parcel,
                // rewinding to position 0 and reading it back. The parcel is recycled and the
                // platform object kept on the copy; null metadata stays null.
                Parcel obtain = Parcel.obtain();
                mediaMetadata.writeToParcel(obtain, 0);
                obtain.setDataPosition(0);
                metadata = MetadataCompat.CREATOR.createFromParcel(obtain);
                obtain.recycle();
                metadata.platformMetadata = mediaMetadata;
            } else {
                metadata = null;
            }
            LegacyControllerImpl impl = handler.impl;
            LegacyState state = impl.legacyState;
            impl.legacyState = new LegacyState((PlaybackInfoCompat) state.playbackInfo, (PlaybackStateCompat) state.playbackState, metadata, (List) state.queue, (CharSequence) state.queueTitle, state.repeatMode, state.shuffleMode, (Bundle) state.extras);
            handler.scheduleUpdate();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        // Platform updates are skipped while the handler already holds a pending playback state.
        if (handler != null && handler.pendingPlaybackState == null) {
            handler.handlePlaybackState(PlaybackStateCompat.fromPlatform(playbackState));
        }
    }

    @Override
    public final void onQueueChanged(List list) {
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            // The platform queue is converted and then normalized before it is stored.
            ArrayList items = QueueItemConverter.fromPlatformList(list);
            LegacyControllerImpl impl = handler.impl;
            LegacyState state = impl.legacyState;
            impl.legacyState = new LegacyState((PlaybackInfoCompat) state.playbackInfo, (PlaybackStateCompat) state.playbackState, (MetadataCompat) state.metadata, LegacyControllerImpl.normalizeQueue(items), (CharSequence) state.queueTitle, state.repeatMode, state.shuffleMode, (Bundle) state.extras);
            handler.scheduleUpdate();
        }
    }

    @Override
    public final void onQueueTitleChanged(CharSequence charSequence) {
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            LegacyControllerImpl impl = handler.impl;
            LegacyState state = impl.legacyState;
            impl.legacyState = new LegacyState((PlaybackInfoCompat) state.playbackInfo, (PlaybackStateCompat) state.playbackState, (MetadataCompat) state.metadata, (List) state.queue, charSequence, state.repeatMode, state.shuffleMode, (Bundle) state.extras);
            handler.scheduleUpdate();
        }
    }

    @Override
    public final void onSessionDestroyed() {
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            // The handler's controller is released when the session is destroyed.
            handler.impl.controller.release();
        }
    }

    @Override
    public final void onSessionEvent(String str, Bundle bundle) {
        Bundle extras = LogTags.sanitizeBundle(bundle);
        ControllerCallbackHandler handler = (ControllerCallbackHandler) this.owner.get();
        if (handler != null) {
            LegacyControllerImpl impl = handler.impl;
            // Events without a name are dropped, and missing extras become Bundle.EMPTY. The check
            // requires this to run on the controller's application looper before listeners are
            // notified.
            if (str != null) {
                if (extras == null) {
                    extras = Bundle.EMPTY;
                }
                MediaControllerHandle controller = impl.controller;
                controller.getClass();
                Preconditions.checkState(Looper.myLooper() == controller.applicationHandler.getLooper());
                controller.listeners.notifyCustomCommand(new SessionCommand(str, extras));
            }
        }
    }
}
