/*
 * Lets the user edit the display name, username, bio and private flag of the "flipboard" account.
 * onCreate binds the edit_profile views, fills them from that account's user service and attaches
 * text watchers, click and toggle listeners that are built with this activity and an integer code.
 * updateSaveButtonState checks the name, then the bio, then the username input, shows an error on
 * the first field that fails, and enables the save button only when every check passes. The checks
 * read the name and bio limits from integer resources, and only when they are first needed.
 */
package flipboard.activities

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import flipboard.app.R
import flipboard.gui.UsernameTextInput
import unnamed.AppSessionManager
import unnamed.AudioRoutingMonitor
import unnamed.EditProfileAction
import unnamed.EditProfileClickListener
import unnamed.EditProfileTextWatcher
import unnamed.LazyValue
import unnamed.LengthLimitProvider
import unnamed.PrivateToggleListener
import unnamed.StringUtils2
import unnamed.ThemeUtils
import unnamed.ViewBindings

class EditProfileActivity : FlipboardActivity() {
    /**
     * These properties come from ViewBindings.bindView by view id and refer to views of the
     * edit_profile layout, so they are first used after setContentView in onCreate.
     */
    val nameEditText: EditText by ViewBindings.bindView(R.id.edit_profile_name_edit_text, this)
    val usernameEditText: EditText by ViewBindings.bindView(R.id.edit_profile_username_edit_text, this)
    val bioEditText: EditText by ViewBindings.bindView(R.id.edit_profile_bio_edit_text, this)
    private val nameTextInput: TextInputLayout by ViewBindings.bindView(R.id.edit_profile_name_text_input, this)
    private val usernameTextInput: UsernameTextInput by ViewBindings.bindView(R.id.edit_profile_username_text_input, this)
    private val bioTextInput: TextInputLayout by ViewBindings.bindView(R.id.edit_profile_bio_text_input, this)
    val privateToggleContainer: View by ViewBindings.bindView(R.id.edit_profile_toggle_private_container, this)
    val privateToggleSwitch: CompoundButton by ViewBindings.bindView(R.id.edit_profile_toggle_private, this)
    private val actionBarButton: TextView by ViewBindings.bindView(R.id.edit_profile_save_button, this)

    /**
     * Built in onCreate from the avatar image and its subtitle, and stays null if the activity
     * finishes before that point.
     */
    var avatarController: AudioRoutingMonitor? = null

    override fun getScreenName(): String = "account_update"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, no layout is set and nothing
        // is bound.
        if (isFinishing) return
        setContentView(R.layout.edit_profile)

        // The listeners are attached before the account check, so they are in place even when the
        // activity finishes right after it.
        privateToggleSwitch.setOnCheckedChangeListener(PrivateToggleListener(this, 1))

        actionBarButton.setOnClickListener(EditProfileClickListener(this, 0))
        privateToggleContainer.setOnClickListener(EditProfileClickListener(this, 1))

        // Without a "flipboard" account there is no user to edit, so the activity finishes and the
        // fields stay empty.
        val account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
        if (account == null) {
            finish()
            return
        }
        val user = account.userService

        val subtitle: TextView = findViewById(R.id.edit_profile_avatar_subtitle)
        val paint = subtitle.paint
        // Sets the underline flag on the subtitle's Paint so its text draws underlined.
        paint?.isUnderlineText = true
        val avatar: ImageView = findViewById(R.id.edit_profile_avatar)
        avatarController = AudioRoutingMonitor(this, avatar, subtitle)

        nameEditText.setText(user.name)
        nameEditText.addTextChangedListener(EditProfileTextWatcher(this, 0))

        // The username field gets no text watcher. Its state reaches this activity through the
        // callback set on usernameTextInput and through hasValidInput.
        usernameEditText.setText(user.screenname)

        usernameTextInput.onStateChanged = { EditProfileAction(this, 0).invoke() }

        bioEditText.setText(user.description)
        bioEditText.addTextChangedListener(EditProfileTextWatcher(this, 1))

        // The check-change listener was attached earlier, so when this assignment changes the
        // state of CompoundButton it also fires PrivateToggleListener.
        privateToggleSwitch.isChecked = AppSessionManager.instance.getCurrentAccount().isPrivate

        findViewById<View>(R.id.edit_profile_more).setOnClickListener(EditProfileClickListener(this, 2))
    }

    /**
     * Each limit is read from its integer resource on first access. The value comes back untyped,
     * so it is cast to Number where it is used.
     */
    private val nameLengthLimit = LazyValue(LengthLimitProvider(this, R.integer.user_full_name_max_length, 1))
    private val bioLengthLimit = LazyValue(LengthLimitProvider(this, R.integer.user_bio_max_length, 1))

    fun updateSaveButtonState() {
        val nameLength = nameEditText.text.length
        // The checks stop at the first failure, and any field after it keeps its earlier error.
        // For example, if the name limit were 50, a 51-character name gets the too-long error and
        // the bio error is left as it was.
        val isValid = when {
            nameLength == 0 -> {
                nameTextInput.error = getString(R.string.fl_account_reason_required)
                false
            }
            nameLength > (nameLengthLimit.value as Number).toInt() -> {
                nameTextInput.error = getString(R.string.fl_account_reason_too_long)
                false
            }
            else -> {
                nameTextInput.error = null
                val bioLength = bioEditText.text.length
                val bioLimit = (bioLengthLimit.value as Number).toInt()
                when {
                    bioLength > bioLimit -> {
                        bioTextInput.error = getString(R.string.fl_account_reason_too_long)
                        false
                    }
                    else -> {
                        bioTextInput.error = null
                        // Once the name and bio pass, the result depends only on whether
                        // UsernameTextInput currently reports valid input.
                        usernameTextInput.hasValidInput
                    }
                }
            }
        }
        // An enabled button uses the theme's textPrimary color and a disabled one uses
        // text_lightgray.
        actionBarButton.isEnabled = isValid
        actionBarButton.setTextColor(if (isValid) ThemeUtils.getThemeColor(R.attr.textPrimary, this) else getColor(R.color.text_lightgray))
    }

}
