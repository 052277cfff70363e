/*
 * One media file of a VAST linear creative, with its pixel size.
 */
package flipboard.model;

import unnamed.BaseModel;

public class MediaFile extends BaseModel {
    private int width;
    private int height;
    private String uri;

    /** The file's URL. */
    public String getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
