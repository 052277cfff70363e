/*
 * Fetches the social commentary of sections or items by id (counts and profile metrics) and hands
 * the result to a callback on the main thread; a failed fetch calls nothing.
 */
package unnamed

import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SectionFetcher {
    private val scope = MainScope()

    fun fetch(ids: List<String>, callback: ActionHandler3) {
        val component = (AppSessionManager.instance.getAppContext().applicationContext as GeneratedComponentManager<*>)
            .generatedComponent() as FlapServiceComponent
        scope.launch {
            val result = runCatching { component.sharePrefs().getCommentary(ids) }.getOrNull()?.dataOrNull()
            if (result != null) callback.invoke(result)
        }
    }
}
