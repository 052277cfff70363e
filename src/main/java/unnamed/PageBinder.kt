package unnamed

/** Ties the page headers of a section's adapter to their presenter (kind 1: page listener, 0: binder). */
class PageBinder(@JvmField val presenter: SectionPresenter, @JvmField val kind: Byte)
