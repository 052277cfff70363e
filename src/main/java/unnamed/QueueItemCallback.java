/*
 * Adds one media item to a session's queue. The description becomes an item, the session's queue
 * manager enqueues it, and when that future completes a QueueItemAction carrying queueIndex runs
 * on a dispatching executor bound to the session.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.util.concurrent.ListenableFuture;

public final class QueueItemCallback implements QueueCallback {
  public final MediaSessionWrapper mediaSession;
  public final MediaItemDescription mediaItem;
  public final int queueIndex;

  public QueueItemCallback(MediaSessionWrapper mediaSession, MediaItemDescription mediaItem, int queueIndex) {
    this.mediaSession = mediaSession;
    this.mediaItem = mediaItem;
    this.queueIndex = queueIndex;
  }

  @Override
  public final void addQueueItem(EventData eventData) {
    // A null or empty media id is logged and dropped, and nothing is enqueued.
    if (TextUtils.isEmpty(mediaItem.mediaId)) {
      Logger2.logError("MediaSessionLegacyStub", "onAddQueueItem(): Media ID shouldn't be empty");
      return;
    }
    m86 item = MediaItemMapper.toMediaItem(mediaItem);
    MediaSessionWrapper mediaSession = this.mediaSession;
    ListenableFuture future = mediaSession.queueManager.enqueue(eventData, ImmutableListFactory.of(item));
    QueueItemAction add = new QueueItemAction((byte) 9, queueIndex, mediaSession, eventData);
    DispatchingExecutor from = new DispatchingExecutor(mediaSession, (byte) 5);
    // The action runs only after the enqueue future finishes, on the session's executor.
    future.addListener(new FutureListener(future, add, (byte) 0), from);
  }
}
