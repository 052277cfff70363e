/*
 * Shows the users blocked under two services, "flipboard" and "activity", and queues unblock
 * requests for them when the screen is closed for good. onCreate styles a hidden empty state and
 * shows or updates a loading dialog. It then starts both fetches, each bound to the activity
 * lifecycle, run on the io scheduler and observed on the main thread, and combines their results
 * with zip. blockAdapter is created in onCreate and read again in onPause. Those requests are
 * split by service and tracked through HeimdallrInterceptor.
 */
package flipboard.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AppSessionManager
import unnamed.BlockedUsersAdapter
import unnamed.ClickRouter
import unnamed.CollectionHelpers
import unnamed.DispatchingHandler
import unnamed.ErrorReportingObserver
import unnamed.DrawableLoader
import unnamed.EmptyStateHolder
import unnamed.HeimdallrInterceptor
import unnamed.LifecycleBinder
import unnamed.LoadingDialogRunnable
import unnamed.ProgressDialogFragment
import unnamed.ReportErrorMapper
import unnamed.ResultConsumer
import unnamed.TextIconHelper
import unnamed.ThemeColors
import unnamed.ThemeUtils
import unnamed.ThreadChecks

class ManageBlockedUsersActivity : FlipboardActivity() {
    /**
     * Assigned in onCreate and read by onPause when finishing; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var blockAdapter: BlockedUsersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_blocked_users)
        toolbar2?.setTitle(getText(R.string.blocked_people))
        val emptyListTitle = findViewById<TextView>(R.id.mute_list_empty_title)
        emptyListTitle.setText(R.string.block_list_empty_title)
        val emptyListMessage = findViewById<TextView>(R.id.mute_list_empty_message)
        val listEmptyMessage = getString(R.string.block_list_empty_message)
        val iconMoreVert = DrawableLoader.getDrawable(R.drawable.ic_more_vert, this)
        ThemeUtils.tint(iconMoreVert, ThemeColors.resolveColorAttr(R.attr.textPrimary, this))
        TextIconHelper.setTextWithIcon(emptyListMessage, listEmptyMessage, iconMoreVert)
        val emptyListInfo = findViewById<View>(R.id.mute_list_empty_info)
        emptyListInfo.setOnClickListener(ClickRouter(this, 28.toByte()))
        val emptyStateView = findViewById<View>(R.id.mute_list_empty_root)
        // The empty state starts hidden; the EmptyStateHolder given to the adapter below wraps
        // this same view.
        emptyStateView.visibility = View.GONE

        // Show the loading dialog, or update the message of the one already there
        val loadingMessage = getString(R.string.loading)
        // Dialog state is read and replaced here, so the call must come from the main thread.
        ThreadChecks.assertMainThread("FlipboardActivity:showProgressDialog")
        val currentDialog = progressDialog
        // Reusing the existing fragment avoids stacking a second dialog. Both the fragment's
        // stored message and the shown dialog's text are set, because the nullable cast leaves
        // dialog null when no dialog has been created yet.
        if (currentDialog != null) {
            currentDialog.messageRes = R.string.loading
            val dialog = currentDialog.dialog as ProgressDialog?
            dialog?.setMessage(loadingMessage)
        } else {
            val newDialog = ProgressDialogFragment()
            progressDialog = newDialog
            newDialog.messageRes = R.string.loading
            newDialog.isCancelable = true
            newDialog.indeterminate = true
            // The new fragment is not shown directly; a runnable is kept in progressDialogRunnable
            // and posted with zero delay, so it runs on a later pass of the handler rather than
            // inside onCreate.
            val showRunnable = LoadingDialogRunnable(this, 1.toByte())
            pendingDialogRunnable = showRunnable
            flipboardApp.postDelayed(showRunnable, 0L)
        }

        val listContacts = findViewById<RecyclerView>(R.id.blocked_list)
        blockAdapter = BlockedUsersAdapter(this, EmptyStateHolder(emptyStateView, 0.toByte()))
        listContacts.adapter = blockAdapter
        // The same endpoint serves both lists; only the service argument differs, "flipboard" here
        // and "activity" below.
        val blockedUsers = AppSessionManager.instance.apiClient.service.getBlockedUsers("flipboard")
        val blockedUsersRequests = LifecycleBinder.bind(blockedUsers, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val hiddenUsers = AppSessionManager.instance.apiClient.service.getBlockedUsers("activity")
        val hiddenUsersRequests = LifecycleBinder.bind(hiddenUsers, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // zip pairs the first result of each stream, so nothing reaches the subscriber until both
        // requests have emitted.
        Observable.zip(blockedUsersRequests, hiddenUsersRequests, ReportErrorMapper(this, 12.toByte()))
                .subscribe(ErrorReportingObserver(0.toByte()))
    }

    override fun onPause() {
        super.onPause()
        // Requests go out only when the activity is really ending, not when another screen merely
        // covers it.
        if (isFinishing) {
            val items = blockAdapter.dataSource.items

            val blockedItems = CollectionHelpers.newArrayList(items)
            for (blockedItem in items) {
                if (!blockedItem.isSelected) {
                    blockedItems.add(blockedItem)
                }
            }

            // Splits entries by their user's service. For example, entries for flipboard, activity
            // and flipboard put two ids in this request and one in the "activity" request.
            val userIds = blockedItems.filter { it.user.service == "flipboard" }.map { blockedItem -> blockedItem.user.userID }
            // An empty id list sends no request.
            if (userIds.isNotEmpty()) {
                val badReq = AppSessionManager.instance.apiClient.service.unblockUsers(userIds, "flipboard")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                HeimdallrInterceptor.track(badReq.subscribeWith(ResultConsumer(this, 11.toByte())))
            }
            val hiddenItems = blockedItems.filter { blockedItem -> blockedItem.user.service == "activity" }.map { it.user.userID }
            if (hiddenItems.isNotEmpty()) {
                val badReqHidden = AppSessionManager.instance.apiClient.service.unblockUsers(hiddenItems, "activity")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                HeimdallrInterceptor.track(badReqHidden.subscribeWith(DispatchingHandler(this, 16.toByte())))
            }
        }
    }

    override fun getScreenName(): String = "manage_blocked_users"
}
