/*
 * Adapts a CancellationSignal cancel callback to one of two targets, chosen by kind. Kind 0
 * cancels a CancellableTask; any other value treats target as a PlaybackOwner and cancels its
 * player state.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandler implements CancellationSignal.OnCancelListener {

    public final byte kind;

    public final Object target;

    public CancellationHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {

        Object obj = this.target;
        // A target whose type does not match the kind fails with ClassCastException when the
        // signal fires.
        switch (kind) {
            case 0:
                ((CancellableTask) obj).cancel(null);
                break;
            default:
                // A null owner or a null playerState is skipped. playerState is re-read and
                // null-checked before each of the two calls, and notification always comes before
                // completion.
                PlaybackOwner playbackOwner = (PlaybackOwner) obj;
                if (playbackOwner != null) {
                    MediaPlayerState mediaPlayerState = playbackOwner.playerState;
                    if (mediaPlayerState != null) {
                        mediaPlayerState.notifyCancelled(TimeOut.ZERO);
                    }
                    MediaPlayerState mediaPlayerState2 = playbackOwner.playerState;
                    if (mediaPlayerState2 != null) {
                        mediaPlayerState2.completeCancelled(TimeOut.ZERO);
                    }
                }
                break;
        }
    }
}
