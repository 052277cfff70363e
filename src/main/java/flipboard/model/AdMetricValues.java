/*
 * Metric values the server attaches to an ad, logged when the matching event happens: views,
 * taps, playback and the video quartiles.
 */
package flipboard.model;

import unnamed.BaseModel;

/**
 * Each field holds one event's value under the server's snake_case key, and the getter names keep
 * that spelling; a field stays null when nothing set it.
 */
public class AdMetricValues extends BaseModel {
    private String display;
    private String viewed;
    private String tap_to_expand;
    private String collapse;
    private String playback_duration;
    private String ad_viewable_duration;
    private String rewind;
    private String loops;
    private String unfollow;
    private String follow;
    /**
     * impression and the three quartile fields have no getter of their own and are read only
     * through getImpressionForPosition.
     */
    private String impression;
    private String first_quartile;
    private String midpoint;
    private String third_quartile;
    private String complete;
    private String share;
    private String like;
    private String flip;

    /**
     * Every getter returns the stored string as is, with no default for a missing value.
     */
    public String getFollow() {
        return follow;
    }

    public String getDisplay() {
        return display;
    }

    public String getViewed() {
        return viewed;
    }

    public String getTap_to_expand() {
        return tap_to_expand;
    }

    public String getCollapse() {
        return collapse;
    }

    public String getPlayback_duration() {
        return playback_duration;
    }

    public String getAd_viewable_duration() {
        return ad_viewable_duration;
    }

    public String getRewind() {
        return rewind;
    }

    public String getLoops() {
        return loops;
    }

    public String getUnfollow() {
        return unfollow;
    }

    public String getFlip() {
        return flip;
    }

    public String getLike() {
        return like;
    }

    public String getShare() {
        return share;
    }

    public String getComplete() {
        return complete;
    }

    /** The value for video quartile position 0 (start) to 4 (complete), or null. */
    public String getImpressionForPosition(int position) {
        // Positions follow playback order: 0 impression, 1 first_quartile, 2 midpoint, 3
        // third_quartile, 4 complete, the same value getComplete returns. Any other position, such
        // as -1 or 5, yields null.
        switch (position) {
            case 0:
                return impression;
            case 1:
                return first_quartile;
            case 2:
                return midpoint;
            case 3:
                return third_quartile;
            case 4:
                return complete;
            default:
                return null;
        }
    }
}
