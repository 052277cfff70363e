package unnamed;

import java.util.Arrays;
import java.util.List;

/** Content qualities whose items may stay inside a group's package; others get rows of their own. */
public final class GroupCategories {
    public static final List<String> ALLOWED = Arrays.asList("high", "default");

    private GroupCategories() {
    }
}
