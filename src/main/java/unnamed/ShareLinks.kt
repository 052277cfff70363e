package unnamed

/** The URLs a share uses: the item's link, its item-specific alternate and the section image. */
class ShareLinks(val url: String?, val altUrl: String?, val imageUrl: String?)
