/*
 * A feed event of type "image" that carries an image, a caption, link details and a state holder.
 * Its link title and section link are both read from the stored LinkInfo.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

public final class ImageItem extends AbstractAnalyticsEvent implements PostSource {
   public final String caption;
   public final LinkInfo data;
   public final ValidImage image;
   public final ItemStateHolder stateHolder;

   public ImageItem(ItemMeta request, String itemId, String sourceId, ValidImage image, String caption, LinkInfo linkInfo, ItemStateHolder stateHolder) {
      super("image", request, itemId, sourceId);
      this.image = image;
      this.caption = caption;
      this.data = linkInfo;
      this.stateHolder = stateHolder;
   }

   @Override
   public final String getLabel() {
      return this.data.title;
   }

   @Override
   public final ValidSectionLink getSectionLink() {
      return this.data.sectionLink;
   }
}
