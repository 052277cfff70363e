/*
 * Page templates of the favorite cover (SectionPaginator.createFavoriteCover): one item, three
 * items, or an item over a disco mod.
 */
package unnamed;

import flipboard.model.SectionPageTemplate;

import java.util.Arrays;
import java.util.Collections;

public final class CoverTemplates {
    public static final SectionPageTemplate fallback = PageTemplates.BASE;
    public static final SectionPageTemplate tripleItem = PageTemplates.THREE_UP_COVER;
    public static final SectionPageTemplate discoMod = new SectionPageTemplate("discoModCover", "discoModCover",
            Collections.emptyList(), 0, 0, 0, 0, 0f, Arrays.asList(
                    new SectionPageTemplate.Area(0f, 0f, 1f, 0.5f, false, false, false),
                    new SectionPageTemplate.Area(0f, 0.5f, 1f, 0.5f, false, false, false)),
            null, true, false, false, false);

    private CoverTemplates() {
    }
}
