/*
 * The linear (video) part of a VAST creative: its media files, tracking events and click URLs.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class Linear extends BaseModel {
    private List<MediaFile> MediaFiles;
    private List<Tracking> TrackingEvents;
    private VideoClicks VideoClicks;

    public List<Tracking> getTrackingEvents() {
        return TrackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return VideoClicks;
    }

    public List<MediaFile> getMediaFiles() {
        return MediaFiles;
    }
}
