/*
 * Loads the magazines a picker offers: the current account's magazines.
 */
package unnamed

import flipboard.model.Magazine

class MagazineRepository {
    suspend fun loadMagazines(): List<Magazine>? = AppSessionManager.instance.currentAccount.getMagazines()

    /** The magazine with this section id among the current account's magazines, if it is one of them. */
    suspend fun loadProfile(remoteId: String): Magazine? = AppSessionManager.instance.currentAccount.findMagazineByRemoteId(remoteId)
}
