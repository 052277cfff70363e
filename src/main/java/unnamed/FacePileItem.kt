package unnamed

/** One avatar of a face pile: the person's name and the image URL, if any. */
data class FacePileItem(val name: String, val image: String?)
