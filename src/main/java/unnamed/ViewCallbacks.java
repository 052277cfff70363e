/*
 * Releasable view hooks for invalidation and for attaching to a playback dispatcher.
 */
package unnamed;

public interface ViewCallbacks extends Releasable
{
    void onInvalidate();

    void attach(final EventDispatcher dispatcher, final PlaybackStage stage);
}
