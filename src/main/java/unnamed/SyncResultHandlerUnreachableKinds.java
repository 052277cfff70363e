/*
 * App code that the original build kept in SyncResultHandler as type 1 and that nothing builds:
 * its SyncCallback and ResultState classes exist nowhere and can't be inferred. Moved here
 * verbatim; left out of the build.
 */
package unnamed;

final class SyncResultHandlerUnreachableKinds {
   static void type1(Object target, Object data, Enum event) {
      switch (1) {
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
      }
   }
}
