/*
 * Holds an attached picture frame with the id "APIC", passed to the Frame superclass. It carries a
 * MIME type, an optional description, a numeric picture type and the raw picture bytes. Equality
 * and hashing use all four fields and compare the byte arrays by content, so frames built from
 * different arrays with the same bytes are equal and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ApicFrame extends Frame {
    public final String description;
    public final byte[] pictureData;
    public final String mimeType;
    public final int pictureType;

    public ApicFrame(final String mimeType, final String description, final int pictureType, final byte[] bytes) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        // The array is stored as given, not copied, so later changes by the caller show up in this
        // frame.
        this.pictureData = bytes;
    }

    @Override
    public final void writeBody(ByteSink s) {
        // Only the picture type and the bytes are written; the MIME type and description are not.
        s.write(this.pictureType, this.pictureData);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class otherClass = o.getClass();
                // Compares exact classes, so an instance of another Frame class is never equal to
                // this one.
                if (ApicFrame.class == otherClass) {
                    ApicFrame other = (ApicFrame)o;
                    // mimeType must be non-null on this side. description may be null on either
                    // side.
                    if (this.pictureType == other.pictureType
                            && this.mimeType.equals(other.mimeType)
                            && Objects.equals(this.description, other.description)
                            && Arrays.equals(this.pictureData, other.pictureData)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order that equals compares them, so equal frames give equal
        // hashes.
        int result = HashUtils.combine((527 + this.pictureType) * 31, 31, this.mimeType);
        int withDescription = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.pictureData) + withDescription;
    }

    @Override
    public final String toString() {
        // A missing description prints as "null".
        return id + ": mimeType=" + mimeType + ", description=" + description;
    }
}
