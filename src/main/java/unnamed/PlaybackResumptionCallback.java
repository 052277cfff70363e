/*
 * Receives the asynchronous result of two media-session steps. Kind 0 gets whether a play request
 * was accepted. If the player has no current item but can resume, kind 0 chains a kind 1 instance
 * onto a resumption future. Kind 1 applies the resumed media items and then plays. Every path that
 * ends in playback calls handlePlay on the session player and, when shouldNotify is set,
 * dispatchPlay.
 */
package unnamed;

public final class PlaybackResumptionCallback implements ResultCallback {
    // 0: result of the play request, 1: result of playback resumption.
    public final byte kind;
    public final boolean shouldNotify;
    public final MediaSessionCore session;
    public final EventData mediaItem;

    public PlaybackResumptionCallback(MediaSessionCore session, EventData mediaItem, boolean z, PlayerCommands commands) {
        this.kind = 1;
        this.session = session;
        this.mediaItem = mediaItem;
        this.shouldNotify = z;
    }

    public PlaybackResumptionCallback(MediaSessionCore session, EventData mediaItem, boolean z) {
        this.kind = 0;
        this.session = session;
        this.mediaItem = mediaItem;
        this.shouldNotify = z;
    }

    @Override // unnamed.ResultCallback
    public final void onFailure(Throwable th) {
        // On failure, kind 0 only logs. Kind 1 logs and still starts playback, so the play request
        // is answered even when resumption fails.
        int i = this.kind;
        MediaSessionCore session = this.session;
        switch (i) {
            case 0:
                Logger2.error("MediaSessionImpl", "Failed calling onPlayRequested", th);
                break;
            default:
                // UnsupportedOperationException is only a warning because it is exactly the
                // failure the resumption future below is created with.
                if (th instanceof UnsupportedOperationException) {
                    Logger2.warn("MediaSessionImpl", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
                } else {
                    Logger2.error("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
                }
                LogTags.handlePlay(session.player);
                if (this.shouldNotify) {
                    session.dispatchPlay(this.mediaItem);
                }
                return;
        }
    }

    @Override // unnamed.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // A false result means the play request was declined, and nothing happens.
                if ((Boolean) obj) {
                    MediaSessionCore session = this.session;
                    // hasCurrentItem needs command 16 to be available and a non-null current item.
                    // canResume needs command 31 or command 20.
                    boolean hasCurrentItem = session.player.isCommandAvailable(16) && session.player.getCurrentMediaItem() != null;
                    boolean canResume = session.player.isCommandAvailable(31) || session.player.isCommandAvailable(20);
                    EventData resolved = session.resolveController(this.mediaItem);
                    CommandsBuilder builder = new CommandsBuilder();
                    builder.flags.add(1);
                    PlayerCommands commands = builder.build();
                    // Plays directly when an item already exists or when resumption is impossible.
                    // Only the case with no item that can still be resumed takes the resumption
                    // path.
                    if (hasCurrentItem || !canResume) {
                        if (!hasCurrentItem) {
                            Logger2.warn("MediaSessionImpl", "Play requested without current MediaItem, but playback resumption prevented by missing available commands");
                        }
                        LogTags.handlePlay(session.player);
                        if (this.shouldNotify) {
                            session.dispatchPlay(resolved);
                            break;
                        }
                    } else {
                        // No current item: try playback resumption first.
                        session.callback.getClass();
                        // The resumption future is created already failed, so the chained kind 1
                        // callback always lands in onFailure, logs the warning, and plays anyway.
                        FutureResult failed = FutureUtils.immediateFailed(new UnsupportedOperationException());
                        ExecutorToLoadControlExecutor executor = new ExecutorToLoadControlExecutor(session, (byte) 4);
                        // The chained callback carries the resolved controller and the same
                        // shouldNotify flag, and it runs on an executor built for this session.
                        failed.addListener(new CallbackListener(failed, new PlaybackResumptionCallback(session, resolved, this.shouldNotify, commands), (byte) 0), executor);
                    }
                }
                break;
            default:
                // On kind 1 success, the returned media items are applied to the player before
                // play. The notification uses the item stored at construction, which for chained
                // instances is already resolved.
                MediaItemsResult result = (MediaItemsResult) obj;
                MediaSessionCore session2 = this.session;
                AppPrefsHub.applyMediaItems(session2.player, result);
                LogTags.handlePlay(session2.player);
                if (this.shouldNotify) {
                    session2.dispatchPlay(this.mediaItem);
                }
                break;
        }
    }
}
