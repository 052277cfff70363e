/*
 * Library code that the original build merged into DeferredAction4: datatransport's
 * transport-context upsert (apply, with the TransportKey constructor), and media3-session's
 * controller update and media-item delivery (notifyItemUpdate, deliverMediaItem). The served
 * libraries keep their own. Moved here verbatim; left out of the build.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;

final class DeferredAction4LibraryKinds implements DatabaseFunction, ControllerTask, ResultMapper, Command {
  public Object target;
  public long millis;

  /**
   * The argument order is the reverse of the other constructor. That keeps the two signatures
   * apart when the target is a TransportKey.
   */
  public DeferredAction4LibraryKinds(long millis, TransportKey transportContext) {
    this.target = transportContext;
    this.millis = millis;
  }

  @Override
  public Object apply(Object input) {
        String[] args = new String[2];
        TransportKey transportContext = (TransportKey) this.target;
        SQLiteDatabase db = (SQLiteDatabase)input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", this.millis);
        String backendName = transportContext.backendName;
        args[0] = backendName;
        op7 priority = transportContext.priority;
        args[1] = String.valueOf(PriorityCodes.priorityToInt(priority));
        Object selectionArgs = args;
        // This is an update-then-insert upsert. If no row matches the backend name and numeric
        // priority, update returns 0, and the insert adds both key columns next to
        // next_request_ms. The method always returns null.
        int updated = db.update("transport_contexts", values, "backend_name = ? and priority = ?", (String[])selectionArgs);
        if (updated < 1) {
            values.put("backend_name", backendName);
            values.put("priority", PriorityCodes.priorityToInt(priority));
            db.insert("transport_contexts", (String)null, values);
        }
        return null;
    }

  @Override
  public void notifyItemUpdate(ControllerBinder controller, int result) throws RemoteException {
        ItemHolder holder = (ItemHolder) this.target;
        controller.update(holder.id, result, this.millis);
    }

  @Override
  public Object deliverMediaItem(MediaDeliverer session, EventData event, int maxCount) {
        Bundle extras = (Bundle)this.target;
        EventData eventData = event;
        MediaEntry finalOutputData;
        try {
            // The entry is built from the event's data together with the Bundle held as target.
            finalOutputData = MediaEntry.fromBundle(eventData.data, extras);
        } catch (RuntimeException e) {
             Logger2.logWarning("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", (Throwable)e);
             // A malformed Bundle is logged and turned into an error result rather than thrown to
             // the session.
             return ResultFactory.fromError(e);
        }
        return session.deliver(event, uo4.u(finalOutputData), 0, this.millis);
  }

}
