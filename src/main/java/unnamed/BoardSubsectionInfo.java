/*
 * Immutable pair of a SectionCore and a LinkType with value equality, usable as a map key or set
 * element.
 */
package unnamed;

public final class BoardSubsectionInfo {
    public final SectionCore core;
    public final LinkType linkType;

    public BoardSubsectionInfo(final SectionCore core, final LinkType linkType) {
        this.core = core;
        this.linkType = linkType;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof BoardSubsectionInfo) {
                final BoardSubsectionInfo boardSubsectionInfo = (BoardSubsectionInfo) o;
                // core is compared with equals, linkType by reference.
                if (this.core.equals(boardSubsectionInfo.core) && this.linkType == boardSubsectionInfo.linkType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, combined as 31 times the core hash plus the linkType
        // hash; e.g. hashes 2 and 5 give 67.
        return this.linkType.hashCode() + this.core.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "BoardSubsectionInfo(core=" + this.core + ", linkType=" + this.linkType + ")";
    }
}
