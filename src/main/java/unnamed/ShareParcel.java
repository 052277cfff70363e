/*
 * Mutable share payload that flattens itself into a Parcel, with CREATOR rebuilding it. Every
 * field starts with a non-null default, and extras are filled through putExtra.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ShareParcel implements Parcelable
{
	public final ArrayList items = new ArrayList();
	public String action = "Share";
	public final HashMap extras = new HashMap();
	public String title = "";
	public String text = "";
	public int flags = 0;
	public String subtitle = "";
	public String caption = "";

	public static final Parcelable.Creator CREATOR;

	public final void putExtra(String key, String value)
	{
		this.extras.put(key, value);
	}
	
	// Parcelable
	@Override
	public final int describeContents()
    {
		return 0;
	}
		
	@Override
	public final void writeToParcel(Parcel parcel, int flags) 
	{		
		// The field order is the wire format: five strings, the flags, the items list as a
		// Serializable, then the extras count followed by key and value pairs. The reader behind
		// CREATOR must consume them in exactly this order.
		parcel.writeString(this.action);
		parcel.writeString(this.title);
		parcel.writeString(this.text);
		parcel.writeString(this.subtitle);
		parcel.writeString(this.caption);
		parcel.writeInt(this.flags);
		parcel.writeSerializable(this.items);
		HashMap extras = this.extras;
		// The count prefix tells the reader how many pairs follow. HashMap iteration order is
		// unspecified, so pair order may differ between writes.
		parcel.writeInt(extras.size());
		for (Map.Entry pair : (Set<Map.Entry>) extras.entrySet())
		{
			// putExtra stores only Strings. A non-String put directly into the public map would
			// fail these casts.
			parcel.writeString((String)pair.getKey());
			parcel.writeString((String)pair.getValue());
		}
    }
    
    static 
    {
        CREATOR = new ParcelCreator((byte)22);
    }
}
