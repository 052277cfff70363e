package unnamed;

/** Static side of SectionPaginator; it holds nothing of its own. */
public final class PaginatorCompanion {
}
