/*
 * The clicks part of a VAST linear creative: where a click leads and the URLs that count it.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class VideoClicks extends BaseModel {
    private String ClickThrough;
    private List<String> ClickTracking;

    public String getClickThrough() {
        return ClickThrough;
    }

    public List<String> getClickTracking() {
        return ClickTracking;
    }
}
