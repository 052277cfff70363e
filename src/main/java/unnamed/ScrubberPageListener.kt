package unnamed

/** Keeps the section scrubber on the page the flip view shows. */
class ScrubberPageListener(private val presenter: SectionPresenter) : FlipListener {
    override fun onPageSelected(position: Int, atStart: Boolean) {
        presenter.scrubber?.setPosition(position)
    }
}
