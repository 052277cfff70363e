package unnamed;

import flipboard.model.SectionPageTemplate;

import java.util.ArrayList;
import java.util.List;

/** The page templates that fit a screen of the given portrait size in dp (a 0 bound is no bound). */
public final class ScreenClass {
    private ScreenClass() {
    }

    public static List<SectionPageTemplate> classify(int widthDp, int heightDp) {
        List<SectionPageTemplate> fitting = new ArrayList<>();
        for (SectionPageTemplate template : PageTemplates.templates) {
            if (widthDp >= template.minWidthDp && heightDp >= template.minHeightDp
                    && (template.maxWidthDp == 0 || widthDp <= template.maxWidthDp)
                    && (template.maxHeightDp == 0 || heightDp <= template.maxHeightDp)) {
                fitting.add(template);
            }
        }
        return fitting;
    }
}
