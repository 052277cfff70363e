/*
 * Runs the create-magazine screen. onCreate reads the intent extras, picks a sources, collect or
 * group mode from the magazine type and passes it to applyMode. applyMode stores the mode, shows
 * its flipper page and sets the privacy and title labels. Title edits stream into
 * TitleChangeConsumer, and clicks on the background and the create button go to
 * ActivityClickListener instances. finish is overridden to slide the content out instead of
 * closing, so finishWithoutAnimation is the way to the real finish. confirmDiscardOrFinish either
 * closes at once or asks before discarding, and updateFlipper steps back to the previous mode.
 */
package flipboard.createMagazine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textfield.TextInputLayout
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import flipboard.gui.IconButton
import flipboard.gui.board.TopicPickerCloud
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.ActivityClickListener
import unnamed.AlertBuilder
import unnamed.AnimationEndListener
import unnamed.AppSessionManager
import unnamed.BackPressHandler
import unnamed.BoardCreationHandler
import unnamed.CollectModeType
import unnamed.DeviceUtils
import unnamed.DialogClickHandler
import unnamed.DialogClickListener
import unnamed.DialogUtils
import unnamed.GroupModeType
import unnamed.MagazineType
import unnamed.MagazineVisibility
import unnamed.ModeType
import unnamed.PostedAction
import unnamed.SourcesModeType
import unnamed.StateFlowHolder
import unnamed.StreamMappers
import unnamed.TopicListAdapter
import unnamed.TopicPickerCloudAdapter
import unnamed.TopicSection
import unnamed.TopicSelectionListener
import unnamed.ViewBindings
import unnamed.ViewStreams

class CreateCustomMagazineActivity : FlipboardActivity() {

    @JvmField var addToHome = false
    @JvmField var navFrom: String? = null
    @JvmField var rootTopicId: String? = null
    var titleExtra: String? = null
    var sectionId: String? = null
    /**
     * An extra page added to the flipper on top of the mode pages; updateFlipper removes it and
     * clears this reference.
     */
    var extraFlipperView: View? = null

    val contentSheetView: View by ViewBindings.bindView(R.id.create_magazine_content, this)
    val spaceView: View by ViewBindings.bindView(R.id.create_magazine_space, this)
    val titleInputLayout: TextInputLayout by ViewBindings.bindView(
        R.id.create_magazine_title_input_layout,
        this
    )
    val titleView: EditText by ViewBindings.bindView(
        R.id.create_magazine_title_input,
        this
    )
    val descriptionView: EditText by ViewBindings.bindView(
        R.id.create_magazine_description_input,
        this
    )
    val createButton: IconButton by ViewBindings.bindView(R.id.create_magazine_button, this)
    val privacyTextView: TextView by ViewBindings.bindView(R.id.create_magazine_privacy_text, this)
    val privacyToggle: SwitchCompat by ViewBindings.bindView(R.id.create_magazine_privacy_toggle, this)
    val modeTextView: TextView by ViewBindings.bindView(R.id.create_magazine_mode_text, this)
    /**
     * Changed only through applyMode. The mode's childIndex selects the flipper page, and its
     * previous link is what updateFlipper returns to.
     */
    var mode: ModeType = SourcesModeType()
    val viewFlipper: ViewFlipper by ViewBindings.bindView(
        R.id.create_magazine_view_flipper,
        this
    )
    /**
     * Items picked in the flow; updateFlipper colours the create button by whether this list is
     * empty.
     */
    var selectedItems: List<Any?> = emptyList()

    /**
     * Never calls super.finish, so the activity stays open after this returns. It only starts a
     * 300 ms slide-down of the visible page and of the button, with AnimationEndListener attached
     * to the page animation.
     */
    override fun finish() {
        var view: View
        // Page 0 is the content sheet; on any later page the whole flipper slides out.
        view = if (viewFlipper.displayedChild == 0) {
            contentSheetView
        } else {
            viewFlipper
        }
        view.animate()
            .translationY(view.height.toFloat() + createButton.height)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300L)
            .setListener(AnimationEndListener(this, 4.toByte()))
        createButton.animate()
            .translationY(createButton.height.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300L)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.create_magazine_flow)
        // Back presses go to BackPressHandler instead of the default behaviour.
        onBackPressedDispatcher.addCallback(this, true, BackPressHandler(this, 0.toByte()))
        val intent = intent
        addToHome = intent.getBooleanExtra("add_to_home", false)
        navFrom = intent.getStringExtra("extra_nav_from")
        rootTopicId = intent.getStringExtra("rootTopicId")
        titleExtra = intent.getStringExtra("title")
        sectionId = intent.getStringExtra("extra_section_id")
        val prefillTitle = intent.getStringExtra("extra_prefill_title")
        val prefillVisibility = intent.getStringExtra("extra_prefill_magazine_visibility")
        var booleanValue: Boolean?
        booleanValue = if (prefillVisibility != null) {
            prefillVisibility == MagazineVisibility.privateMagazine.key
        } else {
            null
        }
        // A missing extra reads as 0, which gives sources mode unless 0 matches one of the
        // MagazineType keys.
        val intExtra = intent.getIntExtra("magazine_type", 0)
        val modeType = if (intExtra == MagazineType.Magazine.key) {
            CollectModeType(0, null, null)
        } else if (intExtra == MagazineType.GroupMagazine.key) {
            GroupModeType(0, null, null)
        } else {
            SourcesModeType()
        }
        applyMode(modeType)
        // Without a prefill, the toggle starts checked only in group mode; collect mode with no
        // extra, for example, starts unchecked.
        privacyToggle.isChecked = if (booleanValue != null) booleanValue else mode is GroupModeType
        spaceView.setOnClickListener(ActivityClickListener(this, 0.toByte()))
        val titleChanges = ViewStreams.textChanges(titleView).map(StreamMappers.textMapper)
        val titleConsumer = BoardCreationHandler(this)
        titleChanges.doOnNext(titleConsumer::accept).subscribe()
        if (prefillTitle != null) {
            titleView.setText(prefillTitle)
        }
        titleView.requestFocus()
        // Group mode labels the button for inviting contributors; the other modes show the
        // next-step label.
        createButton.setText(
            if ((mode is GroupModeType)) R.string.invite_contributors_short_button else R.string.next_button
        )
        createButton.setOnClickListener(ActivityClickListener(this, 1.toByte()))
        // Posted to the view's queue, so the action runs after the current setup pass has
        // finished.
        contentSheetView.post(PostedAction(this, 18.toByte()))

        val event = UsageEvent.create(
            UsageEvent.EventAction.tap_create,
            UsageEvent.EventCategory.magazine
        )
        event.set(UsageEvent.CommonEventData.section_id, sectionId)
        event.set(UsageEvent.CommonEventData.target_id, rootTopicId)
        // Records how many magazines the user already has when the screen opens.
        event.set(
            UsageEvent.CommonEventData.number_items,
            AppSessionManager.instance.getCurrentAccount().getMagazines().size
        )
        event.set(UsageEvent.CommonEventData.nav_from, navFrom)
        event.submit()
    }

    override fun getScreenName(): String {
        return "create_custom_magazine"
    }

    /**
     * Closes through the animated finish only when the create button is disabled and the
     * description is null, empty or blank. In every other case a discard prompt appears:
     * confirming goes to DialogClickListener and cancelling to CancelClickListener.
     */
    fun confirmDiscardOrFinish() {
        if (!createButton.isEnabled) {
            val description = descriptionView.text
            if (description.isNullOrBlank()) {
                finish()
                return
            }
        }
        val s = DialogUtils.withTitle(AlertBuilder(this, 0), R.string.magazine_editing_discard_changes_prompt)
        s.setMessage(R.string.magazine_editing_discard_changes_message)
        s.setPositiveButton(
            R.string.verify_email_data_loss_confirm_button,
            DialogClickHandler(this@CreateCustomMagazineActivity, 6.toByte())
        ).setNegativeButton(
            R.string.cancel_button, DialogClickListener(0.toByte())
        ).show()
    }

    fun updateFlipper() {
        // The fade animations are set first so that the page switch made by applyMode below fades
        // in and out.
        viewFlipper.inAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        viewFlipper.outAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val flipperView = extraFlipperView
        if (flipperView != null) {
            viewFlipper.removeView(flipperView)
        }
        extraFlipperView = null
        val modeType = mode
        // When there is no previous mode, the current mode and page stay as they are and only the
        // extra page is removed.
        modeType.previous?.let {
            applyMode(it)
        }
        updateCreateButtonColor(selectedItems.isNotEmpty())
    }

    /**
     * Next in sources mode: the content guide's topics, a titled group per folder as Explore lists
     * them, go on the flipper as extraFlipperView. Picks (kept from an earlier visit of the page)
     * fill selectedItems.
     */
    fun showSources() {
        val picker = TopicPickerCloud(this, null)
        picker.setBackgroundResource(R.color.white)
        picker.topicRowLayoutResId = R.layout.board_related_topic_row
        picker.layoutManager = LinearLayoutManager(this)
        val topics = TopicListAdapter(picker.adapter as TopicPickerCloudAdapter)
        picker.topicPickerList = topics
        picker.onSelectedTopicsChangedListener = object : TopicSelectionListener {
            override fun onTopicsChanged(topics: List<TopicInfo>, changed: TopicInfo) {
                selectedItems = topics
                updateCreateButtonColor(topics.isNotEmpty())
            }
        }
        viewFlipper.addView(picker)
        extraFlipperView = picker
        viewFlipper.displayedChild = viewFlipper.indexOfChild(picker)
        updateCreateButtonColor(selectedItems.isNotEmpty())
        val picked = selectedItems.map { (it as TopicInfo).remoteid }
        DeviceUtils.track(StateFlowHolder.fetch().observeOn(AndroidSchedulers.mainThread()).doOnNext { guide ->
            for (folder in guide.contentGuide.sections.orEmpty()) {
                val section = TopicSection(folder.title)
                folder.sections.orEmpty().filter { it.feedType == "topic" }.mapTo(section.topics) {
                    TopicInfo().apply {
                        remoteid = it.remoteid
                        title = it.title
                        feedType = it.feedType
                        isSelected = remoteid in picked
                    }
                }
                if (section.topics.isNotEmpty()) {
                    topics.sections.add(section)
                    topics.bindSection(section)
                }
            }
        })
    }

    /**
     * The button text is white when b is true and the white_50 colour otherwise.
     */
    fun updateCreateButtonColor(b: Boolean) {
        createButton.setTextColor(getColor(if (b) R.color.white else R.color.white_50))
    }

    /**
     * Only sources mode counts as private: its label says private and the toggle is hidden with
     * INVISIBLE, which still keeps its layout space.
     */
    fun applyMode(modeType: ModeType) {
        val isPrivate = modeType is SourcesModeType
        if (isPrivate) {
            privacyTextView.setText(R.string.magazine_private)
        } else {
            privacyTextView.setText(R.string.make_magazine_private_label)
        }
        mode = modeType
        // childIndex must name an existing child of the flipper.
        viewFlipper.displayedChild = modeType.childIndex
        privacyToggle.visibility = if (isPrivate) View.INVISIBLE else View.VISIBLE
        val modeTitleRes: Int
        modeTitleRes = if (isPrivate) {
            R.string.make_a_magazine_for_specific_sources_title
        } else if (modeType is GroupModeType) {
            R.string.make_a_magazine_for_sharing_in_group_title
        } else {
            R.string.make_a_magazine_for_collecting_title
        }
        modeTextView.setText(modeTitleRes)
    }

    /**
     * Calls the platform finish directly, skipping the animated override above.
     */
    private fun superFinish() {
        super.finish()
    }

    companion object {

        /**
         * Starts the screen for a group magazine (its button reads "Invite contributors") from [activity], for
         * the result home takes (1338): home then opens the new magazine, whose cover invites contributors.
         */
        @JvmStatic
        fun startGroupMagazine(activity: Activity, navFrom: String?) {
            val intent = Intent(activity, CreateCustomMagazineActivity::class.java)
            intent.putExtra("magazine_type", MagazineType.GroupMagazine.key)
            intent.putExtra("extra_nav_from", navFrom)
            activity.startActivityForResult(intent, 1338)
        }

        // Closes the screen without running the exit animation of finish().
        @JvmStatic
        fun finishWithoutAnimation(activity: CreateCustomMagazineActivity) {
            activity.superFinish()
        }
    }
}
