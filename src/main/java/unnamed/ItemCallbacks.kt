package unnamed

/** What a story roundup's item rows need from their host: the section the items belong to. */
interface ItemCallbacks {
    val section: Section
}
