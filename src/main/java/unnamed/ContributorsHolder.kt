/*
 * State of one open contributors sheet of a community group: its views and pager adapter, and for
 * the editors (experts) and members lists the next page key and whether a page is loading.
 */
package unnamed

import android.view.View
import android.widget.TextView
import flipboard.activities.FlipboardActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class ContributorsHolder {
    @JvmField var activity: FlipboardActivity? = null
    @JvmField var section: Section? = null
    @JvmField var rootView: View? = null
    @JvmField var descriptionView: TextView? = null
    @JvmField var pagerAdapter: CommunityPagerAdapter? = null
    @JvmField var editorsLoading = AtomicBoolean(false)
    @JvmField var membersLoading = AtomicBoolean(false)
    @JvmField var editorsPageKey: String? = null
    @JvmField var membersPageKey: String? = null

    fun loadEditors(joinTarget: String, pageKey: String?) =
        load(joinTarget, pageKey, editorsLoading, pagerAdapter!!.viewRecycler as ExpertsAdapter) { editorsPageKey = it }

    fun loadMembers(joinTarget: String, pageKey: String?) =
        load(joinTarget, pageKey, membersLoading, pagerAdapter!!.pageList as ExpertsAdapter) { membersPageKey = it }

    /** Fetches one page unless one is already loading, adds it to the list and keeps the next key. */
    private fun load(joinTarget: String, pageKey: String?, loading: AtomicBoolean, adapter: ExpertsAdapter, nextKey: (String?) -> Unit) {
        if (!loading.compareAndSet(false, true)) return
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).getGroupMembers(joinTarget, adapter.filter, pageKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                nextKey(it.pageKey)
                adapter.addPage(it.contributors, it.pageKey)
            }
            .doFinally { loading.set(false) })
    }
}
