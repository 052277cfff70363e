/*
 * Shows a first-launch proposal to follow one account. The account is described by launch
 * parameters that the view model's branchLoader reads from this activity. Without parameters, it
 * reports an error and returns RESULT_CANCELED with a "branch_failure" extra. Otherwise it hides
 * the loading view and fills the name, proposition text and avatar. It also wires the follow and
 * skip buttons and submits an enter usage event. inject casts the component once, guarded
 * by launched.
 */
package flipboard.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent
import unnamed.AppUtils
import unnamed.BranchClickListener
import unnamed.ContextListener
import unnamed.ErrorReporter2
import unnamed.ImageLoader
import unnamed.RecommendedFollowComponent
import unnamed.BranchLinkViewModel

class RecommendedFollowActivity : FlipboardActivity() {
    lateinit var loadingView: View
    lateinit var userTitleView: TextView
    lateinit var followPropositionView: TextView
    lateinit var skipButton: View
    lateinit var followButton: View
    lateinit var avatarView: ImageView

    /**
     * Ensures the component cast in inject runs at most once per instance.
     */
    private var launched = false

    init {
        // Registered in the initializer, so the listener is in place before a context becomes
        // available.
        addOnContextAvailableListener(ContextListener(this, 8.toByte()))
    }

    private val viewModel: BranchLinkViewModel by viewModels()

    /**
     * Resolved lazily from a dimension resource; only the letter avatar uses it.
     */
    private val avatarSize: Int by lazy { resources.getDimensionPixelSize(R.dimen.profile_avatar_size) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommended_follow_activity)

        loadingView = findViewById(R.id.recommended_follow_activity_is_loading_view)
        userTitleView = findViewById<View>(R.id.recommended_follow_activity_name_view) as TextView
        avatarView = findViewById<View>(R.id.recommended_follow_activity_avatar_view) as ImageView
        followPropositionView = findViewById<View>(R.id.recommended_follow_activity_proposition_view) as TextView
        skipButton = findViewById(R.id.recommended_follow_activity_skip_view)
        followButton = findViewById(R.id.recommended_follow_activity_follow_button)

        val launchParams = viewModel.branchLoader.getReferringParams(this)
        if (launchParams == null) {
            val error = IllegalStateException("No branch properties given to open recommended follow activity")
            ErrorReporter2.report(null, error)
            error.printStackTrace()
            val intent = Intent()
            intent.putExtra("branch_failure", true)
            setResult(RESULT_CANCELED, intent)
            finish()
            // Returning here keeps the views below from being filled on an activity that is
            // finishing.
            return
        }
        val title = launchParams.title

        loadingView.visibility = View.GONE
        followButton.visibility = View.VISIBLE
        skipButton.visibility = View.VISIBLE

        val brandLogoUrl = launchParams.brandLogoUrl
        // Takes the text before the first space. "Jane Doe" gives "Jane", a title without spaces
        // gives the whole title, and an empty title gives "".
        val firstKnownWord = title.split(" ").first()
        userTitleView.text = title
        // The first word fills the format's first placeholder and the referrer name fills the
        // second, in that order.
        followPropositionView.text = String.format(
                getString(R.string.recommended_follow_proposition),
                firstKnownWord,
                launchParams.referrerName
        )
        // Without a logo URL, a letter avatar sized to avatarSize is built from the first word
        // instead of loading an image.
        if (brandLogoUrl == null) {
            val createLetterAvatar = AppUtils.createLetterAvatar(this, avatarSize, firstKnownWord)
            avatarView.setImageDrawable(createLetterAvatar)
        } else {
            ImageLoader.load(this).apply {
                fallbackUrl = brandLogoUrl
                setResize(0, -1)
                loadInto(avatarView)
            }
        }

        // Both buttons use the same listener class and launch parameters; only the byte argument
        // differs.
        followButton.setOnClickListener(BranchClickListener(this, launchParams, 0.toByte()))
        skipButton.setOnClickListener(BranchClickListener(this, launchParams, 1.toByte()))

        val event = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.branch_firstlaunch)
        event.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.recommended_follow)
        event.set(UsageEvent.CommonEventData.nav_from, "firstlaunch")
        event.submit()
    }

    override fun inject() {
        if (!launched) {
            launched = true
            // The result is discarded; the cast throws ClassCastException if the component is not
            // a RecommendedFollowComponent.
            generatedComponent() as RecommendedFollowComponent
        }
    }

    override fun getScreenName(): String = "recommended_follow_on_first_launch_activity"
}
