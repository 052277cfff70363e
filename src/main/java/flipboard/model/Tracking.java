/*
 * The tracking URLs of a VAST creative, one list per playback event.
 */
package flipboard.model;

import java.util.List;

import unnamed.BaseModel;

public class Tracking extends BaseModel {
    /**
     * None of these lists has an initializer or setter in this class, and the getters return them
     * as stored, null included, so callers check before iterating.
     */
    private List<String> start;
    private List<String> firstQuartile;
    private List<String> midpoint;
    private List<String> thirdQuartile;
    private List<String> complete;
    private List<String> fullscreen;

    /**
     * Returns the list itself, not a copy.
     */
    public List<String> getStart() {
        return start;
    }

    public List<String> getFirstQuartile() {
        return firstQuartile;
    }

    public List<String> getMidpoint() {
        return midpoint;
    }

    public List<String> getThirdQuartile() {
        return thirdQuartile;
    }

    public List<String> getComplete() {
        return complete;
    }

    /**
     * Like the others: the stored list, or null.
     */
    public List<String> getFullscreen() {
        return fullscreen;
    }
}
