package unnamed

/** The screens ComposeBridgeActivity can show; the intent carries the ordinal. */
enum class ComposeMode { CustomFeeds, CustomFeedsTuning, ItemFlip, MagazineCreateOrEdit, Commentary }
