/*
 * The linear (video) part of a VAST creative: its media files.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class Linear extends BaseModel {
    private List<MediaFile> MediaFiles;

    public List<MediaFile> getMediaFiles() {
        return MediaFiles;
    }
}
