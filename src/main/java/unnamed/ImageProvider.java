/*
 * Indexed access to a set of images, giving each one's full image, thumbnail, caption, visibility
 * and load state.
 */
package unnamed;

import flipboard.model.Image;

public interface ImageProvider {
    int getCount();
    Image getImage(int index);
    Image getThumbnail(int index);
    boolean isVisible(int index);
    String getCaption(int index);
    boolean isLoaded(int index);
}
