/*
 * The core of a board's subsection (BoardSubsectionInfo), compared by equals and hashed; nothing
 * else of it is read.
 */
package unnamed;

public final class SectionCore {
}
