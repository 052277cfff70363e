/*
 * Wraps an android.graphics.Path and adds rectangles, rounded rectangles, other paths and boolean
 * combinations to it. The mutable fields are scratch objects created on first use: bounds is
 * shared by addRect, addRoundRect and getBounds, and radii is used by addRoundRect, so each call
 * overwrites what the last one left there. Results come back either as changes to the wrapped path
 * or, for bounds, as a fresh Point2 copy.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class PathWrapper {
    /**
     * Fixed at construction; reset and every add or combine call change this path in place.
     */
    public final Path path;
    /**
     * Eight corner radii as x, y pairs for top-left, top-right, bottom-right and bottom-left,
     * allocated on the first addRoundRect and refilled on each later call.
     */
    public float[] radii;
    public Matrix matrix;
    public RectF bounds;

    public PathWrapper(Path path) {
        this.path = path;
    }

    public final void reset() {
        path.reset();
    }

    // Operation codes: 0 difference, 1 intersect, 2 union, 4 reverse difference, anything else xor.
    public final boolean combine(PathWrapper first, PathWrapper second, int operation) {
        Path.Op op;
        if (operation == 0) {
            op = Path.Op.DIFFERENCE;
        } else if (operation == 1) {
            op = Path.Op.INTERSECT;
        } else if (operation == 4) {
            op = Path.Op.REVERSE_DIFFERENCE;
        } else if (operation == 2) {
            op = Path.Op.UNION;
        } else {
            op = Path.Op.XOR;
        }
        // Both operands must be non-null, because a null fails the instanceof test, goes to
        // Errors.fail and makes the method return false. Path.op stores its result in this.path
        // and reports success; with operation 3, for example, this path becomes the XOR of the two
        // inputs.
        if (first instanceof PathWrapper) {
            Path other1 = first.path;
            if (second instanceof PathWrapper) {
                Path other2 = second.path;
                return this.path.op(other1, other2, op);
            } else {
                Errors.fail("Unable to obtain android.graphics.Path");
                return false;
            }
        } else {
            Errors.fail("Unable to obtain android.graphics.Path");
            return false;
        }
    }

    public static void addPath(PathWrapper target, PathWrapper source) {
        // Float.intBitsToFloat(0) is 0.0f, so the source is appended with no x or y offset.
        target.path.addPath(source.path, Float.intBitsToFloat(0), Float.intBitsToFloat(0));
    }

    public static void addRect(PathWrapper path, Point2 rect) {
        // The direction is always counter-clockwise here, so the switch below always picks
        // Path.Direction.CCW.
        RotationDirection dir = RotationDirection.CounterClockwise;

        float left = rect.left;
        float bottom = rect.bottom;
        float right = rect.right;
        float top = rect.top;
        // A NaN edge is reported through Logger2.reportError, but the method does not return, so
        // the rectangle is still set and added.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            Logger2.reportError("Invalid rectangle, make sure no value is NaN");
        }

        RectF rect2 = path.bounds;
        if (rect2 == null) {
            rect2 = new RectF();
            path.bounds = rect2;
        }

        // RectF.set takes left, top, right, bottom, which differs from the order the Point2 fields
        // were read in above.
        rect2.set(left, top, right, bottom);

        Path wrapper = path.path;

        android.graphics.Path.Direction direction;
        switch (dir) {
            case CounterClockwise:
                direction = android.graphics.Path.Direction.CCW;
                break;
            case Clockwise:
                direction = android.graphics.Path.Direction.CW;
                break;
            default:
                Errors.unreachable();
                return;
        }

        wrapper.addRect(rect2, direction);
    }

    public static void addRoundRect(PathWrapper path, RoundRectParams roundRect) {
        RotationDirection dir = RotationDirection.CounterClockwise;

        RectF rect = path.bounds;
        if (rect == null) {
            rect = new RectF();
            path.bounds = rect;
        }

        long topLeft = roundRect.topLeft;
        long topRight = roundRect.topRight;
        long bottomRight = roundRect.bottomRight;
        long bottomLeft = roundRect.bottomLeft;

        float left = roundRect.left;
        float top = roundRect.top;
        float right = roundRect.right;
        float bottom = roundRect.bottom;
        rect.set(left, top, right, bottom);

        float[] floats = path.radii;
        if (floats == null) {
            floats = new float[8];
            path.radii = floats;
        }

        // Each corner packs two float radii into one long: high 32 bits first, then low 32 bits.
        floats[0] = Float.intBitsToFloat((int)(topLeft >> 32));
        // Masking with 0xFFFFFFFFL and narrowing to int keeps the low word. For example, if
        // topLeft holds the raw bits of 4f in its high half and 8f in its low half, floats[0] is
        // 4f and floats[1] is 8f, the x and y radius of that corner.
        floats[1] = Float.intBitsToFloat((int)(topLeft & 0xFFFFFFFFL));
        floats[2] = Float.intBitsToFloat((int)(topRight >> 32));
        floats[3] = Float.intBitsToFloat((int)(topRight & 0xFFFFFFFFL));
        floats[4] = Float.intBitsToFloat((int)(bottomRight >> 32));
        floats[5] = Float.intBitsToFloat((int)(bottomRight & 0xFFFFFFFFL));
        floats[6] = Float.intBitsToFloat((int)(bottomLeft >> 32));
        floats[7] = Float.intBitsToFloat((int)(bottomLeft & 0xFFFFFFFFL));

        Path wrapper = path.path;

        Path.Direction direction;
        switch (dir) {
            case CounterClockwise:
                direction = android.graphics.Path.Direction.CCW;
                break;
            case Clockwise:
                direction = android.graphics.Path.Direction.CW;
                break;
            default:
                Errors.unreachable();
                return;
        }

        // Path.addRoundRect reads the eight radii in this x, y order starting at top-left.
        wrapper.addRoundRect(rect, floats, direction);
    }

    public final Point2 getBounds() {
        RectF rect = bounds;
        if (rect == null) {
            rect = new RectF();
            bounds = rect;
        }

        Path wrapper = this.path;
        boolean b = true;
        wrapper.computeBounds(rect, b);

        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        // A new Point2 is returned so the caller never holds the shared bounds RectF, which the
        // next add or getBounds call overwrites.
        return new Point2(left, top, right, bottom);
    }
}
