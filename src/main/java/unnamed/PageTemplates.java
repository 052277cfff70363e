/*
 * The page templates of the flip layout (GroupLayouts, AlbumItemView, the debug template picker), as fractions of
 * the page: BASE (one item per page), DEFAULT and TABLET_LARGE (lead item over smaller ones; numbered sections use
 * them), the franchise layouts EQUAL_STACK, THREE_UP_COVER and FOUR_UP_GRID, and squareTemplate (square discovery
 * carousels). templates lists them all; ScreenClass keeps those that fit the screen.
 */
package unnamed;

import flipboard.model.SectionPageTemplate;
import flipboard.model.SectionPageTemplate.Area;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PageTemplates {
    public static final SectionPageTemplate BASE = template("base", 0, true, area(0f, 0f, 1f, 1f));
    public static final SectionPageTemplate DEFAULT = template("default", 0, true,
            area(0f, 0f, 1f, 0.5f), area(0f, 0.5f, 1f, 0.25f), area(0f, 0.75f, 1f, 0.25f));
    public static final SectionPageTemplate TABLET_LARGE = template("tablet_large", 720, true,
            area(0f, 0f, 1f, 0.5f), area(0f, 0.5f, 0.5f, 0.5f), area(0.5f, 0.5f, 0.5f, 0.25f), area(0.5f, 0.75f, 0.5f, 0.25f));
    public static final SectionPageTemplate EQUAL_STACK = template("equalStack", 0, false,
            area(0f, 0f, 1f, 1f / 3), area(0f, 1f / 3, 1f, 1f / 3), area(0f, 2f / 3, 1f, 1f / 3));
    public static final SectionPageTemplate THREE_UP_COVER = template("threeUpCover", 0, false,
            area(0f, 0f, 1f, 0.6f), area(0f, 0.6f, 0.5f, 0.4f), area(0.5f, 0.6f, 0.5f, 0.4f));
    public static final SectionPageTemplate FOUR_UP_GRID = template("fourUpGrid", 0, false,
            area(0f, 0f, 0.5f, 0.5f), area(0.5f, 0f, 0.5f, 0.5f), area(0f, 0.5f, 0.5f, 0.5f), area(0.5f, 0.5f, 0.5f, 0.5f));
    public static final SectionPageTemplate squareTemplate = template("square", 0, false, area(0f, 0f, 1f, 1f));
    public static final List<SectionPageTemplate> templates = Collections.unmodifiableList(Arrays.asList(
            BASE, DEFAULT, TABLET_LARGE, EQUAL_STACK, THREE_UP_COVER, FOUR_UP_GRID));

    private PageTemplates() {
    }

    private static Area area(float x, float y, float width, float height) {
        return new Area(x, y, width, height, false, false, false);
    }

    /** minWidthDp 0 means any screen; in landscape the layout is turned on its side (rows become columns). */
    private static SectionPageTemplate template(String name, int minWidthDp, boolean firstPage, Area... areas) {
        List<Area> landscape = new ArrayList<>();
        for (Area a : areas) landscape.add(area(a.getY(true), a.getX(), a.getHeight(), a.getWidth()));
        return new SectionPageTemplate(name, name, Collections.emptyList(), minWidthDp, 0, 0, 0, 0f,
                Arrays.asList(areas), landscape, firstPage, false, false, false);
    }
}
