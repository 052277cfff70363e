/*
 * Members of TaggedActionHandler that stay out of the build, verbatim (accept 9, 10, 18 are back). onComplete: the
 * push-token sync flag through PushTokenManager.preferences.put, which the tree's PushTokenManager lacks (it records
 * the sync itself in updateRegistration), and the interface it overrides can't be told among the first commit's
 * (Completable, OptionalFeature, ViewCommand...). tryRun: a SectionMove (session, from, to) - same: which interface
 * carries tryRun is not in the tree. accept 14: SectionEvent rebinding a SectionHeaderView, which has no section field
 * nor bind(Section) here (what a rebind redraws can't be told). default: VideoComponent's progress tick over
 * isScrubbing/progressListener/PlayerState, which the tree's VideoComponent (an ExoPlayer holder) doesn't have.
 * HOLD (h48b, time): these need those members written.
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

   /**
    * accept kinds 9 (CommentaryItemView), 10 (IndicatorViewHolder), 14 (SectionEvent/SectionHeaderView), 18
    * (UsernameTextInput's private fields) and the default VideoComponent progress tick: nothing in the tree builds
    * these kinds (h-home, session 3).
    */
   public void accept(Object value) {
      switch(this.kind) {
      case 14:
         SectionEvent event = (SectionEvent)value;
         event.getClass();
         Section eventSection = event.section;
         SectionHeaderView headerView = (SectionHeaderView)this.target;
         Section currentSection = headerView.section;
         String currentRemoteId;
         // With no bound section the current id is null, so the comparison below can only match an
         // event whose remote id is also null.
         if(currentSection == null) {
            currentRemoteId = null;
         } else {
            currentRemoteId = currentSection.toc.getRemoteid();
         }

         // Events for other sections are ignored; a matching event rebinds the header to the
         // event's section state.
         if(GsonHelper.equalsNullable(currentRemoteId, eventSection.toc.getRemoteid())) {
            headerView.bind(eventSection);
         }
         break;
      default:
         Long tick = (Long)value;
         tick.getClass();
         VideoComponent component = (VideoComponent)this.target;
         // Ticks are ignored while isScrubbing is set.
         if(!component.isScrubbing) {
            PlayerState player = component.player;
            long duration;
            if(player != null) {
               duration = player.getDuration();
            } else {
               duration = -9223372036854775807L;
            }

            // The fallback used when no player is present is negative, so this single check covers
            // a missing player as well as a zero duration, which the division below must not
            // receive.
            if(duration > 0L) {
               player = component.player;
               long position;
               if(player != null) {
                  position = player.getCurrentPosition();
               } else {
                  position = -9223372036854775807L;
               }

               // Example: position 30000 and duration 120000 give 25.0. A position past the
               // duration gives more than 100 and is dropped by the range check.
               float percent = position * 100.0F / duration;
               if(0.0F <= percent && percent <= 100.0F) {
                  ProgressListener listener = component.progressListener;
                  if(listener != null) {
                     listener.onProgress(duration, percent);
                  }
               }
            }
         }
      }
   }
}
