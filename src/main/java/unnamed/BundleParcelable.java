/*
 * Wraps a Bundle as a safe-parcelable object whose only written field is that bundle, under field
 * id 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BundleParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new SafeParcelCreator((byte) 20);
    public ValueMap data;
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false means a null bundle writes nothing for field 2 rather than an explicit
        // null entry.
        SafeParcelWriter.writeBundle(parcel, 2, this.bundle, false);
        // Back-fills the total size at the offset returned by beginObjectHeader, so these two
        // calls must bracket every field write.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
