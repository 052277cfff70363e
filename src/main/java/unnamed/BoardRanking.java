/*
 * How a board (BoardInfo) ranks its content; BoardInfo compares it by identity and hashes it,
 * and reads nothing else of it.
 */
package unnamed;

public final class BoardRanking {
}
