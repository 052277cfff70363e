package unnamed;

/** Static side of SectionPaginator: its logger. */
public final class PaginatorCompanion {
    public final FlipLogger log = FlipLogger.forName("paginator");

    /** Logs which page of the section is shown. */
    public void logPageView(int index, java.util.List pages) {
        log.debug("showing page %d of %d", index, pages.size());
    }
}
