package unnamed

/** Shape of the tiles in a discovery module carousel, as its tileType attribute names it. */
enum class TileType { STANDARD_SQUARE, TALL }
