package unnamed;

/** Receives page picks from a SectionScrubber; the scrubber flips the FlipView held by the wrapper. */
public interface ScrubberListener {
}
