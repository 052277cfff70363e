/*
 * One-shot adapter observer: whatever change the adapter reports, it detaches itself and scrolls
 * the RecyclerView to the checkbox preference's current position.
 */
package unnamed;

import androidx.preference.CheckBoxPreference;
import androidx.recyclerview.widget.RecyclerView;

public final class PreferenceScrollObserver extends RecyclerView.AdapterDataObserver {
   public final PreferenceAdapter owner;
   public final RecyclerView list;
   public final CheckBoxPreference preference;

   public PreferenceScrollObserver(PreferenceAdapter owner, RecyclerView list, CheckBoxPreference preference) {
      this.owner = owner;
      this.list = list;
      this.preference = preference;
   }

   @Override
   public final void onChanged() {
      scrollToPreference();
   }

   @Override
   public final void onItemRangeChanged(int positionStart, int itemCount) {
      scrollToPreference();
   }

   @Override
   public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      scrollToPreference();
   }

   @Override
   public final void onItemRangeInserted(int positionStart, int itemCount) {
      scrollToPreference();
   }

   @Override
   public final void onItemRangeRemoved(int positionStart, int itemCount) {
      scrollToPreference();
   }

   @Override
   public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      scrollToPreference();
   }

   // Stops observing after the first change and scrolls to the preference if it is in the adapter.
   public final void scrollToPreference() {
      PreferenceAdapter owner = this.owner;
      // Unregistering before anything else means only the first notification acts; later ones no
      // longer reach this observer.
      owner.unregisterAdapterDataObserver(this);
      int index = owner.indexOfPreference(this.preference);
      // indexOfPreference returns -1 when the preference is not in the adapter, and then nothing
      // scrolls; any other index is scrolled to.
      if (index != -1) {
         this.list.scrollToPosition(index);
      }
   }
}
