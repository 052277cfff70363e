package unnamed

/** What a topic list shows: its sections, or the results of a search. */
enum class ListMode { SECTIONS, SEARCH_RESULTS }
