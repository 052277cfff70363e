/*
 * Value object holding two points, (x1, y1) and (x2, y2), and passing 2 to its RelativeOffset
 * parent. Equality compares all four floats with Float.compare, the hash chains them in x1, y1,
 * x2, y2 order through StringUtils2.mix with factor 31, and toString labels the segment
 * ReflectiveCurveTo.
 */
package unnamed;

public final class CurveSegment extends RelativeOffset {
    public final float x1;
    public final float x2;
    public final float y1;
    public final float y2;

    /**
     * Arguments come in x1, y1, x2, y2 order, which differs from the order the fields are
     * declared.
     */
    public CurveSegment(float f, float f2, float f3, float f4) {
        super(2);
        this.x1 = f;
        this.y1 = f2;
        this.x2 = f3;
        this.y2 = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveSegment)) {
            return false;
        }
        CurveSegment curveSegment = (CurveSegment) obj;
        return Float.compare(this.x1, curveSegment.x1) == 0 && Float.compare(this.y1, curveSegment.y1) == 0 && Float.compare(this.x2, curveSegment.x2) == 0 && Float.compare(this.y2, curveSegment.y2) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y2) + StringUtils2.mix(this.x2, StringUtils2.mix(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return StringUtils2.concat("ReflectiveCurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=").append(this.x2).append(", y2=").append(this.y2).append(")").toString();
    }
}
