/*
 * A row in the board list with a title and a subtitle text view, inflated from board_item. Clicks
 * on the row go to a ClickRouter built on the owning BoardsRecyclerView.
 */
package flipboard.gui.board;

import android.view.ViewGroup;

import flipboard.app.R;

import unnamed.ClickRouter;
import unnamed.DeviceUtils;
import unnamed.ItemViewHolder;
import unnamed.ViewBindings;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class BoardItemViewHolder extends ItemViewHolder {
   /**
    * Index 0 is the title and 1 is the subtitle. BoardsAdapter passes these to resolveValue on the
    * matching DispatchHolder.
    */
   public static final KProperty[] PROPERTIES = {
           new PropertyReference1Impl(BoardItemViewHolder.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0),
           new PropertyReference1Impl(BoardItemViewHolder.class, "subtitleTextView", "getSubtitleTextView()Landroid/widget/TextView;", 0)};
   public final BoardsRecyclerView recyclerView;
   public final ReadOnlyProperty titleView = ViewBindings.bindView(this.itemView, R.id.board_item_title);
   public final ReadOnlyProperty subtitleView = ViewBindings.bindView(this.itemView, R.id.board_item_subtitle);

   public BoardItemViewHolder(BoardsRecyclerView recyclerView, ViewGroup parent) {
      super(DeviceUtils.inflate(parent, R.layout.board_item, parent, false));
      this.recyclerView = recyclerView;
      // Set once when the holder is created, not on each bind.
      this.itemView.setOnClickListener(new ClickRouter(recyclerView, (byte) 5));
   }
}
