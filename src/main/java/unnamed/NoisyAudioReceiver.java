/*
 * Listens for the system broadcast sent when audio output is about to become noisy, such as when
 * headphones are unplugged. It responds by posting a deferred action to the scheduler rather than
 * doing the work inside onReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NoisyAudioReceiver extends BroadcastReceiver {
    public final HandlerQueue scheduler;
    public final PlaybackBus bus;
    public final ServiceHolder audio;

    public NoisyAudioReceiver(PlaybackBus bus, HandlerQueue scheduler, ServiceHolder audio) {
        this.bus = bus;
        this.scheduler = scheduler;
        this.audio = audio;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other intent action is ignored.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            DeferredAction position = new DeferredAction(this, (byte) 9);
            this.scheduler.post(position);
        }
    }
}
