/*
 * Applies an update to a held value under the store's lock, and only before initialization
 * finishes. The result is committed and stored only when it differs from the current value.
 */
package unnamed

class SafeDataUpdater(
    val store: Loader,
    val flag: BottomSheetState,
    val initializer: Section3Holder,
    val transform: SectionState3Holder,
) {
    suspend fun updateData(update: FetchSectionsCoroutine): Any? {
        val s = this.store
        s.lock()
        try {
            check(!this.flag.flag) { "InitializerApi.updateData should not be called after initialization is complete." }
            val previous = this.initializer.value
            val updated = update.invoke(previous)
            if (updated != this.initializer.value) {
                this.transform.commit(updated, false)
                this.initializer.value = updated
            }
            return this.initializer.value
        } finally {
            // Unlocking in finally releases the lock even when the check or the update throws.
            s.unlock(null)
        }
    }
}
