/*
 * Drag helper for a RecyclerView. The constructor picks the movement flags from the layout manager.
 * resetView puts a view back to its saved elevation and to zero translation, reports any recorded
 * move to the listener, and then clears the recorded move.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;

public final class ItemDragCallback extends ItemTouchHelper.Callback {
   public static final int VERTICAL_DRAG_FLAGS = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
   public static final int HORIZONTAL_DRAG_FLAGS = makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
   public static final int GRID_DRAG_FLAGS = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
   public RecyclerView.ViewHolder fromHolder;
   public RecyclerView.ViewHolder toHolder;
   public final Rect rect;
   public int fromPosition;
   public int toPosition;
   public final ItemDragListener listener;
   public final int movementFlags;
   public final boolean dragEnabled;

   public ItemDragCallback(ItemDragListener listener, LinearLayoutManager manager, boolean dragEnabled) {
      super();
      this.rect = new Rect();
      this.fromPosition = -1;
      this.toPosition = -1;
      this.listener = listener;
      // Grid managers always get GRID_DRAG_FLAGS. A vertical LinearLayoutManager gets
      // VERTICAL_DRAG_FLAGS; a horizontal one gets HORIZONTAL_DRAG_FLAGS.
      if(manager instanceof GridLayoutManager) {
         this.movementFlags = GRID_DRAG_FLAGS;
      } else {
         boolean vertical;
         if(manager.getOrientation() == LinearLayoutManager.VERTICAL) {
            vertical = true;
         } else {
            vertical = false;
         }

         int movementFlags;
         if(vertical) {
            movementFlags = VERTICAL_DRAG_FLAGS;
         } else {
            movementFlags = HORIZONTAL_DRAG_FLAGS;
         }

         this.movementFlags = movementFlags;
      }

      this.dragEnabled = dragEnabled;
   }

   public final void resetView(RecyclerView.ViewHolder holder) {
      View itemView = holder.itemView;
      Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
      // The saved elevation is restored only when the tag holds a Float. The tag is cleared either
      // way, so the next drag starts without a stale value.
      if(tag instanceof Float) {
         itemView.setElevation(((Float)tag).floatValue());
      }

      itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      int from = this.fromPosition;
      // The listener fires only when both positions were recorded; -1 marks a position that is
      // unset.
      if(from != -1) {
         int to = this.toPosition;
         if(to != -1) {
            RecyclerView.ViewHolder fromHolder = this.fromHolder;
            RecyclerView.ViewHolder toHolder = this.toHolder;
            ItemDragListener listener = this.listener;
            listener.onRangeMoved(from, fromHolder, to, toHolder);
         }
      }

      // Cleared after notifying, so the next drag starts with no move recorded and no old holders
      // kept.
      this.fromPosition = -1;
      this.toPosition = -1;
      this.fromHolder = null;
      this.toHolder = null;
   }

   /** Rows always move by drag (a drag handle starts one); dragEnabled says whether a long press starts it too. */
   @Override
   public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
      return this.movementFlags;
   }

   @Override
   public boolean isLongPressDragEnabled() {
      return this.dragEnabled;
   }

   /** Records the first and the latest position of a drag, and swaps the two items when allowed. */
   @Override
   public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
      if (!this.listener.canDrop(target)) {
         return false;
      }
      if (this.fromPosition == -1) {
         this.fromPosition = holder.getAdapterPosition();
         this.fromHolder = holder;
      }
      this.toPosition = target.getAdapterPosition();
      this.toHolder = target;
      this.listener.swap(holder, target);
      return true;
   }

   @Override
   public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
      this.listener.onRemoved(holder.getAdapterPosition());
   }

   @Override
   public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
      resetView(holder);
   }
}
