/*
 * A value pairing a vector graphic with an int of config flags. Equality, hashing and the string
 * form all use both fields.
 */
package unnamed;

public final class ImageVectorEntry {
    public final VectorGraphic imageVector;
    public final int configFlags;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageVectorEntry) {
                ImageVectorEntry other = (ImageVectorEntry) obj;
                // Calls imageVector.equals directly, so an entry built with a null graphic throws
                // NullPointerException here.
                if (this.imageVector.equals(other.imageVector) && this.configFlags == other.configFlags) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Graphic hash × 31 plus the flags' hash. It uses the same fields as equals, so equal
        // entries hash the same.
        return this.imageVector.hashCode() * 31 + Integer.hashCode(this.configFlags);
    }

    @Override
    public final String toString() {
        return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
    }

    public ImageVectorEntry(VectorGraphic targetFormat, int flags) {
        this.imageVector = targetFormat;
        this.configFlags = flags;
    }
}
