/*
 * Parcelable key that wraps a single int index. Equality and hash depend only on that index.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyIndexKey implements Parcelable {
    /**
     * Reading back goes through this creator with kind 11. writeToParcel writes exactly one int,
     * so that is all a parcel holds for a key.
     */
    public static final Parcelable.Creator<LazyIndexKey> CREATOR = new LazyIndexKeyCreator((byte) 11);
    public final int index;

    public LazyIndexKey(int i) {
        this.index = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyIndexKey)) {
            return false;
        }
        return this.index == ((LazyIndexKey) obj).index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return StringUtils2.format(this.index, "DefaultLazyKey(index=", ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
    }
}
