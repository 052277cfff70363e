/*
 * App code that the original build merged into TaggedActionHandler and that nothing in the tree
 * builds: the push-token completion (PushTokenManager) and the section move (SectionMove, the
 * Completable role); neither class exists anywhere in the tree. Left out of the build; the members
 * stand here verbatim, as they stood in the class.
 */
package unnamed;

import java.io.Serializable;

public final class TaggedActionHandlerUnreachableKinds {
   /**
    * Records the Boolean completion result in the push-token preferences under
    * "push_token_synced".
    */
   @Override
   public void onComplete(Serializable result) {
      Boolean synced = (Boolean)result;
      ((PushTokenManager)this.target).preferences.put(synced, "push_token_synced");
   }

   /**
    * Applies a section move from the SectionMove target. Both indices are checked against the list
    * size before the removal; the section is then reinserted and the whole reordered list is
    * passed to syncMovedSections. Returns false with nothing changed when either check fails, e.g.
    * fromIndex 5 in a list of 5.
    */
   @Override
   public boolean tryRun() {
      SectionMove move = (SectionMove)this.target;
      int toIndex = move.toIndex;
      int fromIndex = move.fromIndex;
      UserSession session = move.session;
      if(fromIndex < session.sections.size() && toIndex <= session.sections.size()) {
         Section moved = (Section)session.sections.remove(fromIndex);
         session.sections.add(toIndex, moved);
         session.syncMovedSections(session.sections, true);
         return true;
      }

      return false;
   }
}
