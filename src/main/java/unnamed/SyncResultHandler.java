/*
 * One completion listener whose byte type picks the reaction to a sync or update result and how
 * target, data and event are cast. Types 0 and 1 act once the sync has finished either way, and
 * other types react only to the end of an update.
 */
package unnamed;

import flipboard.activities.JsonExplorerActivity;

public final class SyncResultHandler implements SyncListener {
   public final byte type;
   public final Object target;
   public final Object data;

   public SyncResultHandler(Object target, Object data, byte type) {
      this.type = type;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onEvent(Object result, Enum event, Object extra) {
      byte type = this.type;
      Object data = this.data;
      Object target = this.target;
      switch (type) {
         case 0: {
            LoginListener loginParams = (LoginListener) target;
            LoginCredentials callback = (LoginCredentials) data;
            SyncStatus syncStatus = (SyncStatus) event;
            // Failure and success are handled alike: either one marks the first launch done and
            // continues the login through AuthFlow.onLoginSuccess with the given callback.
            if (syncStatus == SyncStatus.SYNC_FAILED || syncStatus == SyncStatus.SYNC_SUCCEEDED) {
               AppSessionManager.instance.getClass();
               AppSessionManager.markFirstLaunchDone();
               AuthFlow.onLoginSuccess(loginParams, SocialProvider.flipboard, true, callback);
            }
            return;
         }
         case 1: {
            SyncCallback callback = (SyncCallback) target;
            AppSessionManager manager = (AppSessionManager) data;
            SyncStatus syncStatus = (SyncStatus) event;
            if (syncStatus == SyncStatus.SYNC_FAILED || syncStatus == SyncStatus.SYNC_SUCCEEDED) {
               // Reports SUCCEEDED to the callback whether the sync failed or succeeded.
               callback.onComplete(manager, ResultState.SUCCEEDED, null);
            }
            return;
         }
         default: {
            JsonExplorerActivity activity = (JsonExplorerActivity) target;
            Section section = (Section) data;
            UpdateEvent updateEvent = (UpdateEvent) event;
            JsonExplorerHelper helper = JsonExplorerActivity.bindingHelper;
            // Only END_UPDATE triggers work: a SwitchRunnable holding the activity and section is
            // handed to runOnMain.
            if (updateEvent == UpdateEvent.END_UPDATE) {
               AppSessionManager manager = AppSessionManager.instance;
               manager.getClass();
               manager.runOnMain(new SwitchRunnable(activity, section, (byte) 10));
            }
            return;
         }
      }
   }
}
