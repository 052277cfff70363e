/*
 * Library code that the original build merged into MultiCallback2: a media3 player discontinuity
 * event, a media3 session result callback, a shared-media item notification and the media3 timed
 * text constructor, with the interfaces they implemented (EventCallback, ValueListener, TabLayout2,
 * ItemPresenter3, WorkItem). Nothing in the app calls them. Moved here verbatim; left out of the build.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

final class MultiCallback2LibraryKinds {
    public int kind;
    public Object first;
    public Object second;

    @Override
    public final void dispatch(Object listener) {
        PlaybackPosition oldState = (PlaybackPosition) this.first;
        PlaybackPosition newState = (PlaybackPosition) this.second;
        PlayerListener playerListener = (PlayerListener) listener;
        int i = kind;

        // Each listener gets both overloads, the reason-only one first.
        playerListener.onDiscontinuity(i);
        playerListener.onDiscontinuity(oldState, newState, i);
    }

    @Override
    public final void accept(Object obj) {
        SessionOwner session = (SessionOwner) this.first;
        ControllerHandle controller = (ControllerHandle) this.second;
        int i = kind;

        Future<SessionOperationResult> future = (ListenableFuture<SessionOperationResult>) obj;
        SessionOperationResult result;
        try {
            result = future.get();
            Preconditions.checkNotNull(result, "SessionResult must not be null");
        } catch (CancellationException e) {
            Logger2.warn("MediaSessionStub", "Session operation cancelled", e);
            // A cancelled operation becomes result code 1.
            result = new SessionOperationResult(1);
        } catch (ExecutionException | InterruptedException e) {
            Logger2.warn("MediaSessionStub", "Session operation failed", e);
            // Failure becomes -6 when the cause is UnsupportedOperationException, otherwise -1.
            result = new SessionOperationResult(e.getCause() instanceof UnsupportedOperationException ? -6 : -1);
        }
        // A result is sent on every path, whichever branch produced it.
        SessionStubHelper.sendResult(session, controller, i, result);
    }

    @Override
    public final Object call() {
        CallbackHolder sharedMediaLiveData = (CallbackHolder) this.first;
        ItemContext context = (ItemContext) this.second;

        ((CommentaryCallback) sharedMediaLiveData.callback).notifyItem(context, kind + 1, false);
        return null;
    }

    MultiCallback2LibraryKinds(RawTimedData rawTimed, int i, TimedTextData timedText) {
        first = rawTimed;
        kind = i;
        second = timedText;
    }
}
