package unnamed;

/** Logger of the search screens. */
public final class SearchLogging {
    public static final FlipLogger LOG = FlipLogger.forName("search");
}
