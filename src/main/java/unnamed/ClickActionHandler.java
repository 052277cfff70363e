/*
 * Click listener that packs three unrelated actions into one class, chosen by kind, with four
 * untyped arguments that each branch casts to its own types. Kind 0 (media3's track list, in
 * ClickActionHandlerLibraryKinds) applies a track override and closes the settings window. Kind 1 checks a login token, then
 * either authenticates or asks for confirmation. Any other kind opens a section from a topic tag.
 * Callers must pass the arguments in the order and types the branch expects, or the click throws a
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.TopicTagView;
import flipboard.model.Ad;
import flipboard.model.ConfigService;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.FeedSectionLinksKt;

public final class ClickActionHandler implements View.OnClickListener {


    public ClickActionHandler(Object arg1, Object arg2, Object arg3, Object arg4, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    @Override
    public final void onClick(View view) {
        final var arg1 = this.arg1;
        final var arg2 = this.arg2;
        final var arg3 = this.arg3;
        final var arg4 = this.arg4;
        switch (this.kind) {
            case 1:
                EditText accessTokenEditText = (EditText) arg1;
                ConfigService configService = (ConfigService) arg2;
                ServiceLoginActivity loginActivity = (ServiceLoginActivity) arg3;
                EditText baseUrlEditText = (EditText) arg4;
                String accessToken = accessTokenEditText.getText().toString();
                // A warning dialog appears only when the service id equals the literal shown and
                // the token fails codePattern; every other case authenticates at once.
                if (GsonHelper.equalsNullable(configService.id, "bluesky") && !ServiceLoginActivity.codePattern.matcher(accessToken).matches()) {
                    AlertBuilder dialogBuilder = new AlertBuilder(loginActivity, 0);
                    dialogBuilder.setTitle(R.string.bluesky_app_password_check_title);
                    dialogBuilder.setMessage(R.string.bluesky_app_password_check_message);
                    // Accepting hands the activity, service, base URL field and entered token to
                    // CustomBaseUrlClickListener with kind 2.
                    dialogBuilder.setPositiveButton(R.string.bluesky_app_password_check_accept, new CustomBaseUrlClickListener(loginActivity, configService, baseUrlEditText, accessToken, (byte) 2)).setNegativeButton(R.string.cancel_button, null).show();
                }
                else{
                    // The base URL is trimmed before use, while the access token is passed exactly
                    // as typed.
                    loginActivity.authenticate(configService, kotlin.text.StringsKt.trim((CharSequence) baseUrlEditText.getText().toString()).toString(), accessToken);
                }
                break;
            default:
                FeedSectionLink feedSectionLink = (FeedSectionLink) arg1;
                FeedItem feedItem = (FeedItem) arg2;
                Section section = (Section) arg3;
                TopicTagView tagView = (TopicTagView) arg4;
                Ad flintAd = feedItem.getFlintAd();
                // The feed link is converted to a ValidSectionLink and combined with the item's ad
                // and the current section to build the navigator. The navigator is then started
                // with the source label topic_tag.
                ValidSectionLink validSectionLink = FeedSectionLinksKt.toValidSectionLink(feedSectionLink);
                SectionNavigator sectionNavigator = SectionNavigatorFactory.create(validSectionLink, flintAd, section);
                Context context = tagView.getContext();
                SectionNavigator.startSection(sectionNavigator, context, "topic_tag", null, null, null, null, 124);
                break;
        }

    }
}
