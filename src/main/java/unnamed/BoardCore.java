/*
 * The core of a board that BoardInfo describes; BoardInfo compares it by equals and hashes it,
 * and reads nothing else of it.
 */
package unnamed;

public final class BoardCore {
}
