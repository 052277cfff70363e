/*
 * An immutable success result that pairs a Painter with the ImageResult it came from and exposes
 * the painter through PainterResult. Equality and hashing use both fields, so two results are
 * equal only when both painter and result match; the hash is 31 times the painter's hash plus the
 * result's hash.
 */
package unnamed;

public final class PainterSuccess implements PainterResult {
    public final Painter painter;
    public final ImageResult result;

    public PainterSuccess(Painter painter, ImageResult imageResult) {
        this.painter = painter;
        this.result = imageResult;
    }

    @Override // unnamed.PainterResult
    public final Painter getPainter() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PainterSuccess) {
                PainterSuccess painterSuccess = (PainterSuccess) obj;
                if (this.painter.equals(painterSuccess.painter) && this.result.equals(painterSuccess.result)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode() + (this.painter.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ')';
    }
}
