/*
 * Serves two stream steps for the content guide controller. apply turns a guide response into a
 * flat list of headers and cards, and accept hands such a list to the controller's adapter. The
 * flag chosen at construction is read only by accept, where both branches do the same thing.
 */
package unnamed;

import flipboard.app.R;
import flipboard.model.Image;
import flipboard.model.flapresponse.ContentGuideGroup;
import flipboard.model.flapresponse.ContentGuideItem;
import flipboard.model.flapresponse.ContentGuideResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContentGuideSectionsMapper implements ThrowingConsumer, Sink {
   public final byte $$delegatingFlag;
   public final SectionContentGuideController owner;

   public ContentGuideSectionsMapper(SectionContentGuideController owner, byte flag) {
      this.$$delegatingFlag = flag;
      this.owner = owner;
   }

   /**
    * Replaces the adapter's list reference, not its contents, and then notifies it of the change,
    * so the caller's list becomes the adapter's list.
    */
   @Override
   public void accept(Object value) {
      byte flag = this.$$delegatingFlag;
      SectionContentGuideController owner = this.owner;
      switch(flag) {
      case 0: {
         List items = (List)value;
         MultiTypeAdapter adapter = owner.adapter;
         adapter.setItems(items);
         adapter.refresh();
         return;
      }
      default: {
         List items = (List)value;
         MultiTypeAdapter adapter = owner.adapter;
         adapter.setItems(items);
         adapter.refresh();
         return;
      }
      }
   }

   @Override
   public Object apply(Object value) {
      ContentGuideResponse response = (ContentGuideResponse)value;
      // The output keeps group order, with each group's header followed by its cards. For example,
      // groups with three sections and one section give six items: header, three cards, header,
      // one card.
      List result = new ArrayList();
      Iterator groups = response.getGroups().iterator();

      while(groups.hasNext()) {
         ContentGuideGroup group = (ContentGuideGroup)groups.next();
         result.add(new ContentGuideHeader(group.getTitle()));
         Iterable sections = group.getSections();
         ArrayList cards = new ArrayList(CollectionSizeKt.sizeOrDefault(sections, 10));
         Iterator sectionItems = sections.iterator();

         while(sectionItems.hasNext()) {
            ContentGuideItem item = (ContentGuideItem)sectionItems.next();
            String title = item.getTitle();
            String description = item.getDescription();
            String service = item.getService();
            Image image = item.getImage();
            // Profile feeds get a different placeholder and are flagged as profiles on the card. A
            // null feed type counts as not a profile.
            boolean isProfile = GsonHelper.equalsNullable(item.getFeedType(), "profile");
            int placeholder;
            if (isProfile) {
               placeholder = 2131230874;
            } else {
               placeholder = R.drawable.light_gray_box;
            }

            // Each card's click handler captures its own item and the controller.
            SwitchRunnable clickHandler = new SwitchRunnable(item, this.owner, (byte) 27);
            cards.add(new ContentGuideCard(title, description, null, item.getRemoteid(), image, placeholder, isProfile, clickHandler, null));
         }

         CollectionUtilsKt.addAllTo(cards, result);
      }

      return result;
   }
}
