/*
 * Parcelable.Creator for the app's parcelables, chosen by kind: 19 rebuilds a Group, 22 a
 * ShareParcel (reading the fields in the order ShareParcel.writeToParcel writes them).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import flipboard.gui.section.Group;
import java.util.Collection;

public final class ParcelCreator implements Parcelable.Creator<Object> {
    /**
     * Kept as an int from the byte it is given; only 19 is tested, so every other kind builds a
     * ShareParcel.
     */
    private final int kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 19) {
            return new Group(parcel);
        }
        ShareParcel share = new ShareParcel();
        share.action = parcel.readString();
        share.title = parcel.readString();
        share.text = parcel.readString();
        share.subtitle = parcel.readString();
        share.caption = parcel.readString();
        share.flags = parcel.readInt();
        Collection<?> items = (Collection<?>) parcel.readSerializable();
        // A null serializable leaves items as the ShareParcel constructor made them; otherwise the
        // read items are appended.
        if (items != null) {
            share.items.addAll(items);
        }
        // A count comes first, then that many key and value string pairs; a count of 0 or below
        // reads none.
        for (int i = parcel.readInt(); i > 0; i--) {
            share.putExtra(parcel.readString(), parcel.readString());
        }
        return share;
    }

    @Override
    public Object[] newArray(int size) {
        // The array type follows createFromParcel's choice, so kind 19 with size 3 gives a
        // Group[3].
        return kind == 19 ? new Group[size] : new ShareParcel[size];
    }
}
