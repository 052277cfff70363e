/*
 * Runs a form for filing an issue report with a reporter email, area, issue type, summary,
 * description and an optional screenshot URI taken from the launching intent. onCreate sets the
 * layout first and only then touches the bound views. It fills the reporter field from shared
 * preferences and attaches text watchers and click listeners. It ends by building the issue type
 * dropdown. selectedProject and issueType are mutable state read by setupIssueTypeDropdown, which
 * falls back to BUG whenever the current type is not among those offered.
 */
package flipboard.jira

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import com.google.android.material.textfield.TextInputLayout
import flipboard.activities.FlipboardActivity
import flipboard.app.R
import unnamed.AppComponent
import unnamed.AppSessionManager
import unnamed.AppPreferences
import unnamed.AreaItemClickListener
import unnamed.ContextListener
import unnamed.IssueTypeSelection
import unnamed.KeyboardHideFocusListener
import unnamed.MultiActionCallback
import unnamed.OnItemClickHandler
import unnamed.ProjectType
import unnamed.ReportIssueClickListener
import unnamed.ReportIssueCompanion
import unnamed.ReportIssueComponent
import unnamed.ReportIssueTextWatcher
import unnamed.RequestLogger
import unnamed.Section
import unnamed.bindView
import unnamed.lazyString

class ReportIssueActivity : FlipboardActivity() {
    /**
     * Guards inject() so the request logger is fetched from the component graph at most once, however
     * many times inject() is called.
     */
    var injected = false

    init {
        // Listeners added here run when a context first becomes available, which is before
        // onCreate.
        addOnContextAvailableListener(ContextListener(this, 9))
    }

    companion object {
        @JvmField
        val defaultConfig = ReportIssueCompanion(29)
    }

    /**
     * Reading this before inject() has run throws UninitializedPropertyAccessException.
     */
    lateinit var requestLogger: RequestLogger

    val reporterTextInputLayout: TextInputLayout by bindView(R.id.report_issue_reporter_input_layout, this)

    private val reporterTextView: TextView by bindView(R.id.report_issue_reporter_input, this)

    val areaTextInputLayout: TextInputLayout by bindView(R.id.report_issue_area_input_layout, this)

    private val areaAutoCompleteTextView: AutoCompleteTextView by bindView(R.id.report_issue_area_input, this)

    private val issueTypeAutoCompleteTextView: AutoCompleteTextView by bindView(R.id.report_issue_type_input, this)

    val summaryTextInputLayout: TextInputLayout by bindView(R.id.report_issue_summary_input_layout, this)

    val summaryTextView: TextView by bindView(R.id.report_issue_summary_input, this)

    val descriptionTextInputLayout: TextInputLayout by bindView(R.id.report_issue_description_input_layout, this)

    val descriptionTextView: TextView by bindView(R.id.report_issue_description_input, this)

    private val screenshotImageView: ImageView by bindView(R.id.report_issue_screenshot, this)

    private val backButton: View by bindView(R.id.report_issue_back_button, this)

    private val sendButton: View by bindView(R.id.report_issue_send_button, this)

    val reasonRequired: String by lazyString(R.string.fl_account_reason_required, this)

    val reporterEmailError: String by lazyString(R.string.report_issue_error_reporter_email, this)

    /**
     * Stays null until onCreate looks it up from the section id extra.
     */
    var section: Section? = null

    /**
     * Null until an area is picked, and while null the dropdown offers only BUG and TASK.
     */
    var selectedProject: ProjectType? = null

    /**
     * setupIssueTypeDropdown resets this to BUG when the current value is not in the offered list.
     */
    @JvmField var issueType: IssueTypeSelection = IssueTypeSelection.BUG

    /**
     * Only set when the intent carries a screenshot URI extra.
     */
    var screenshotUri: Uri? = null

    val reporterEmail: String
        get() = reporterTextView.text.toString().trim()

    // Injects dependencies only once
    override fun inject() {
        if (!injected) {
            injected = true
            // Resolves the component generated for this activity and pulls the request logger
            // from its singleton component's provider.
            requestLogger = (generatedComponent() as ReportIssueComponent as AppComponent)
                .serviceFactory.requestLoggerProvider.get() as RequestLogger
        }
    }

    /**
     * Left empty so that the report screen never captures and reports itself.
     */
    override fun captureScreenshotAndReport(section: Section?, items: List<*>?) {}

    /**
     * Rebuilds the issue type choices from selectedProject, keeps issueType valid for them, shows
     * it, and wires the adapter and click handler.
     */
    fun setupIssueTypeDropdown() {
        val defaultType = IssueTypeSelection.BUG
        // Feature requests are only offered for this project
        val types = if (selectedProject?.projectId == "13570") {
            listOf(defaultType, IssueTypeSelection.FEATURE, IssueTypeSelection.TASK)
        } else {
            listOf(defaultType, IssueTypeSelection.TASK)
        }
        // For example, if issueType is FEATURE and the project is not the matching one, types is
        // [BUG, TASK], so issueType becomes BUG and its display name is shown.
        if (!types.contains(issueType)) {
            issueType = defaultType
        }
        val issueTypeView = issueTypeAutoCompleteTextView
        issueTypeView.setText(issueType.displayName)
        // Display names follow the order of types, and the same list goes to OnItemClickHandler.
        issueTypeView.setAdapter(
            ArrayAdapter(this, R.layout.report_issue_dropdown_item, types.map { it.displayName })
        )
        issueTypeView.onItemClickListener = OnItemClickHandler(this, types, 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backSwipeEnabled = false
        section = AppSessionManager.instance.getCurrentAccount()
            .findSectionByRemoteId(intent.getStringExtra("extra_current_section_id"))
        // Must come before every bound view below is accessed.
        setContentView(R.layout.report_issue_activity)

        backButton.setOnClickListener(ReportIssueClickListener(this, 0))

        val reporterView = reporterTextView
        // With no saved email the default is null, and a TextView shows null text as empty.
        reporterView.text = AppPreferences.get().getString("pref_key_reporter_email", null)
        reporterView.addTextChangedListener(ReportIssueTextWatcher(this, 0))

        val areaView = areaAutoCompleteTextView
        areaView.setAdapter(
            ArrayAdapter(this, R.layout.report_issue_dropdown_item, ProjectType.entries.map { it.displayName })
        )
        areaView.onItemClickListener = AreaItemClickListener(this)
        // An input type of 0 (TYPE_NULL) blocks typing, so the field can only be filled by picking
        // from the list.
        areaView.inputType = 0
        areaView.onFocusChangeListener = KeyboardHideFocusListener(areaView, 0)

        val issueTypeView = issueTypeAutoCompleteTextView
        issueTypeView.inputType = 0
        issueTypeView.onFocusChangeListener = KeyboardHideFocusListener(issueTypeView, 1)

        // On a fresh create selectedProject is still null here, so the initial choices are BUG and
        // TASK.
        setupIssueTypeDropdown()

        summaryTextView.addTextChangedListener(ReportIssueTextWatcher(this, 1))

        descriptionTextView.addTextChangedListener(ReportIssueTextWatcher(this, 2))

        // Returns null when the extra is absent, in which case the screenshot view is left
        // untouched.
        val uri = IntentCompat.getParcelableExtra(intent, "extra_screenshot_uri", Uri::class.java)
        if (uri != null) {
            screenshotUri = uri
            screenshotImageView.setImageURI(uri)
        }

        sendButton.setOnClickListener(ReportIssueClickListener(this, 1))

        // Tied to this activity's lifecycle and enabled from the start, so it is removed
        // automatically when the activity is destroyed.
        val backCallback = MultiActionCallback(this, 25)
        onBackPressedDispatcher.addCallback(this, true) { backCallback(this) }
    }

    override fun getScreenName(): String = "report_issue"
}
