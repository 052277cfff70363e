/*
 * Which way a hint tooltip's arrow points from its anchor.
 */
package unnamed

enum class HintOrientation { VERTICAL, HORIZONTAL }
