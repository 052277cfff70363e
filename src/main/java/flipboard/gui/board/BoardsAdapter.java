/*
 * Turns the BoardsRecyclerView's boards list into rows: HeaderInfo entries become HeaderViewHolder
 * rows and every other entry becomes a BoardItemViewHolder. The view type from getItemViewType
 * chooses the holder in onCreateViewHolder. onBindViewHolder reads the entry at the same position
 * to set its margin, colors and text.
 */
package flipboard.gui.board;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.model.TopicInfo;

import java.util.List;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.AdapterDelegate;
import unnamed.AppSessionManager;
import unnamed.AppUtils;
import unnamed.ItemViewHolder;
import unnamed.LenientFormatter;
import unnamed.ThemeColors;
import unnamed.ToastUtils;

public final class BoardsAdapter extends AdapterDelegate {
   public final BoardsRecyclerView recyclerView;

   public BoardsAdapter(BoardsRecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public final int getItemCount() {
      // Reads the list on each call and keeps no copy here.
      return this.recyclerView.getBoards().size();
   }

   @Override
   public final int getItemViewType(int position) {
      // Returns 0 for HeaderInfo and 1 for everything else, matching the branches in
      // onCreateViewHolder.
      if (this.recyclerView.getBoards().get(position) instanceof BoardsRecyclerView.HeaderInfo) {
         return 0;
      }
      return 1;
   }

   @Override
   public final void onBindViewHolder(ItemViewHolder holder, int position) {
      BoardsRecyclerView boardsView = this.recyclerView;
      if (holder instanceof HeaderViewHolder) {
         HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
         ReadOnlyProperty titleView = headerHolder.titleView;
         BoardsRecyclerView.HeaderInfo info = (BoardsRecyclerView.HeaderInfo) boardsView.getBoards().get(position);
         BoardsRecyclerView headerList = headerHolder.recyclerView;
         ViewGroup.LayoutParams layoutParams = headerHolder.itemView.getLayoutParams();
         ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = position > 0 ? BoardsRecyclerView.peekMarginBetweenGroups(headerList) : 0;
         KProperty[] properties = HeaderViewHolder.PROPERTIES;
         ((TextView) titleView.getValue(headerHolder, properties[0])).setTextColor(
                 info.isRelatedResult() ? headerList.textTertiaryColor : BoardsRecyclerView.peekDefaultHeaderColor(headerList));
         ((TextView) titleView.getValue(headerHolder, properties[0])).setText(info.title);
         return;
      }

      if (holder instanceof BoardItemViewHolder) {
         BoardItemViewHolder itemHolder = (BoardItemViewHolder) holder;
         ReadOnlyProperty titleView = itemHolder.titleView;
         // Every non-header entry must be a TopicInfo, or this cast fails.
         TopicInfo info = (TopicInfo) boardsView.getBoards().get(position);
         BoardsRecyclerView itemList = itemHolder.recyclerView;
         KProperty[] properties = BoardItemViewHolder.PROPERTIES;
         TextView titleText = (TextView) titleView.getValue(itemHolder, properties[0]);
         int titleColor;
         // Related search results use the secondary color. Placeholder rows use their own color
         // id, resolved against the list's context. All other rows use the primary color.
         if (info instanceof BoardsRecyclerView.SearchResultTopicInfo
                 && ((BoardsRecyclerView.SearchResultTopicInfo) info).isRelatedResult()) {
            titleColor = itemList.textSecondaryColor;
         } else if (info instanceof BoardsRecyclerView.CustomBoardInfo) {
            Context context = itemList.getContext();
            titleColor = ThemeColors.resolveColorAttr(((BoardsRecyclerView.CustomBoardInfo) info).getColorResId(), context);
         } else {
            titleColor = itemList.textPrimaryColor;
         }

         titleText.setTextColor(titleColor);
         ((TextView) titleView.getValue(itemHolder, properties[0])).setText(info.title);
         List<TopicInfo> subsections = info.subsections;
         String subtitle;
         // Subtitle: placeholder summary, up to two subsection titles, or the follower count
         if (info instanceof BoardsRecyclerView.CustomBoardInfo) {
            // With a locale match the placeholder gets an empty subtitle, otherwise the
            // create-placeholder summary.
            if (AppSessionManager.isTopicLocaleMatch()) {
               subtitle = "";
            } else {
               subtitle = itemList.getContext().getString(R.string.vertical_create_placeholder_summary);
            }
         } else if (subsections != null && !subsections.isEmpty()) {
            // Subsections A, B and C give the two-and-more format filled with A and B. A single
            // subsection uses the one-and-more format. At most the first two are ever named.
            if (subsections.size() > 1) {
               subtitle = LenientFormatter.format(BoardsRecyclerView.peekWithTwoAndMoreFormat(itemList),
                       subsections.get(0).title, subsections.get(1).title);
            } else {
               subtitle = LenientFormatter.format(BoardsRecyclerView.peekWithOneAndMoreFormat(itemList), subsections.get(0).title);
            }
         } else if (info.followers >= 1L) {
            subtitle = LenientFormatter.format(BoardsRecyclerView.peekFollowersFormat(itemList), AppUtils.formatCompactNumber(info.followers));
         } else {
            subtitle = null;
         }

         ToastUtils.setData((TextView) itemHolder.subtitleView.getValue(itemHolder, properties[1]), subtitle);
         // The bound TopicInfo is stored as the view tag, so code holding the clicked view can
         // read the item.
         itemHolder.itemView.setTag(info);
      }
   }

   @Override
   public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      BoardsRecyclerView boardsView = this.recyclerView;
      if (viewType == 0) {
         return new HeaderViewHolder(boardsView, parent);
      }
      return new BoardItemViewHolder(boardsView, parent);
   }
}
