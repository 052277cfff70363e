package unnamed

/** Kind 0: stores the paginator's section, so items saved by id can be found again on restore. */
class PaginatorTask(private val paginator: SectionPaginator, private val kind: Byte) : Runnable {
    override fun run() {
        Section.saveSection(paginator.section)
    }
}
