/*
 * Bridges a PlayerState to PlayerListener callbacks. invoke forwards one piece of state chosen by
 * classId, and onIterationFinished hands over the player together with the collected flags wrapped
 * in PlayerEvents.
 */
package unnamed;

public final class ObserverAdapter implements ListenerEvent, IterationFinishedEvent {
    public final byte classId;
    public final PlayerState owner;

    public ObserverAdapter(PlayerState playerState, byte classId) {
        this.classId = classId;
        this.owner = playerState;
    }

    @Override
    public void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        // Only classId 3 delivers the playlist state; every other value delivers the media state.
        switch (this.classId) {
            case 3:
                listener.onPlaylistStateChanged(this.owner.playlistState);
                return;
            default:
                listener.onMediaStateChanged(this.owner.mediaState);
                return;
        }
    }

    @Override
    public void onIterationFinished(Object obj, EventFlags flags) {
        ((PlayerListener) obj).onEvents(this.owner.player, new PlayerEvents(flags));
    }
}
