/*
 * Shows a list of recommended topics on first launch and lets the user pick at least three before
 * continuing. onCreate may start a login flow, then builds the list adapter, wires the continue
 * and login buttons, binds the legal text and submits an enter usage event. Each onStart reloads
 * the recommended boards into the adapter: the loading item is marked as LOADING first, the
 * request runs on the io scheduler, and results are handled on the main thread. The selection
 * lives in the view model from viewModelLazy, which updateContinueButton and submitExitEvent both
 * read.
 */
package flipboard.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import flipboard.app.R
import flipboard.gui.IconButton
import flipboard.toolbox.usage.UsageEvent

import unnamed.ActionState
import unnamed.AppEvent
import unnamed.TaskDispatcher
import unnamed.ContextReadyListener
import unnamed.FlipboardLoginTracker
import unnamed.AppSessionManager
import unnamed.ItemFilter2
import unnamed.LazyValue
import unnamed.AppUtils
import unnamed.ListFactory
import unnamed.ListLoadState
import unnamed.ClickHandler
import unnamed.MainThread
import unnamed.ModelInitializer
import unnamed.MultiRoleAdapter3
import unnamed.MultiTypeFeedAdapter
import unnamed.MultiTypeHolder
import unnamed.ObservableFactory
import unnamed.PickerAction
import unnamed.ValueMapState
import unnamed.RxActions
import unnamed.SchedulerHolder
import unnamed.TopicPickerModel
import unnamed.onDone
import unnamed.peek

open class TopicPickerActivity : FlipboardActivity() {

    /**
     * The listener is registered in the constructor, so it is in place before the context becomes
     * available.
     */
    init {
        injected = false
        addOnContextAvailableListener(ContextReadyListener(this, 11))
    }

    private val loginButton: View by ListFactory.bindView(R.id.topic_picker_login_button, this)
    val continueButton: IconButton by ListFactory.bindView(R.id.topic_picker_continue_button, this)
    private val legalInfoTextView: TextView by ListFactory.bindView(R.id.topic_picker_tos_and_privacy_policy, this)
    val retryButton: View by ListFactory.bindView(R.id.topic_picker_retry_button, this)

    val brandRedColor = ListFactory.color(R.color.brand_red, this)
    val brandRedTransparentColor = ListFactory.color(R.color.brand_red_50, this)

    /**
     * Created on first access. It serves both getViewModel and propertyDelegate, so both return
     * the same model.
     */
    val viewModelLazy = LazyValue(ModelInitializer(this, 29))
    /**
     * This same origin value is used for the login flow, the legal text and every usage event.
     */
    val navFrom: String = "firstlaunch"
    val usageCategory = LazyValue(TaskDispatcher(this, 25))
    val topicClickListener = PickerAction(this, 0)

    /**
     * Assigned in onCreate, before onStart hands it to loadBoards.
     */
    lateinit var topicPickerAdapter: MultiTypeFeedAdapter

    fun getViewModel(): TopicPickerModel {
        return viewModelLazy.value as TopicPickerModel
    }

    override fun createViewModel(): ValueMapState {
        return getViewModel()
    }

    override fun getScreenName(): String {
        return "topic_picker"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val needsLogin = FlipboardLoginTracker.needsLogin()
        val navFrom = this.navFrom
        // The login flow is started, but the rest of setup still runs, so the picker is built
        // underneath it.
        if (needsLogin) {
            AppEvent.startLogin(
                AccountLoginActivity.Companion,
                this, navFrom, null, true, true, false, 123,
                ClickHandler(navFrom, this, 5)
            )
        }
        backSwipeEnabled = false

        setContentView(R.layout.topic_picker)
        topicPickerAdapter = MultiTypeFeedAdapter(this)
        findViewById<RecyclerView>(R.id.topic_picker_list).apply {
            layoutManager = LinearLayoutManager(this@TopicPickerActivity)
            adapter = topicPickerAdapter
        }
        // Sets the button from the current selection, which starts empty for a fresh model.
        updateContinueButton()
        continueButton.setOnClickListener(PickerAction(this@TopicPickerActivity, 1))
        loginButton.setOnClickListener(PickerAction(this@TopicPickerActivity, 2))
        AppUtils.bindTermsText(legalInfoTextView, navFrom)

        UsageEvent.create(UsageEvent.EventAction.enter, usageCategory.value as UsageEvent.EventCategory)
            .apply {
                set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.category_selector)
                set(UsageEvent.CommonEventData.nav_from, navFrom)
            }
            .submit()
    }

    override fun onStart() {
        super.onStart()
        // Boards are fetched again every time the activity starts, without the refresh flag.
        loadBoards(topicPickerAdapter, false)
    }

    fun loadBoards(adapter: MultiTypeFeedAdapter, refresh: Boolean) {
        // Hides retry and shows the loading state before the request, so a retry starts from a
        // clean loading view.
        retryButton.visibility = View.GONE
        val loadingItem = adapter.loadingItem as ActionState
        loadingItem.state = ListLoadState.LOADING
        adapter.refreshLoadingItem()

        val rx = AppSessionManager.instance.flapClient().api().getRecommendedBoards()
            .subscribeOn(SchedulerHolder.io)
            .observeOn(MainThread.scheduler())
            .map(ItemFilter2.mapper)
            .observeOn(MainThread.scheduler())
            .peek(
                MultiRoleAdapter3(this, adapter, 10),
                RxActions.emptyConsumer,
                RxActions.emptyAction,
                RxActions.emptyAction
            )
            .onDone(MultiTypeHolder(adapter, this, refresh, 15))
        ObservableFactory.subscribe(rx)
    }

    fun submitExitEvent(isExistingUser: Boolean) {
        // A true argument reports an existing user; false reports an unknown method.
        val origin = if (isExistingUser) UsageEvent.MethodEventData.existing_user else UsageEvent.MethodEventData.unknown

        // Reports the number of topics shown and the number selected as tap_count. success is
        // always 1.
        UsageEvent.create(UsageEvent.EventAction.exit, usageCategory.value as UsageEvent.EventCategory).apply {
            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.category_selector)
            set(UsageEvent.CommonEventData.method, origin)
            set(UsageEvent.CommonEventData.number_items, getViewModel().items.size)
            set(UsageEvent.CommonEventData.tap_count, getViewModel().selected.size)
            set(UsageEvent.CommonEventData.nav_from, navFrom)
            set(UsageEvent.CommonEventData.success, 1)
        }.submit()
    }

    // At least three topics have to be picked before continuing.
    fun updateContinueButton() {
        // Example: with 0 selected, the button reads "choose at least 3"; with 1 selected, it asks
        // for 2 more; at 3 or more, it shows the continue text, becomes enabled and uses the full
        // brand red.
        if (getViewModel().selected.size < 3) {
            if (getViewModel().selected.size == 0) {
                continueButton.setText(getString(R.string.choose_at_least_n_to_continue, 3))
            } else {
                continueButton.setText(getString(R.string.choose_n_more_to_continue, 3 - getViewModel().selected.size))
            }
            continueButton.setBackgroundTintColor((brandRedTransparentColor.value as Number).toInt())
            continueButton.isEnabled = false
            return
        }
        continueButton.setText(R.string.continue_button)
        continueButton.isEnabled = true
        continueButton.setBackgroundTintColor((brandRedColor.value as Number).toInt())
    }

    companion object
}
