/*
 * Drag helper for a RecyclerView. The constructor picks an item spacing from the layout manager.
 * resetView puts a view back to its saved elevation and to zero translation, reports any recorded
 * move to the listener, and then clears the recorded move.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import flipboard.app.R;

import java.util.WeakHashMap;

public final class SwipeDecorationCallback extends q05 {
   public static final int VERTICAL_SPACING = q05.l(3);
   public static final int HORIZONTAL_SPACING = q05.l(12);
   public static final int GRID_SPACING = q05.l(15);
   public o28 fromHolder;
   public o28 toHolder;
   public final Rect rect;
   public int fromPosition;
   public int toPosition;
   public final ItemDragListener listener;
   public final int spacing;
   public final boolean dragEnabled;

   public SwipeDecorationCallback(ItemDragListener listener, LinearLayoutManager manager, boolean dragEnabled) {
      super((byte)0);
      this.b = -1;
      this.rect = new Rect();
      this.fromPosition = -1;
      this.toPosition = -1;
      this.listener = listener;
      // Grid managers always get GRID_SPACING. A LinearLayoutManager with p equal to 1 gets
      // VERTICAL_SPACING; any other value gets HORIZONTAL_SPACING.
      if(manager instanceof GridLayoutManager) {
         this.spacing = GRID_SPACING;
      } else {
         boolean vertical;
         if(manager.p == 1) {
            vertical = true;
         } else {
            vertical = false;
         }

         int spacing;
         if(vertical) {
            spacing = VERTICAL_SPACING;
         } else {
            spacing = HORIZONTAL_SPACING;
         }

         this.spacing = spacing;
      }

      this.dragEnabled = dragEnabled;
   }

   public final void resetView(o28 holder) {
      View itemView = holder.a;
      Object tag = itemView.getTag(R.id.item_touch_helper_previous_elevation);
      // The saved elevation is restored only when the tag holds a Float. The tag is cleared either
      // way, so the next drag starts without a stale value.
      if(tag instanceof Float) {
         WeakHashMap cache = oia.a;
         itemView.setElevation(((Float)tag).floatValue());
      }

      itemView.setTag(R.id.item_touch_helper_previous_elevation, (Object)null);
      itemView.setTranslationX(0.0F);
      itemView.setTranslationY(0.0F);
      int from = this.fromPosition;
      // The listener fires only when both positions were recorded; -1 marks a position that is
      // unset.
      if(from != -1) {
         int to = this.toPosition;
         if(to != -1) {
            o28 fromHolder = this.fromHolder;
            o28 toHolder = this.toHolder;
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
}
