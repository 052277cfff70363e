/*
 * Builds the form for joining a community group. It inflates the layout, fills the title and
 * description with the group's display title, pre-fills name and bio from the flipboard account,
 * and sets up an avatar picker. Edits to either text field go to one shared watcher, and
 * refreshJoinButton() decides whether the join button is enabled. Clicks go to a listener that
 * receives this view and referredBy.
 */
package unnamed;

import flipboard.service.Account;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.IconButton;
import flipboard.model.UserService;

public final class CommunityGroupJoinView {
    /**
     * Holds the avatar choice; the join button enables only once its value is a non-null String.
     */
    public final AudioRoutingMonitor avatarController;
    public final FlipboardActivity activity;
    public final JoinPromptAction callback;
    /**
     * Limits are read from integer resources and compared against the trimmed text length.
     */
    public final int fullNameMaxLength;
    public final int bioMaxLength;
    public final Section group;
    public final IconButton joinButton;
    public final View view;
    public final EditText fullNameEditText;
    public final TextInputLayout fullNameInputLayout;
    public final EditText bioEditText;
    public final TextInputLayout bioInputLayout;

    public CommunityGroupJoinView(FlipboardActivity flipboardActivity, Section group, String referredBy, JoinPromptAction callback) {
        this.activity = flipboardActivity;
        this.group = group;
        this.callback = callback;
        // Inflated without a parent, so the caller must add view to a container for it to appear.
        this.view = LayoutInflater.from(flipboardActivity).inflate(R.layout.community_group_join_view, null);
        TextView titleView = (TextView) this.view.findViewById(R.id.community_group_join_title);
        TextView descriptionView = (TextView) this.view.findViewById(R.id.community_group_join_description);
        ImageView avatarView = (ImageView) this.view.findViewById(R.id.community_group_join_avatar);
        this.fullNameInputLayout = (TextInputLayout) this.view.findViewById(R.id.community_group_join_full_name_text_input);
        this.fullNameEditText = (EditText) this.view.findViewById(R.id.community_group_join_full_name_edit_text);
        this.bioInputLayout = (TextInputLayout) this.view.findViewById(R.id.community_group_join_bio_text_input);
        this.bioEditText = (EditText) this.view.findViewById(R.id.community_group_join_bio_edit_text);
        this.joinButton = (IconButton) this.view.findViewById(R.id.community_group_join_button);
        this.avatarController = new AudioRoutingMonitor(flipboardActivity, avatarView, null);
        this.avatarController.callback = new EmitterWrapper(this, (byte) 27);
        this.fullNameMaxLength = flipboardActivity.getResources().getInteger(R.integer.user_full_name_max_length);
        this.bioMaxLength = flipboardActivity.getResources().getInteger(R.integer.user_bio_max_length);
        titleView.setText(String.format(flipboardActivity.getResources().getString(R.string.community_group_join_welcome_title), group.getTitleForDisplay()));
        descriptionView.setText(String.format(flipboardActivity.getResources().getString(R.string.community_group_join_welcome_description), group.getTitleForDisplay()));
        ValidationWatcher validationWatcher = new ValidationWatcher(this, (byte) 2);
        // The lookup can return null when no flipboard account exists. In that case both fields
        // start empty, because setText(null) shows no text.
        Account account = StringUtils2.findAccount(AppSessionManager.instance, "flipboard");
        this.fullNameEditText.setText(account != null ? account.userService.getName() : null);
        // Each listener is added after its field's setText, so the watcher never sees the
        // pre-fill. The explicit refreshJoinButton() call below sets the starting state instead.
        this.fullNameEditText.addTextChangedListener(validationWatcher);
        String description = null;
        if (account != null) {
            UserService userService = account.userService;
            if (userService != null) {
                description = userService.getDescription();
            }
        }
        this.bioEditText.setText(description);
        this.bioEditText.addTextChangedListener(validationWatcher);
        refreshJoinButton();
        this.joinButton.setOnClickListener(new ViewClickHandler(this, referredBy, (byte) 4));
    }

    // Validates the inputs, shows errors and enables the join button only when everything is valid
    public final void refreshJoinButton() {
        boolean isEnabled;
        Editable fullName = this.fullNameEditText.getText();
        // Length is measured after trimming, so input of only spaces counts as empty and gets the
        // required error. For example, with a limit of 50, a name that is still 51 characters
        // after trimming gets the too-long error.
        int fullNameLength = kotlin.text.StringsKt.trim(fullName).length();
        if (fullNameLength == 0) {
            this.fullNameInputLayout.setError(this.activity.getResources().getString(R.string.fl_account_reason_required));
            isEnabled = false;
        } else if (fullNameLength > this.fullNameMaxLength) {
            this.fullNameInputLayout.setError(this.activity.getResources().getString(R.string.fl_account_reason_too_long));
            isEnabled = false;
        } else {
            // The bio is checked only after the name passes, so the first failing field decides
            // the result. While the name is invalid, the bio's error text is left as it was.
            this.fullNameInputLayout.setError(null);
            Editable bio = this.bioEditText.getText();
            int bioLength = kotlin.text.StringsKt.trim(bio).length();
            if (bioLength == 0) {
                this.bioInputLayout.setError(this.activity.getResources().getString(R.string.fl_account_reason_required));
                isEnabled = false;
            } else if (bioLength > this.bioMaxLength) {
                this.bioInputLayout.setError(this.activity.getResources().getString(R.string.fl_account_reason_too_long));
                isEnabled = false;
            } else {
                this.bioInputLayout.setError(null);
                // With both texts valid, the button still enables only after an avatar value has
                // been set.
                if ((String) this.avatarController.value != null) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
            }
        }
        // The text dims to white_30 while the button is disabled, alongside setEnabled.
        this.joinButton.setTextColor(ToastUtils.getColor(isEnabled ? R.color.white : R.color.white_30, this.activity));
        this.joinButton.setEnabled(isEnabled);
    }
}
