/*
 * The kind of link a board subsection (BoardSubsectionInfo) is, compared by identity and hashed;
 * nothing else of it is read.
 */
package unnamed;

public final class LinkType {
}
