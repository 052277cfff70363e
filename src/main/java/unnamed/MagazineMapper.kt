/*
 * Turns the server's magazines into the app's data-layer Magazine (DefaultValueProvider kinds 9 and 10).
 */
package unnamed

import com.flipboard.data.models.Magazine

object MagazineMapper {
    /** Null for a magazine without a remote id. */
    @JvmStatic
    fun toDataModel(magazine: flipboard.model.Magazine): Magazine? {
        val remoteId = magazine.remoteid ?: return null
        return Magazine(remoteId, magazine.title.orEmpty(), magazine.magazineTarget ?: remoteId, !magazine.isMagazineVisible, isDefault = magazine.isDummyMagazine)
    }
}
