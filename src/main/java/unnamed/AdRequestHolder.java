/*
 * Holds one request's state: the application context, a delegate, a queue, the current session and
 * state, and started and paused flags.
 */
package unnamed;

import android.content.Context;

public final class AdRequestHolder {

  public final Context appContext;
  public final RequestDelegate delegate;
  public long timeoutMillis;

  public final RequestQueue queue;
  public RequestSession session;
  public RequestState state;
  public boolean started;
  public boolean paused;

  public AdRequestHolder(Context context, RequestDelegate delegate) {
    // Only the application context is kept, so the passed context itself is not retained.
    this.appContext = context.getApplicationContext();
    this.delegate = delegate;
    // Default timeout of 15000 milliseconds, that is 15 seconds, and the field may be changed
    // later.
    timeoutMillis = 15000;
    queue = new RequestQueue();
    state = RequestState.INITIAL;
  }
}
