/*
 * Which side of a square tile is fixed, the other following from the image: read from the tile's
 * dimensionConstraint attribute by StandardSquareTile.
 */
package unnamed

enum class DimensionConstraint { HEIGHT, WIDTH }
