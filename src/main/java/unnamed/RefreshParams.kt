/*
 * What a refresh is run with: the listener told of it, the repository, whether to show progress
 * and whether to force it (RefreshCoroutine gives no source).
 */
package unnamed

class RefreshParams(
    @JvmField val source: Any?,
    @JvmField val listener: ActionHandler3,
    @JvmField val repository: Repository,
    @JvmField val showProgress: Boolean,
    @JvmField val forceRefresh: Boolean
)
