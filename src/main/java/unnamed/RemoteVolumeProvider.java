/*
 * Exposes remote volume control for a media session; both callbacks post a VolumeChangeTask
 * carrying the session's volume callback to its handler instead of acting inline.
 */
package unnamed;

import android.media.VolumeProvider;

public final class RemoteVolumeProvider extends VolumeProvider {
    public final MediaSessionHost session;

    public RemoteVolumeProvider(final MediaSessionHost session, final int n, final int n2, final int n3, final String s) {
        super(n, n2, n3, s);
        this.session = session;
    }

    @Override
    public final void onAdjustVolume(final int n) {
        final MediaSessionHost session = this.session;
        // Mode 1 marks a relative adjustment; onSetVolumeTo uses mode 0 for an absolute level.
        LogTags.postSafely(session.handler, new VolumeChangeTask(session.volumeCallback, n, (byte) 1));
    }

    @Override
    public final void onSetVolumeTo(final int n) {
        final MediaSessionHost session = this.session;
        LogTags.postSafely(session.handler, new VolumeChangeTask(session.volumeCallback, n, (byte) 0));
    }
}
