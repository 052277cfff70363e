/*
 * Stream info of a transport-stream program (variant 6): the language in primary, the audio
 * type in number, the descriptor entries in secondary and the raw descriptor bytes in tertiary.
 * The other roles the original build merged in are in SearchResultHandlerLibraryKinds.
 */
package unnamed

import android.graphics.Bitmap
import android.os.HandlerThread
import flipboard.model.toValidItem
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import java.util.Collections

class SearchResultHandler {

    // Selects which of the roles below this instance plays; the other fields are read according to it.
    @JvmField
    var variant: Byte

    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any?

    @JvmField
    var tertiary: Any?

    @JvmField
    var number: Int

    constructor(flags: Int, name: String?, number: Int, list: ArrayList<*>?, data: ByteArray?) {
        variant = 6
        primary = name
        this.number = number
        // A null list becomes the shared empty list; otherwise the caller's list is wrapped in a
        // read-only view that still shows later changes to the original.
        secondary = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
        tertiary = data
    }
}
