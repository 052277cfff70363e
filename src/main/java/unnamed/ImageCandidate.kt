/*
 * One URL of a ValidImage with its estimated pixel size, as ValidImage.urlForSize compares them.
 */
package unnamed

data class ImageCandidate(val url: String, val width: Int, val height: Int)
