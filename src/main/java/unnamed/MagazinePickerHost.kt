/*
 * A magazine picker whose magazines MagazineLoadTask (kind 2) reloads: its repository, the state
 * holding the magazines shown, and the call made on Main once they are loaded.
 */
package unnamed

import flipboard.model.Magazine

interface MagazinePickerHost {
    val magazineRepository: MagazineRepository
    val magazineState: MutableList<Magazine>

    fun onMagazinesLoaded()
}
