/*
 * Backs the list of a magazine's people. populate fills allItems with an owner header, the owner
 * row, a members header and the section's sidebar members, then copies them into visibleItems,
 * which every adapter method reads. A Commentary of type "header" is a section title drawn with
 * its own layout and disabled for clicks. Every other Commentary is a person row with avatar,
 * names and an optional follow button.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FollowButton;
import flipboard.model.Commentary;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;

import java.util.ArrayList;
import java.util.List;

public final class MembersListAdapter extends BaseAdapter implements Filterable {
   public final MagazineContributorsFragment host;
   /**
    * Full unfiltered list rebuilt by populate; visibleItems holds what is shown, and getFilter
    * hands a new MembersFilter over this adapter.
    */
   public final ArrayList allItems = new ArrayList();
   public final ArrayList visibleItems = new ArrayList();

   public MembersListAdapter(MagazineContributorsFragment host) {
      this.host = host;
   }

   /**
    * Clears both lists first, so repeated calls don't stack rows. With three members the result is
    * six entries: owner header, owner, a members header formatted with 3, and the three members. A
    * null members list gives a count of 0 and the plural format.
    */
   public final void populate(Section section) {
      List members = section.commentary;
      ArrayList visible = this.visibleItems;
      visible.clear();
      ArrayList all = this.allItems;
      all.clear();
      Commentary ownerHeader = new Commentary();
      ownerHeader.type = "header";
      ownerHeader.authorDisplayName = AppSessionManager.instance.appContext.getString(R.string.manage_people_magazine_owner);
      all.add(ownerHeader);
      Commentary owner = new Commentary();
      owner.type = "owner";
      owner.authorDisplayName = section.getAuthorName();
      FeedItem coverItem = section.coverItem;
      if(coverItem != null) {
         owner.authorImage = coverItem.getPrimaryItem().getAuthorImage();
         owner.authorUsername = coverItem.getPrimaryItem().getAuthorUsername();
      }

      all.add(owner);
      Commentary membersHeader = new Commentary();
      membersHeader.type = "header";
      int memberCount;
      if(members != null) {
         memberCount = members.size();
      } else {
         memberCount = 0;
      }

      // Only exactly one member uses the singular string, which takes no count. Zero and larger
      // counts go through LenientFormatter with the count.
      if(memberCount == 1) {
         membersHeader.authorDisplayName = AppSessionManager.instance.appContext.getString(R.string.manage_people_magazine_member_singular_format);
      } else {
         AppSessionManager session = AppSessionManager.instance;
         membersHeader.authorDisplayName = LenientFormatter.format(session.appContext.getString(R.string.manage_people_magazine_members_plural_format), memberCount);
      }

      all.add(membersHeader);
      if(members != null) {
         all.addAll(members);
      }

      visible.addAll(all);
   }

   @Override
   public final int getCount() {
      return this.visibleItems.size();
   }

   @Override
   public final Filter getFilter() {
      return new MembersFilter(this);
   }

   @Override
   public final Object getItem(int position) {
      return (Commentary)this.visibleItems.get(position);
   }

   /**
    * Ids are positions, so they shift whenever visibleItems changes.
    */
   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   /**
    * Headers are view type 1; all others, including the owner row, are 0. getViewTypeCount must
    * stay 2 to match.
    */
   @Override
   public final int getItemViewType(int position) {
      return "header".equals(((Commentary)this.visibleItems.get(position)).type) ? 1 : 0;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      Commentary commentary = (Commentary)this.visibleItems.get(position);
      // The list recycles views only within the same view type, so casting the tag to the matching
      // holder is consistent.
      if(this.getItemViewType(position) == 0) {
         ContributorViewHolder holder;
         if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.content_drawer_row_default, (ViewGroup)null);
            holder = new ContributorViewHolder(this, convertView);
            convertView.setTag(holder);
         } else {
            holder = (ContributorViewHolder)convertView.getTag();
         }

         FollowButton followButton = holder.followButton;
         holder.commentary = commentary;
         holder.topText.setText(commentary.authorDisplayName);
         holder.bottomText.setText(commentary.authorUsername);
         FLMediaView icon = holder.icon;
         // Reset before loading so a recycled row doesn't show the previous person's avatar.
         icon.reset();
         MagazineContributorsFragment ownerHost = holder.owner.host;
         ImageRequestBuilder request = ImageLoader.with(ownerHost.getContext());
         request.setResize(0, -1);
         request.placeholderResId = 2131230874;
         request.setImage(commentary.authorImage);
         request.into(icon);
         // The button is shown (visibility 0) only when following is enabled for the account and
         // the row has section links. It uses the first link, with the host section's remote id as
         // the feed id. The early return skips the hide step below.
         if(!AppSessionManager.instance.getCurrentAccount().isFollowingDisabled()) {
            List<FeedSectionLink> sectionLinks = commentary.sectionLinks;
            if(sectionLinks != null && !sectionLinks.isEmpty()) {
               followButton.setSection(AppSessionManager.instance.getCurrentAccount().getOrCreateSectionFromFeedLink(commentary.sectionLinks.get(0)));
               followButton.setFeedId(ownerHost.section.toc.getRemoteid());
               followButton.setVisibility(View.VISIBLE);
               return convertView;
            }
         }

         // Visibility 8 hides the button and its space, which also clears a button left visible by
         // a recycled row.
         followButton.setVisibility(View.GONE);
      } else {
         MembersHeaderHolder headerHolder;
         if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.content_drawer_row_header, (ViewGroup)null);
            headerHolder = new MembersHeaderHolder();
            headerHolder.title = (TextLayoutCallback)convertView.findViewById(R.id.title);
            convertView.setTag(headerHolder);
         } else {
            headerHolder = (MembersHeaderHolder)convertView.getTag();
         }

         headerHolder.title.setText(commentary.authorDisplayName);
      }

      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      return 2;
   }

   @Override
   public final boolean isEnabled(int position) {
      return !"header".equals(((Commentary)this.visibleItems.get(position)).type);
   }
}
