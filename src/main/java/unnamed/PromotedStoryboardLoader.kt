package unnamed

/** Loads the storyboard that a promoted (sponsored) DFP ad links to; [log] traces it. */
object PromotedStoryboardLoader {
    @JvmField
    val log: FlipLogger = FlipLogger.forName("storyboard")
}
