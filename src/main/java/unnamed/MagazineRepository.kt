/*
 * Loads the magazines a picker offers: the current account's magazines.
 */
package unnamed

import flipboard.model.Magazine

class MagazineRepository {
    suspend fun loadMagazines(): List<Magazine>? = AppSessionManager.instance.currentAccount.getMagazines()
}
