/*
 * Describes a shape as four corner treatments, four corner sizes and four edge objects, one for
 * each corner clockwise from top left. fromStyle and fromAttributes resolve a themed style plus an
 * optional overlay, and pass its attributes to readAttributes. readAttributes applies per-corner
 * values over shared fallbacks and returns a ShapeBuilder. Models are changed by copying into a
 * builder with toBuilder, replacing fields and calling build, as withAlpha and withFilter do.
 * isRoundRect checks a model against given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeModel implements ShaderBuilder {
	public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5F);
	public AppFunctions topLeftEdge;
	public AppFunctions topRightEdge;
	public AppFunctions bottomRightEdge;
	public AppFunctions bottomLeftEdge;
	public FlowUtils topLeftCorner;
	public FlowUtils topRightCorner;
	public FlowUtils bottomRightCorner;
	public FlowUtils bottomLeftCorner;
	public CornerSize topLeftCornerSize;
	public CornerSize topRightCornerSize;
	public CornerSize bottomRightCornerSize;
	public CornerSize bottomLeftCornerSize;

	/**
	 * Defaults are a default treatment with absolute size 0 at every corner, and edge objects
	 * built with code 0.
	 */
	public ShapeModel() {
		this.topLeftCorner = new DefaultCornerTreatment();
		this.topRightCorner = new DefaultCornerTreatment();
		this.bottomRightCorner = new DefaultCornerTreatment();
		this.bottomLeftCorner = new DefaultCornerTreatment();
		this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
		this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
		this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
		this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
		this.topLeftEdge = new AppFunctions((byte) 0);
		this.topRightEdge = new AppFunctions((byte) 0);
		this.bottomRightEdge = new AppFunctions((byte) 0);
		this.bottomLeftEdge = new AppFunctions((byte) 0);
	}

	/**
	 * Leaves all twelve fields null; isRoundRect dereferences every one of them, so they must be
	 * filled before it is called.
	 */
	public ShapeModel(int ignored) {
	}

	/**
	 * overlayRes 0 means no overlay. Otherwise the overlay is applied with force true, so its
	 * values replace the base style's.
	 */
	public static ShapeBuilder fromStyle(Context context, int styleRes, int overlayRes) {
		CornerSize defaultSize = new AbsoluteCornerSize(0.0F);
		ContextThemeWrapper themed = new ContextThemeWrapper(context, styleRes);
		if(overlayRes != 0) {
			themed.getTheme().applyStyle(overlayRes, true);
		}

		// readAttributes recycles this TypedArray itself.
		return readAttributes(themed.obtainStyledAttributes(ShapeStyleables.cornerAttributes), defaultSize);
	}

	/**
	 * Reads the style and overlay resource ids from indexes 0 and 1 of the view attributes, using
	 * 0 when unset. It recycles that array, then goes on exactly as fromStyle does.
	 */
	public static ShapeBuilder fromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		CornerSize defaultSize = new AbsoluteCornerSize(0.0F);
		TypedArray array = context.obtainStyledAttributes(attrs, ShapeStyleables.styleAttributes, defStyleAttr, defStyleRes);
		int styleRes = array.getResourceId(0, 0);
		int overlayRes = array.getResourceId(1, 0);
		array.recycle();
		ContextThemeWrapper themed = new ContextThemeWrapper(context, styleRes);
		if(overlayRes != 0) {
			themed.getTheme().applyStyle(overlayRes, true);
		}

		return readAttributes(themed.obtainStyledAttributes(ShapeStyleables.cornerAttributes), defaultSize);
	}

	public static ShapeBuilder readAttributes(TypedArray array, CornerSize defaultSize) {
		try {
			// Index 0 sets the family for all corners, and indexes 1 to 4 override single corners;
			// for example, index 0 = 1 with only index 3 set to 0 gives top left 0 and the other
			// three 1.
			int family = array.getInt(0, 0);
			int topLeftFamily = array.getInt(3, family);
			int topRightFamily = array.getInt(4, family);
			int bottomRightFamily = array.getInt(2, family);
			int bottomLeftFamily = array.getInt(1, family);
			// Sizes use the same two-level fallback: index 5 over defaultSize, then indexes 6 to 9
			// over that result.
			CornerSize cornerSize = readCornerSize(array, 5, defaultSize);
			CornerSize topLeftSize = readCornerSize(array, 8, cornerSize);
			CornerSize topRightSize = readCornerSize(array, 9, cornerSize);
			CornerSize bottomRightSize = readCornerSize(array, 7, cornerSize);
			CornerSize bottomLeftSize = readCornerSize(array, 6, cornerSize);
			ShapeBuilder builder = new ShapeBuilder();
			builder.topLeftCorner = CornerFamilyMapper.toFamily(topLeftFamily);
			builder.topLeftCornerSize = topLeftSize;
			builder.topRightCorner = CornerFamilyMapper.toFamily(topRightFamily);
			builder.topRightCornerSize = topRightSize;
			builder.bottomRightCorner = CornerFamilyMapper.toFamily(bottomRightFamily);
			builder.bottomRightCornerSize = bottomRightSize;
			builder.bottomLeftCorner = CornerFamilyMapper.toFamily(bottomLeftFamily);
			builder.bottomLeftCornerSize = bottomLeftSize;
			return builder;
		} finally {
			array.recycle();
		}
	}

	// Dimension values become absolute sizes, fraction values relative ones
	public static CornerSize readCornerSize(TypedArray array, int index, CornerSize defaultSize) {
		// An unset index gives a null peek and falls through to defaultSize, as does any value
		// type other than the two handled.
		TypedValue value = array.peekValue(index);
		if(value != null) {
			int type = value.type;
			if(type == 5) {
				// complexToDimensionPixelSize rounds to whole pixels, so the absolute size is
				// always an integral float.
				return new AbsoluteCornerSize((float)TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
			}

			if(type == 6) {
				// With base and pbase both 1 the raw fraction comes back; for example, 50% gives
				// 0.5.
				return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
			}
		}

		return defaultSize;
	}

	@Override
	public final ShapeModel create() {
		return this;
	}

	@Override
	public final boolean isValid() {
		return false;
	}

	public final boolean isRoundRect(RectF bounds) {
		// Edges must be exactly AppFunctions and not a subclass, because getClass().equals is
		// used.
		boolean defaultEdges = this.bottomLeftEdge.getClass().equals(AppFunctions.class)
				&& this.topRightEdge.getClass().equals(AppFunctions.class)
				&& this.topLeftEdge.getClass().equals(AppFunctions.class)
				&& this.bottomRightEdge.getClass().equals(AppFunctions.class);

		// All four sizes are resolved against bounds and compared with exact float equality, so an
		// absolute and a relative size that resolve to the same value count as equal.
		float size = this.topLeftCornerSize.getCornerSize(bounds);
		boolean sameSizes = this.topRightCornerSize.getCornerSize(bounds) == size
				&& this.bottomLeftCornerSize.getCornerSize(bounds) == size
				&& this.bottomRightCornerSize.getCornerSize(bounds) == size;

		// Corners only need to be a DefaultCornerTreatment or a subclass, which is looser than the
		// edge check.
		return defaultEdges && sameSizes && this.topRightCorner instanceof DefaultCornerTreatment && this.topLeftCorner instanceof DefaultCornerTreatment && this.bottomRightCorner instanceof DefaultCornerTreatment && this.bottomLeftCorner instanceof DefaultCornerTreatment;
	}

	/**
	 * Copies references only, so the builder and this model share the same corner, size and edge
	 * objects.
	 */
	public final ShapeBuilder toBuilder() {
		ShapeBuilder builder = new ShapeBuilder(0);
		builder.topLeftCorner = this.topLeftCorner;
		builder.topRightCorner = this.topRightCorner;
		builder.bottomRightCorner = this.bottomRightCorner;
		builder.bottomLeftCorner = this.bottomLeftCorner;
		builder.topLeftCornerSize = this.topLeftCornerSize;
		builder.topRightCornerSize = this.topRightCornerSize;
		builder.bottomRightCornerSize = this.bottomRightCornerSize;
		builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
		builder.topLeftEdge = this.topLeftEdge;
		builder.topRightEdge = this.topRightEdge;
		builder.bottomRightEdge = this.bottomRightEdge;
		builder.bottomLeftEdge = this.bottomLeftEdge;
		return builder;
	}

	@Override
	public final ShapeModel withAlpha(float size) {
		ShapeBuilder builder = this.toBuilder();
		builder.topLeftCornerSize = new AbsoluteCornerSize(size);
		builder.topRightCornerSize = new AbsoluteCornerSize(size);
		builder.bottomRightCornerSize = new AbsoluteCornerSize(size);
		builder.bottomLeftCornerSize = new AbsoluteCornerSize(size);
		return builder.build();
	}

	@Override
	public final ShapeModel withColors(int[] colors) {
		return this;
	}

	@Override
	public final ShapeModel withFilter(RelativeCornerSize size) {
		ShapeBuilder builder = this.toBuilder();
		builder.topLeftCornerSize = size;
		builder.topRightCornerSize = size;
		builder.bottomRightCornerSize = size;
		builder.bottomLeftCornerSize = size;
		return builder.build();
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		builder.append(this.topLeftCornerSize);
		builder.append(", ");
		builder.append(this.topRightCornerSize);
		builder.append(", ");
		builder.append(this.bottomRightCornerSize);
		builder.append(", ");
		builder.append(this.bottomLeftCornerSize);
		builder.append("]");
		return builder.toString();
	}
}
