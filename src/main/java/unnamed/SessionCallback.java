/*
 * Carries a request id and a payload into one of three callbacks. sendResult passes a media item
 * and the id to a service. accept reads a library future's outcome and sends it to a browser.
 * updateState applies a layout change or custom command to a controller, with kind picking the
 * branch: 1 replaces the custom layout, 2 replaces the media buttons, and anything else, including
 * the 3 set by the command constructor, runs a custom command. Every updateState branch does
 * nothing unless the controller is connected.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class SessionCallback implements ListenerEvent, ControllerTask, ResultListener {
   public final byte kind;
   public final int requestId;
   /**
    * The payload type depends on the callback used: a MediaItem, EventData, a layout list or a
    * CustomCommand.
    */
   public final Object payload;

   /**
    * Hands the media item and request id to the service passed in.
    */
   @Override
   public void sendResult(Object object) {
      MediaItem mediaItem = (MediaItem)this.payload;
      int requestId = this.requestId;
      ConfigWriter service = (ConfigWriter)object;
      service.handle(mediaItem, requestId);
   }

   /**
    * Turns the future's outcome into a LibraryResult: a cancelled future becomes an error with
    * code 1 and a failed or interrupted one an error with code -1, each stamped with
    * elapsedRealtime, so a failure still produces a result for the browser.
    */
   @Override
   public void accept(Object object) {
      EventData eventData = (EventData)this.payload;
      int requestId = this.requestId;
      Future future = (ListenableFuture)object;
      LibraryResult result;
      try {
         result = (LibraryResult)future.get();
         // A null result is rejected here rather than sent on.
         Preconditions.checkNotNull(result, "LibraryResult must not be null");
      } catch (CancellationException ex) {
         Logger2.warn("MediaSessionStub", "Library operation cancelled", ex);
         String message = LibraryResult.DEFAULT_MESSAGE;
         SessionError error = new SessionError("no error message provided", 1, Bundle.EMPTY);
         long elapsedRealtime = SystemClock.elapsedRealtime();
         int code = error.code;
         result = new LibraryResult(code, elapsedRealtime, null, error, null, 4);
      } catch (ExecutionException | InterruptedException ex) {
         Logger2.warn("MediaSessionStub", "Library operation failed", ex);
         String message = LibraryResult.DEFAULT_MESSAGE;
         SessionError error = new SessionError("no error message provided", -1, Bundle.EMPTY);
         long elapsedRealtime = SystemClock.elapsedRealtime();
         int code = error.code;
         result = new LibraryResult(code, elapsedRealtime, null, error, null, 4);
      }

      try {
         BrowserCallback session = eventData.callback;
         // getClass makes a null callback fail right away with a NullPointerException.
         session.getClass();
         session.sendLibraryResult(requestId, result);
      } catch (RemoteException ex) {
         Logger2.warn("MediaSessionStub", "Failed to send result to browser " + eventData, ex);
      }
   }

   @Override
   public void updateState(ControllerImpl stateBuilder) {
      byte kind = this.kind;
      Object payload = this.payload;
      int requestId = this.requestId;
      switch (kind) {
         case 1: {
            ImmutableList children = (ImmutableList)payload;
            if (stateBuilder.isConnected()) {
               // The old resolved values are kept to detect whether re-resolving changed anything.
               ButtonLayout oldCurrentCommands = stateBuilder.resolvedLayout;
               ButtonLayout oldAvailableCommands = stateBuilder.resolvedButtons;
               stateBuilder.customLayout = ImmutableList.copyOf(children);
               // resolvedLayout must be rebuilt before resolvedButtons, because the buttons are
               // resolved from the new layout.
               stateBuilder.resolvedLayout = ControllerImpl.resolveLayout(
                  children, stateBuilder.mediaButtons, stateBuilder.sessionCommands, stateBuilder.playerCommands, stateBuilder.commandOptions
               );
               stateBuilder.resolvedButtons = ControllerImpl.resolveButtons(
                  stateBuilder.resolvedLayout,
                  stateBuilder.mediaButtons,
                  stateBuilder.commandOptions,
                  stateBuilder.sessionCommands,
                  stateBuilder.playerCommands,
                  stateBuilder.playerState()
               );
               boolean sessionCommandChanged = !stateBuilder.resolvedLayout.equals(oldCurrentCommands);
               boolean playerCommandChanged = !stateBuilder.resolvedButtons.equals(oldAvailableCommands);
               ControllerHost controller = stateBuilder.host;
               controller.getClass();
               // The rest must run on the looper of the controller's handler; checkState fails
               // otherwise.
               Preconditions.checkState(Looper.myLooper() == controller.handler.getLooper());
               ControllerListener connectionRequest = controller.listener;
               connectionRequest.getClass();
               // The layout result is a future already holding SessionResult(-6).
               ResultFuture future = FutureUtils.immediateFuture(new SessionResult(-6));
               // The listener hears about the change only when the resolved layout actually
               // differs from before.
               if (sessionCommandChanged) {
                  connectionRequest.onLayoutChanged();
               }

               // ResultSender reports the future's outcome for requestId, run through
               // DirectExecutor.
               future.addListener(new ResultSender(stateBuilder, future, requestId), DirectExecutor.INSTANCE);
            }
            break;
         }
         case 2: {
            // Branch 2 mirrors branch 1 for media buttons: the stored list is a copy, while
            // resolution uses the list as passed.
            List children = (List)payload;
            if (stateBuilder.isConnected()) {
               ButtonLayout oldCurrentCommands = stateBuilder.resolvedLayout;
               ButtonLayout oldAvailableCommands = stateBuilder.resolvedButtons;
               stateBuilder.mediaButtons = ImmutableList.copyOf(children);
               stateBuilder.resolvedLayout = ControllerImpl.resolveLayout(
                  stateBuilder.customLayout, children, stateBuilder.sessionCommands, stateBuilder.playerCommands, stateBuilder.commandOptions
               );
               stateBuilder.resolvedButtons = ControllerImpl.resolveButtons(
                  stateBuilder.resolvedLayout,
                  children,
                  stateBuilder.commandOptions,
                  stateBuilder.sessionCommands,
                  stateBuilder.playerCommands,
                  stateBuilder.playerState()
               );
               boolean sessionCommandChanged = !stateBuilder.resolvedLayout.equals(oldCurrentCommands);
               boolean playerCommandChanged = !stateBuilder.resolvedButtons.equals(oldAvailableCommands);
               ControllerHost controller = stateBuilder.host;
               controller.getClass();
               Preconditions.checkState(Looper.myLooper() == controller.handler.getLooper());
               ControllerListener connectionRequest = controller.listener;
               connectionRequest.getClass();
               ResultFuture future = FutureUtils.immediateFuture(new SessionResult(-6));
               if (sessionCommandChanged) {
                  connectionRequest.onLayoutChanged();
               }

               future.addListener(new ResultSender(stateBuilder, future, requestId), DirectExecutor.INSTANCE);
            }
            break;
         }
         default: {
            CustomCommand customCommand = (CustomCommand)payload;
            ControllerHost controller = stateBuilder.host;
            if (stateBuilder.isConnected()) {
               controller.getClass();
               Preconditions.checkState(Looper.myLooper() == controller.handler.getLooper());
               ControllerListener connectionRequest = controller.listener;
               // The custom command goes to the listener, and the future it returns carries the
               // result back for requestId.
               ResultFuture future = connectionRequest.onCustomCommand(customCommand);
               future.addListener(new ResultSender(stateBuilder, future, requestId), DirectExecutor.INSTANCE);
            }
            break;
         }
      }
   }

   /**
    * Builds a kind-3 callback, so updateState takes the custom command branch.
    */
   public SessionCallback(int requestId, CustomCommand customCommand, Bundle args) {
      this.kind = (byte)3;
      this.requestId = requestId;
      this.payload = customCommand;
   }

   public SessionCallback(int requestId, ButtonLayout list, byte kind) {
      this.kind = kind;
      this.requestId = requestId;
      this.payload = list;
   }

   public SessionCallback(Object object, int requestId, byte kind) {
      this.kind = kind;
      this.payload = object;
      this.requestId = requestId;
   }
}
