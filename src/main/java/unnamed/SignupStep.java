package unnamed;

import flipboard.app.R;

/**
 * Lists four sign-up and login screen steps. Each holds string resources for its header, subheader
 * and main button, plus whether the password length limit applies. Only INPUT_PASSWORD_SIGNUP
 * enforces the limit. The two login steps after INPUT_EMAIL share the same header and subheader.
 * INPUT_PASSWORD_LOGIN and INPUT_PASSWORD_SIGNUP each reuse their header string as the button
 * label.
 */
public enum SignupStep {
    INPUT_EMAIL(R.string.first_launch_cover_title, R.string.fl_account_login_or_signup, false, R.string.next_button),
    INPUT_EMAIL_LOGIN_ONLY(R.string.first_launch_cover_page_sign_in, R.string.fl_account_login_subheader, false, R.string.next_button),
    INPUT_PASSWORD_LOGIN(R.string.first_launch_cover_page_sign_in, R.string.fl_account_login_subheader, false, R.string.first_launch_cover_page_sign_in),
    INPUT_PASSWORD_SIGNUP(R.string.fl_account_create_button_title, R.string.fl_account_signup_subheader, true, R.string.fl_account_create_button_title);

    public final int headerTextResId;
    public final int subheaderTextResId;
    public final int buttonTextResId;
    public final boolean enforcePasswordCharacterLimit;

    public final int getButtonTextResId() {
        return this.buttonTextResId;
    }

    public final boolean getEnforcePasswordCharacterLimit() {
        return this.enforcePasswordCharacterLimit;
    }

    public final int getHeaderTextResId() {
        return this.headerTextResId;
    }

    public final int getSubheaderTextResId() {
        return this.subheaderTextResId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * Parameter order differs from field order: the boolean comes third and the button resource
     * fourth, so the constants above must follow this order.
     */
    private SignupStep(int headerTextResId, int subheaderTextResId, boolean enforcePasswordCharacterLimit, int buttonTextResId) {
        this.headerTextResId = headerTextResId;
        this.subheaderTextResId = subheaderTextResId;
        this.buttonTextResId = buttonTextResId;
        this.enforcePasswordCharacterLimit = enforcePasswordCharacterLimit;
    }

    /**
     * Built once from values(), so entries keep declaration order.
     */
    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
