/*
 * The size of an ad slot in dp; a 1 by 1 size marks a placeholder that fills the page.
 */
package flipboard.model.ads;

import unnamed.BaseModel;

public class AdSize extends BaseModel {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
