/*
 * Builds a suspend task that hands a view over the store's current data to each queued init
 * callback and drops the queue afterwards. It reports a zero hash when the resulting data is null.
 */
package unnamed

/**
 * Reads the current data, hands it to every pending init task, marks initialization as complete
 * under the update lock and returns the data together with its hash and version.
 */
fun initDataTask(store: o82, initializer: zt8): suspend () -> a72 = {
    val updateLock: eo6 = go6()
    val initializationComplete = w28()
    val currentData = a38()
    currentData.a = store.h(true).b
    val api = x72(updateLock, initializationComplete, currentData, store)
    initializer.d?.forEach { it(api) }
    initializer.d = null
    updateLock.a()
    try {
        initializationComplete.a = true
    } finally {
        updateLock.c(null)
    }
    val data = currentData.a
    val hash = data?.hashCode() ?: 0
    val version = store.c().d()
    a72(hash, version, data)
}
