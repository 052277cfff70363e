/*
 * The pagebox types that SectionViewAdapter can render; Group drops a pagebox of any other type.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PageboxTypes {
    public static final List<String> supported = Arrays.asList("pageboxList", "pageboxGrid", "pageboxCarousel",
            "pageboxCreateAccount", "pageboxAddService", "pageboxFindFriends", "pageboxCompleteProfile");

    private PageboxTypes() {
    }
}
