/*
 * A value object for an ID3 GEOB frame that carries a MIME type, file name, description and raw
 * bytes, with equality and hashing based on content.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * General encapsulated object (GEOB) ID3 frame.
 */
public final class GeobFrame extends Id3Frame {

	public final String mimeType;
	public final String filename;
	public final String description;
	public final byte[] data;

	public GeobFrame(String mimeType, String filename, String description, byte[] data) {
		super("GEOB");
		this.mimeType = mimeType;
		this.filename = filename;
		this.description = description;
		this.data = data;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else {
			// Equal only when the exact class matches and every field matches; mimeType is
			// compared null-tolerantly, and the byte arrays are compared by content.
			return obj != null && GeobFrame.class == obj.getClass() && Objects.equals(this.mimeType, ((GeobFrame) obj).mimeType) && this.filename.equals(((GeobFrame) obj).filename) && this.description.equals(((GeobFrame) obj).description) && Arrays.equals(this.data, ((GeobFrame) obj).data);
		}
	}

	public int hashCode() {
		int hashCode = 527;
		String value = this.mimeType;
		// Starts from 527 and adds mimeType's hash (0 when it is null), then multiplies by 31;
		// filename and description are folded in next through ColorSpaceHelper.hash with the same
		// multiplier.
		hashCode = 31 * (hashCode + (value != null ? value.hashCode() : 0));
		value = this.filename;
		hashCode = ColorSpaceHelper.hash(hashCode, 31, value);
		value = this.description;
		hashCode = ColorSpaceHelper.hash(hashCode, 31, value);
		// The data array's content hash is added last with no further multiply, which keeps it
		// consistent with the by-content comparison in equals.
		hashCode = hashCode + Arrays.hashCode(this.data);
		return hashCode;
	}

	public String toString() {
		StringBuilder builder = new StringBuilder();
		// The data bytes are left out of the text.
		return builder.append(this.id).append(": mimeType=").append(this.mimeType).append(", filename=").append(this.filename).append(", description=").append(this.description).toString();
	}
}
