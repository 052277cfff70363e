/*
 * Describes a straight segment to the point x, y, with value equality over both coordinates and a
 * hash of 31 times x's hash plus y's.
 */
package unnamed;

public final class LineTo extends RelativeOffset {
  public final float x;
  public final float y;

  public LineTo(float x, float y) {
    super(3);
    this.x = x;
    this.y = y;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LineTo)) return false;
    LineTo lineTo = (LineTo) obj;
    // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
    return Float.compare(this.x, lineTo.x) == 0 && Float.compare(this.y, lineTo.y) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
  }

  @Override
  public final String toString() {
    return "LineTo(x=" + this.x + ", y=" + this.y + ")";
  }
}
