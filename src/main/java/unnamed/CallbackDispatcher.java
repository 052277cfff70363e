/*
 * Posts result and error notifications onto a Handler, each wrapped in a runnable carrying this
 * dispatcher and the payload; with a null handler both dispatch methods do nothing.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;

public final class CallbackDispatcher
{

	public CallbackDispatcher(Handler handler, ServiceHolder callback, byte type) {
		// Type 1 keeps the handler only alongside a callback and rejects it null then; other types
		// store both as given.
		switch (type) {
			default:
				this.handler = handler;
				this.callback = callback;
				break;

			case 1: // '\001'
				// a handler is only required when there is a callback to notify
				this.handler = callback != null ? Objects.requireNonNull(handler) : null;
				this.callback = callback;
				break;
		}
	}

	public void dispatchResult(final ResultStats result)
	{
		// take the lock once so that pending updates to the result are visible
		synchronized (result)
		{
		}
		if (handler != null)
			handler.post(new TaskRunnable(this, result, (byte)14));
	}

	public void dispatchError(final ErrorEvent error)
	{
		if (handler != null)
			handler.post(new EventRunnable(this, error, (byte) 14));
	}

	public final Handler handler;
	public final ServiceHolder callback;
}
