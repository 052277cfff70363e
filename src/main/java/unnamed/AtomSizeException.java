/*
 * ParserIssue with two kinds. The three-argument constructor sets kind 0, and toString then
 * reports the atom type, size and minimum header size in an AtomSizeTooSmall form. The no-argument
 * constructor sets kind 1, and toString falls back to Object's.
 */
package unnamed;

public final class AtomSizeException implements ParserIssue {
    public final byte kind;
    public int atomType;
    public int minHeaderSize;
    public long size;

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder("AtomSizeTooSmall{type=").append(LogTags.typeToString(this.atomType))
                        .append(", size=").append(this.size).append(", minHeaderSize=");
                return StringBuilderUtils.appendAndBuild(this.minHeaderSize, "}", builder);
            }
            default:
                return super.toString();
        }
    }

    public AtomSizeException(int type, long size, int minHeaderSize) {
        this.kind = 0;
        this.atomType = type;
        this.size = size;
        this.minHeaderSize = minHeaderSize;
    }

    public AtomSizeException() {
        this.kind = 1;
    }
}
