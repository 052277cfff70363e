/*
 * Parcelable value that binds a scheme UUID, an optional MIME type, a license URL and payload
 * bytes, with value equality and a lazily cached hash. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new qc((byte) 13);
    public final String licenseUrl;
    public final byte[] data;
    public final String mimeType;
    public final UUID uuid;
    /**
     * Zero means not yet computed, so a hash that itself works out to 0 is recomputed on every
     * call.
     */
    public int cachedHashCode;

    /**
     * uuid and licenseUrl must be non-null, because getClass throws otherwise; mimeType and data
     * may be null. The URL is stored after passing through sg6.n.
     */
    public SchemeData(UUID uuid, String mimeType, String licenseUrl, byte[] data) {
        uuid.getClass();
        this.uuid = uuid;
        this.mimeType = mimeType;
        licenseUrl.getClass();
        this.licenseUrl = sg6.n(licenseUrl);
        this.data = data;
    }

    public SchemeData(Parcel parcel) {
        // Rebuilds the UUID from two longs, most significant bits first and then least, matching
        // writeToParcel.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.mimeType = parcel.readString();
        String readString = parcel.readString();
        String str = LogTags.a;
        // The string is stored exactly as read, without the sg6.n step that the other constructor
        // applies.
        this.licenseUrl = readString;
        this.data = parcel.createByteArray();
    }

    public final boolean matchesUuid(UUID uuid) {
        UUID uuid2 = cw0.b;
        // True when this entry's uuid equals cw0.b, or when it equals the requested uuid.
        return uuid2.equals(this.uuid) || uuid.equals(this.uuid);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof SchemeData)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        SchemeData schemeData = (SchemeData) obj;
        return Objects.equals(this.mimeType, schemeData.mimeType) && Objects.equals(this.licenseUrl, schemeData.licenseUrl) && Objects.equals(this.uuid, schemeData.uuid) && Arrays.equals(this.data, schemeData.data);
    }

    public final int hashCode() {
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        String str = this.mimeType;
        // Folds in uuid, mimeType (0 when null), licenseUrl and the array contents with multiplier
        // 31, covering the same fields that equals compares.
        int iD = ColorSpaceHelper.d(((this.uuid.hashCode() * 31) + (str == null ? 0 : str.hashCode())) * 31, 31, this.licenseUrl);
        int iHashCode = Arrays.hashCode(this.data) + iD;
        this.cachedHashCode = iHashCode;
        return iHashCode;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        UUID uuid = this.uuid;
        parcel.writeLong(uuid.getMostSignificantBits());
        parcel.writeLong(uuid.getLeastSignificantBits());
        parcel.writeString(this.mimeType);
        parcel.writeString(this.licenseUrl);
        parcel.writeByteArray(this.data);
    }
}
