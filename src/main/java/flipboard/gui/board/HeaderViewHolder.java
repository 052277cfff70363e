/*
 * A section header row in the board list, inflated from board_list_header. It holds a single title
 * text view that BoardsAdapter colors, fills and spaces.
 */
package flipboard.gui.board;

import android.view.ViewGroup;

import flipboard.app.R;

import unnamed.DeviceUtils;
import unnamed.ItemViewHolder;
import unnamed.ViewBindings;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class HeaderViewHolder extends ItemViewHolder {
   /**
    * Only index 0, the title, is defined. BoardsAdapter passes it to resolveValue to get the title
    * view.
    */
   public static final KProperty[] PROPERTIES = {
           new PropertyReference1Impl(HeaderViewHolder.class, "titleTextView", "getTitleTextView()Landroid/widget/TextView;", 0)};
   public final BoardsRecyclerView recyclerView;
   public final ReadOnlyProperty titleView = ViewBindings.bindView(this.itemView, R.id.board_list_header_title);

   public HeaderViewHolder(BoardsRecyclerView recyclerView, ViewGroup parent) {
      super(DeviceUtils.inflate(parent, R.layout.board_list_header, parent, false));
      this.recyclerView = recyclerView;
   }
}
