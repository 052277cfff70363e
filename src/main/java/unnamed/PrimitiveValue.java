/*
 * Holds a JSON primitive as the string form of any value, plus a flag saying whether it prints
 * quoted and an optional descriptor that must be inline. Equality and hashing use only the flag
 * and the content, never the descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * JSON primitive holding the string form of a value.
 */
public final class PrimitiveValue extends JsonPrimitiveBase {
	public final boolean isQuoted;

	public final SerialDescriptor descriptor;

	public final String content;

	/**
	 * @param body value whose string form is the content.
	 * @param isQuoted true if the content is quoted when printed.
	 * @param descriptor inline descriptor of the value, if any; must be inline when given.
	 */
	public PrimitiveValue(Object body, boolean isQuoted, SerialDescriptor descriptor) {
		super();
		this.isQuoted = isQuoted;
		this.descriptor = descriptor;
		// body must be non-null, because its toString is taken at once; the Integer 5 becomes the
		// content "5".
		this.content = body.toString();
		// The check runs after the fields are assigned; a non-inline descriptor ends construction
		// through throwIllegalArgument.
		if (descriptor != null && !descriptor.isInline()) {
			ConfigDispatcher.throwIllegalArgument("Failed requirement.");
			throw null;
		}
	}

	@Override
	public final String getContent() {
		return content;
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else {
			return other != null && PrimitiveValue.class == other.getClass() && this.isQuoted == ((PrimitiveValue) other).isQuoted && GsonHelper.equalsNullable(this.content, ((PrimitiveValue) other).content);
		}
	}

	public int hashCode() {
		int result = Boolean.hashCode(this.isQuoted);
		result = 31 * result + this.content.hashCode();
		return result;
	}


	public String toString() {
		// Unquoted content prints as it is, so a number or boolean stays bare; quoted content goes
		// through JsonEscaper.appendQuoted into a fresh builder.
		if(!isQuoted)
		{
			return this.content;
		}
		else {
			StringBuilder stringBuilder = new StringBuilder();

			JsonEscaper.appendQuoted(this.content, stringBuilder);
		

			return stringBuilder.toString();
		}
	}

}
