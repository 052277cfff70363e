/*
 * Holds the tag, completer and future tied to one pending result and completes it through set or
 * setException. When the completer's future accepts the outcome, all three references are dropped.
 * If this object is garbage collected while the future is still pending, finalize fails it with a
 * message naming the tag. If neither setter ever ran, finalize also resolves the separate future
 * with null.
 */
package unnamed;

public final class CompleterHandle {
  public Object tag;
  public Completer completer;
  public FutureSetter future;
  /**
   * Set by either setter even when no completer is attached, so finalize then leaves future alone.
   */
  public boolean completed;

  /**
   * Set the value of the PendingFuture this was attached to
   */
  public final void set(Object value) {
    completed = true;
    if (completer != null) {
      // References are cleared only when the future accepts the value; if it was already done,
      // they stay in place for finalize.
      if (completer.future.set(value)) {
        tag = null;
        completer = null;
        future = null;
      }
    }
  }

  /**
   * Release the PendingFuture this was attached to and have this
   * Completer fail out.
   */
  public final void setException(Throwable throwable) {
    completed = true;
    if (completer != null) {
      if (completer.future.setException(throwable)) {
        tag = null;
        completer = null;
        future = null;
      }
    }
  }

  @Override
  public final void finalize() {
    if (completer != null) {
      PendingFuture future = completer.future;
      if (!future.isDone()) {
        future.setException(new FutureException("The completer object was "
                + "garbage collected - this future would otherwise never " +
                "complete. The tag was: " + tag, (byte) 3));
      }
    }

    // When neither setter ran, the separate future is resolved with null so its waiters are
    // released.
    if (!completed) {
      if (future != null) {
        future.set(null);
      }
    }
  }

}
