/*
 * Models a named color space with an id and a model, converting its three components through two
 * 3x3 matrices with a cube or cube root between them. The inverse matrices plus cubing yield
 * packed bits or one channel, while the forward matrices plus cube roots feed another converter
 * for the destination. Equality and hashing use name, id and model.
 */
package unnamed;

public abstract class ColorSpace2
{

	/**
	 * Fields are set before validation; a null name fails on length() with NullPointerException,
	 * an empty name or an id outside -1..63 is rejected, and throw null only runs if the helper
	 * returns.
	 */
	public ColorSpace2(String name, long model, int id)
	{
		this.name = name;
		this.model = model;
		this.id = id;
		if (name.length() == 0)
		{
			ConfigDispatcher.throwIllegalArgument("The name of a color space cannot be null and must contain at least 1 character");
			throw null;
		}
		if (id < -1 || id > 63) {
			ConfigDispatcher.throwIllegalArgument("The id must be between -1 and 63");
			throw null;
		}
	}

	public float getMinValue(int component)
	{
		return component != 0 ? -0.5F : 0.0F;
	}

	public float getMaxValue(int component)
	{
		return component != 0 ? 0.5F : 1.0F;
	}

	public boolean isWideGamut()
	{
		return false;
	}

	public long toRgbBits(float r, float g, float b)
	{
		// Clamps r to 0..1 and g, b to -0.5..0.5, so r = 1.3 becomes 1.0 and g = -0.7 becomes
		// -0.5.
		if (r < 0.0F)
			r = 0.0F;
		if (r > 1.0F)
			r = 1.0F;
		if (g < -0.5F)
			g = -0.5F;
		if (g > 0.5F)
			g = 0.5F;
		if (b < -0.5F)
			b = -0.5F;
		if (b > 0.5F)
			b = 0.5F;
		// The matrices are read column by column: output i takes entries i, i+3 and i+6.
		float floatr = (ColorMatrices.firstInverse[0] * r + ColorMatrices.firstInverse[3] * g) + ColorMatrices.firstInverse[6] * b;
		float floatg = (ColorMatrices.firstInverse[1] * r + ColorMatrices.firstInverse[4] * g) + ColorMatrices.firstInverse[7] * b;
		float floatb = (ColorMatrices.firstInverse[2] * r + ColorMatrices.firstInverse[5] * g) + ColorMatrices.firstInverse[8] * b;
		floatr *= floatr * floatr;
		floatg *= floatg * floatg;
		floatb *= floatb * floatb;
		// Only the first two rows of the second matrix are used here; toLuminance computes the
		// third.
		r = (ColorMatrices.secondInverse[0] * floatr + ColorMatrices.secondInverse[3] * floatg) + ColorMatrices.secondInverse[6] * floatb;
		g = (ColorMatrices.secondInverse[1] * floatr + ColorMatrices.secondInverse[4] * floatg) + ColorMatrices.secondInverse[7] * floatb;
		long rBits = (long)Float.floatToRawIntBits(r) << 32;
		// Masking keeps g's sign from spreading into the upper half: -1.0f has raw bits
		// 0xBF800000, which without the mask would widen to 0xFFFFFFFFBF800000 and overwrite r.
		long gBits = (long)Float.floatToRawIntBits(g) & 0xffffffffL;
		long packedRgb = rBits | gBits;
		return packedRgb;
	}

	public float toLuminance(float r, float g, float b)
	{
		if (r < 0.0F)
			r = 0.0F;
		if (r > 1.0F)
			r = 1.0F;
		if (g < -0.5F)
			g = -0.5F;
		if (g > 0.5F)
			g = 0.5F;
		if (b < -0.5F)
			b = -0.5F;
		if (b > 0.5F)
			b = 0.5F;
		float floatr = (ColorMatrices.firstInverse[0] * r + ColorMatrices.firstInverse[3] * g) + ColorMatrices.firstInverse[6] * b;
		float floatg = (ColorMatrices.firstInverse[1] * r + ColorMatrices.firstInverse[4] * g) + ColorMatrices.firstInverse[7] * b;
		float floatb = (ColorMatrices.firstInverse[2] * r + ColorMatrices.firstInverse[5] * g) + ColorMatrices.firstInverse[8] * b;
		floatr *= floatr * floatr;
		floatg *= floatg * floatg;
		floatb *= floatb * floatb;
		// Same steps as toRgbBits, but only the third row of the second matrix is applied.
		float y = (ColorMatrices.secondInverse[2] * floatr + ColorMatrices.secondInverse[5] * floatg) + ColorMatrices.secondInverse[8] * floatb;
		return y;
	}

	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		ColorSpace2 that = (ColorSpace2)o;
		if (id != that.id)
			return false;
		if (!name.equals(that.name))
			return false;
		// Classes must match exactly, so a subclass never equals its parent; the model comparison
		// is delegated.
		return DrawableLoader.modelEquals(model, that.model);
	}

	public int hashCode()
	{
		int result = name.hashCode();
		result = StringUtils2.combineHash(31 * result, 31, model) + id;
		return result;
	}

	public final String toString()
	{
		String modelName = DrawableLoader.modelToString(model);
		// Produces, for example, "Name (id=3, model=M)" where M is the helper's text for the
		// model.
		return (new StringBuilder(name)).append(" (id=").append(id).append(", model=").append(modelName).append(")").toString();
	}

	public long convertTo(float r, float g, float b, float a, ColorSpace2 destination)
	{
		float floatr = (ColorMatrices.firstForward[0] * r + ColorMatrices.firstForward[3] * g) + ColorMatrices.firstForward[6] * b;
		float floatg = (ColorMatrices.firstForward[1] * r + ColorMatrices.firstForward[4] * g) + ColorMatrices.firstForward[7] * b;
		float floatb = (ColorMatrices.firstForward[2] * r + ColorMatrices.firstForward[5] * g) + ColorMatrices.firstForward[8] * b;
		floatr = GsonHelper.cubicRoot(floatr);
		floatg = GsonHelper.cubicRoot(floatg);
		floatb = GsonHelper.cubicRoot(floatb);
		r = (ColorMatrices.secondForward[0] * floatr + ColorMatrices.secondForward[3] * floatg) + ColorMatrices.secondForward[6] * floatb;
		g = (ColorMatrices.secondForward[1] * floatr + ColorMatrices.secondForward[4] * floatg) + ColorMatrices.secondForward[7] * floatb;
		b = (ColorMatrices.secondForward[2] * floatr + ColorMatrices.secondForward[5] * floatg) + ColorMatrices.secondForward[8] * floatb;
		long conversionResult = ColorConverter.convert(r, g, b, a, destination);
		return conversionResult;
	}

	public final String name;
	public final long model;
	public final int id;
}
