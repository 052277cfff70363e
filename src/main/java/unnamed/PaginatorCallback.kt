package unnamed

/** Ties a section's paginator (kind 1) and page adapter (kind 0) to their presenter. */
class PaginatorCallback(@JvmField val presenter: SectionPresenter, @JvmField val kind: Byte)
