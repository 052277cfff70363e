/*
 * A page layout template: named areas, each a fraction of the page, that a Group fills with items.
 * A template may hold a separate area list for landscape; without one the portrait list is used.
 */
package flipboard.model;

import java.util.List;

public class SectionPageTemplate {
    private final String name;
    private final String description;
    private final List<String> types;
    public final int minWidthDp;
    public final int minHeightDp;
    public final int maxWidthDp;
    public final int maxHeightDp;
    private final float maxFrequency;
    private final List<Area> areas;
    /**
     * May be null; getAreas(boolean) then hands back the portrait list for landscape too.
     */
    private final List<Area> landscapeAreas;
    private final boolean allowedAsFirstPage;
    private final boolean allowOverlayLogo;
    private final boolean tweetList;
    private final boolean partnerFirstPage;

    /**
     * Stores the type and area lists as passed, without copying, so later changes to them by the
     * caller show in the getters.
     */
    public SectionPageTemplate(String name, String description, List<String> types, int minWidthDp, int minHeightDp,
                               int maxWidthDp, int maxHeightDp, float maxFrequency, List<Area> areas, List<Area> landscapeAreas,
                               boolean allowedAsFirstPage, boolean allowOverlayLogo, boolean tweetList, boolean partnerFirstPage) {
        this.name = name;
        this.description = description;
        this.types = types;
        this.minWidthDp = minWidthDp;
        this.minHeightDp = minHeightDp;
        this.maxWidthDp = maxWidthDp;
        this.maxHeightDp = maxHeightDp;
        this.maxFrequency = maxFrequency;
        this.areas = areas;
        this.landscapeAreas = landscapeAreas;
        this.allowedAsFirstPage = allowedAsFirstPage;
        this.allowOverlayLogo = allowOverlayLogo;
        this.tweetList = tweetList;
        this.partnerFirstPage = partnerFirstPage;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTypes() {
        return types;
    }

    /** Share of pages this template may take; 0 means no limit. */
    public float getMaxFrequency() {
        return maxFrequency;
    }

    /**
     * Always the portrait list, whatever the orientation.
     */
    public List<Area> getAreas() {
        return areas;
    }

    /**
     * Portrait always gets areas; landscape gets landscapeAreas when set. With landscapeAreas
     * null, getAreas(false) also returns areas.
     */
    public List<Area> getAreas(boolean portrait) {
        return portrait || landscapeAreas == null ? areas : landscapeAreas;
    }

    /**
     * Counts the portrait list, so a landscape list of another length does not change this number;
     * for example 3 portrait areas and 2 landscape ones give 3.
     */
    public int getNumberOfItems() {
        return areas.size();
    }

    public boolean getAllowOverlayLogo() {
        return allowOverlayLogo;
    }

    public boolean getTweetList() {
        return tweetList;
    }

    /** Partner sections (see GroupLayouts) may also open on templates marked for them. */
    public boolean isAllowedAsFirstPage(boolean partner) {
        // Since && binds tighter than ||, this reads allowedAsFirstPage || (partner &&
        // partnerFirstPage): with allowedAsFirstPage false and partnerFirstPage true it is true
        // for a partner and false otherwise.
        return allowedAsFirstPage || partner && partnerFirstPage;
    }

    /** One area; x, y, width and height are fractions of the page for the list that holds it. */
    public static class Area {
        private final float x;
        private final float y;
        private final float width;
        private final float height;
        /**
         * Bleed is flagged per orientation because, without a landscape list, the same area serves
         * both orientations.
         */
        private final boolean fullBleedPortrait;
        private final boolean fullBleedLandscape;
        public final boolean reserved;

        public Area(float x, float y, float width, float height, boolean fullBleedPortrait, boolean fullBleedLandscape, boolean reserved) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.fullBleedPortrait = fullBleedPortrait;
            this.fullBleedLandscape = fullBleedLandscape;
            this.reserved = reserved;
        }

        public float getX() {
            return x;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        /**
         * The portrait flag does not change the result; the orientation is settled by which list
         * getAreas(boolean) returned, and these four return the same fields as the plain getters.
         */
        public float getX(boolean portrait) {
            return x;
        }

        public float getY(boolean portrait) {
            return y;
        }

        public float getWidth(boolean portrait) {
            return width;
        }

        public float getHeight(boolean portrait) {
            return height;
        }

        /**
         * This class does not pick between the two bleed flags; the caller chooses by the
         * orientation it is laying out.
         */
        public boolean getFullBleedPortrait() {
            return fullBleedPortrait;
        }

        public boolean getFullBleedLandscape() {
            return fullBleedLandscape;
        }
    }
}
