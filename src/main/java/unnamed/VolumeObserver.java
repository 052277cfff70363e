/*
 * Watches for content changes and, when the music-stream volume ratio differs from the last one
 * seen, stores it and sends it to every registered web session through a JavaScript bridge call.
 * onChange works out the ratio and compares it with the volume field, and only on a change calls
 * pushVolumeToWebViews, which also records the value on the shared bridge state.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeBridgeState webViewBridge;
    /**
     * Last ratio pushed, between 0 and 1; it starts at 0, so the first change to a non-zero volume
     * is always pushed.
     */
    public float volume;

    public VolumeObserver(Handler handler, Context context, SettingsJsonParser settingsJsonParser, VolumeBridgeState webViewBridge) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.webViewBridge = webViewBridge;
    }

    public final float currentVolumeRatio() {
        int streamVolume = this.audioManager.getStreamVolume(3);
        int streamMaxVolume = this.audioManager.getStreamMaxVolume(3);
        if (streamMaxVolume > 0 && streamVolume > 0) {
            // For example, 7 of 15 gives about 0.467; the clamp covers a volume reported above the
            // maximum, and a zero maximum returns 0 before any division.
            float volume = (float) streamVolume / streamMaxVolume;
            if (volume > 1.0f) {
                return 1.0f;
            }
            return volume;
        }
        return 0.0f;
    }

    public final void pushVolumeToWebViews() {
        float newVolume = this.volume;
        VolumeBridgeState bridge = this.webViewBridge;
        bridge.deviceVolume = newVolume;

        ActivityRegistry registry = (ActivityRegistry) bridge.registry;
        // The registry is filled in lazily with the shared instance and kept on the bridge for
        // later calls.
        if (registry == null) {
            registry = ActivityRegistry.INSTANCE;
            bridge.registry = registry;
        }

        Iterator iterator = Collections.unmodifiableCollection(registry.entries).iterator();
        while (iterator.hasNext()) {
            ScriptSession session = ((ActivityEntry) iterator.next()).session;
            OmidJsBridge.INSTANCE.callMethod(session.getTarget(), "setDeviceVolume", newVolume, session.id);
        }
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = this.currentVolumeRatio();
        if (currentVolume != this.volume) {
            this.volume = currentVolume;
            this.pushVolumeToWebViews();
        }
    }
}
