/*
 * Parcelable.Creator of ValidImage: reads the fields back in the order ValidImage.writeToParcel wrote them.
 */
package unnamed

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import com.flipboard.data.models.ValidImage

class ValidImageCreator(private val kind: Int) : Parcelable.Creator<ValidImage> {
    /**
     * Booleans arrive as ints, where any nonzero value reads as true. A missing int array becomes
     * an empty one rather than null. The PointF is read with its own class's loader.
     */
    override fun createFromParcel(parcel: Parcel): ValidImage = ValidImage(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0,
        parcel.createIntArray() ?: intArrayOf(), parcel.readInt() != 0, parcel.readInt() != 0,
        parcel.readParcelable(PointF::class.java.classLoader), parcel.readInt() != 0
    )

    /**
     * The slots start out null, and the caller fills them with the created items.
     */
    override fun newArray(size: Int): Array<ValidImage?> = arrayOfNulls(size)
}
