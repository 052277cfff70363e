/*
 * Fetches the social commentary of sections or items by id (counts and profile metrics) and hands
 * the result to a callback on the main thread; a failed fetch calls nothing.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SectionFetcher {
    fun fetch(ids: List<String>, callback: ActionHandler3) {
        AppSessionManager.instance.getApiClient().getContentApi().fetchCommentary(ids)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.invoke(it) }, { })
    }
}
