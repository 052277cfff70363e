/*
 * Debug-settings preference callbacks. One class acts as click handler, value-change listener and
 * ad-inspector close listener, and the byte mode fixed at construction picks which action each
 * callback runs. Value changes show a dialog that names the change and offers a "Close App" button
 * or a later option. Clicks open an activity, show dialogs, reset stored state or post sample
 * notifications built from fixed text and the current account's uid. The Context passed at
 * construction is used for every dialog, toast, intent and notification. Mode 5 creates a second
 * instance whose only role is to receive the Mobile Ads inspector's close callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

import flipboard.activities.GenericActivity;
import flipboard.app.R;
import flipboard.model.NotificationMessage;

/**
 * Instances hold only the two final fields, so one can be created per preference, each differing
 * only in mode.
 */
public final class DebugPreferenceHandler implements PreferenceClickHandler, OnAdInspectorClosedListener, PreferenceChangeListener {
    /**
     * Every callback's switch reads this selector. Values without an explicit case fall into that
     * switch's default branch, so an unlisted mode still does something in every callback.
     */
    public final byte mode;
    /**
     * Serves as the owner of dialogs, the starting point for activities and the target for toasts
     * and posted notifications.
     */
    public final Context context;

    /**
     * No range check is made on mode; any byte is accepted and resolved later by the switches.
     */
    public DebugPreferenceHandler(Context context, byte mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Runs after a preference value changes. Toggle modes compare value against Boolean.TRUE, and
     * mode 15 compares it against the stored app-mode override string. It returns nothing, so it
     * cannot veto the change.
     */
    @Override
    public void onValueChanged(Preference preference, Object value) {
        String msg;
        switch (this.mode) {
            case 3: // Test mode enabled/disabled
            case 4: // GAM debug menu enabled/disabled
            case 6: // Test mode enabled/disabled
            case 21: // NGL snap-scrolling enabled/disabled
            case 22: // Custom Feeds enabled/disabled
            case 23: // Custom feeds tab in TOC enabled/disabled
            // The labelled toggle cases have no code of their own and share this branch with every
            // mode other than 15 and 16. The inner if-chain then picks the message text.
            default:
                Context context = this.context;
                // Modes 3 and 6 produce the same text. For example, in mode 22 a value the helper
                // finds equal to Boolean.TRUE yields "Custom Feeds enabled", and anything else
                // yields "Custom Feeds disabled".
                if (this.mode == 3 || this.mode == 6) {
                    msg = "Test mode ".concat(GsonHelper.equalsNullable(value, Boolean.TRUE) ? "enabled" : "disabled");
                } else if (this.mode == 21) {
                    msg = "NGL snap-scrolling ".concat(GsonHelper.equalsNullable(value, Boolean.TRUE) ? "enabled" : "disabled");
                } else if (this.mode == 22) {
                    msg = "Custom Feeds ".concat(GsonHelper.equalsNullable(value, Boolean.TRUE) ? "enabled" : "disabled");
                } else if (this.mode == 23) {
                    msg = "Custom Feeds tab in TOC ".concat(GsonHelper.equalsNullable(value, Boolean.TRUE) ? "enabled" : "disabled");
                } else {
                    // Any mode that reaches this else branch, including ones with no labelled case
                    // such as 0 or 5, gets the GAM debug menu text.
                    msg = "GAM debug menu ".concat(GsonHelper.equalsNullable(value, Boolean.TRUE) ? "enabled" : "disabled");
                }
                // Every restart prompt in this class follows the same sequence: build with a
                // title, set the shared restart message, wire "Close App" to DialogActionListener
                // mode 3, and give the later button no listener.
                AlertBuilder alertBuilder = AlertBuilderFactory.withTitle(new AlertBuilder(context, 0), msg);
                String restartText = context.getString(R.string.restart_dialog_text);
                // Dereferencing the looked-up text makes a null result fail here with a
                // NullPointerException before it reaches the dialog.
                restartText.getClass();
                alertBuilder.setMessage(restartText);
                alertBuilder.setPositiveButton("Close App", new DialogActionListener(context, (byte) 3));
                alertBuilder.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                break;
            // Mode 15 prompts only when the new value differs from the override string currently
            // saved under "pref_app_mode_override". Choosing the value already stored shows
            // nothing.
            case 15:
                Context modeContext = this.context;
                // Null is the fallback when the key is absent, so a missing override is compared
                // as null.
                String storedMode = AppPreferences.get().getString("pref_app_mode_override", null);
                if (!GsonHelper.equalsNullable(value, storedMode)) {
                    AlertBuilder modeDialog = AlertBuilderFactory.withTitle(new AlertBuilder(modeContext, 0), "Application Mode Changed");
                    String modeRestartText = modeContext.getString(R.string.restart_dialog_text);
                    modeRestartText.getClass();
                    modeDialog.setMessage(modeRestartText);
                    modeDialog.setPositiveButton("Close App", new DialogActionListener(modeContext, (byte) 3));
                    modeDialog.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                    break;
                }
                break;
            // Mode 16 prompts on every change without looking at value.
            case 16:
                Context localTopicsContext = this.context;
                AlertBuilder localTopicsDialog = AlertBuilderFactory.withTitle(new AlertBuilder(localTopicsContext, 0), "Should show local topics dialog changed");
                String localTopicsRestartText = localTopicsContext.getString(R.string.restart_dialog_text);
                localTopicsRestartText.getClass();
                localTopicsDialog.setMessage(localTopicsRestartText);
                localTopicsDialog.setPositiveButton("Close App", new DialogActionListener(localTopicsContext, (byte) 3));
                localTopicsDialog.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                break;
        }
    }

    /**
     * Always returns true, telling the preference framework the click was handled. Modes without
     * an explicit case fall to default and post a sample notification.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                int feedLinkFlags = GenericActivity.defaultFlags;
                Context context = this.context;
                Intent intent = new Intent(context, GenericActivity.class);
                // Modes 0 and 1 open the same activity and differ only in the extra_type value: 1
                // here and 0 in the next case.
                intent.putExtra("extra_type", 1);
                context.startActivity(intent);
                return true;
            case 1:
                int syncFlags = GenericActivity.defaultFlags;
                Context syncContext = this.context;
                Intent syncIntent = new Intent(syncContext, GenericActivity.class);
                syncIntent.putExtra("extra_type", 0);
                syncContext.startActivity(syncIntent);
                return true;
            case 5:
                Context inspectorContext = this.context;
                // A fresh handler is passed as the close listener, so onAdInspectorClosed runs on
                // that instance. Its mode of 2 has no effect there, because the close callback
                // does not switch on mode.
                MobileAds.openAdInspector(inspectorContext, new DebugPreferenceHandler(inspectorContext, (byte) 2));
                return true;
            case 7:
                // Reads the stored S3 URL of the last ad report (DelegateInitializer kind 5).
                String reportUrl = AppPreferences.get().getString(DelegateInitializer.S3_REPORT_URL_KEY, null);
                // The URL is copied only when a non-blank value is stored. Otherwise the click is
                // still reported as handled, but nothing happens.
                if (reportUrl != null && !kotlin.text.StringsKt.isBlank(reportUrl)) {
                    ShareHelper.copyLink(this.context, reportUrl, null);
                }
                return true;
            case 8:
                Context cacheContext = this.context;
                AlertBuilder cacheDialog = AlertBuilderFactory.withTitle(new AlertBuilder(cacheContext, 0), R.string.settings_content_cache_clear_action);
                cacheDialog.setMessage(R.string.settings_content_cache_confirm);
                // OK is wired to DialogActionListener mode 0 and Cancel gets no listener, so this
                // click itself only opens the confirmation.
                cacheDialog.setPositiveButton(R.string.ok_button, new DialogActionListener(cacheContext, (byte) 0)).setNegativeButton(R.string.cancel_button, null).show();
                return true;
            case 9:
                // Writes 0L to the privacy policy's last-seen time, resetting it before the
                // dialog explains that the prompt only appears on cold launch.
                AppPreferences.get().edit().putLong("pref_key_privacy_policy_last_seen_seconds", 0L).apply();
                Context privacyContext = this.context;
                AlertBuilder privacyDialog = AlertBuilderFactory.withTitle(new AlertBuilder(privacyContext, 0), "Privacy Policy Updated prompt state cleared");
                privacyDialog.setMessage("Prompt only appears on cold launch");
                privacyDialog.setPositiveButton("Close App", new DialogActionListener(privacyContext, (byte) 3));
                privacyDialog.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                return true;
            case 10:
                LazyValue largeImagePreferences = NotificationDisplay.preferencesLazy;
                // Every sample notification (modes 10 to 13, 17 to 19 and default) takes its uid
                // from the current account. A null AppSessionManager.instance fails at the
                // getClass check before any field is set.
                NotificationMessage largeImageMessage = new NotificationMessage();
                AppSessionManager largeImageSessionManager = AppSessionManager.instance;
                largeImageSessionManager.getClass();
                largeImageMessage.uid = largeImageSessionManager.getCurrentAccount().userId;
                largeImageMessage.title = "Ukraine Crisis";
                largeImageMessage.alert = "Russia's currency fell about 30% as its economy is pummeled by Western sanctions and some Russians lined up at banks to withdraw money.";
                // Mode 10 fills largeImage, while the default branch fills smallImage with
                // otherwise identical text, so the two differ only in which image field is set.
                largeImageMessage.largeImage = "https://image-cdn.example/storage.googleapis.com/0948595c73642bb0830e17ac46142746a7a4915f/_large.jpeg";
                largeImageMessage.actionURL = "flipboard://showSection/resolve%2Fflipboard%2Furl%252Fhttps%253A%252F%252Fapnews.com%252Farticle%252Frussia-ukraine-business-europe-japan-9fbeb1c66c523f4018abb8ebc6580839?back=flipboard%2Fcurator%252Fmagazine%252FGdry_f_STwWsl-LOSlGi3g%253Am%253A43591897";
                largeImageMessage.usage_event_type = "fl.soc.addedpost";
                // The message is handed off with this handler's context; nothing is returned or
                // checked afterwards.
                NotificationDisplay.showNotification(this.context, largeImageMessage);
                return true;
            case 11:
                LazyValue mentionPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage mentionMessage = new NotificationMessage();
                AppSessionManager mentionSessionManager = AppSessionManager.instance;
                mentionSessionManager.getClass();
                mentionMessage.uid = mentionSessionManager.getCurrentAccount().userId;
                mentionMessage.alert = "Somebody mentioned you in a post";
                mentionMessage.actionURL = "flipboard://showNotifications?tab=conversations";
                // The social samples attach a Group whose type, actor and optional magazine
                // describe the event. Each actor's uid is set to 0.
                NotificationMessage.Group mentionGroup = new NotificationMessage.Group();
                mentionGroup.type = "activitypubMention";
                NotificationMessage.Group.Actor mentionActor = new NotificationMessage.Group.Actor();
                mentionActor.uid = 0L;
                mentionActor.name = "Somebody";
                mentionActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                mentionGroup.actor = mentionActor;
                mentionMessage.group = mentionGroup;
                // Each sample pairs its group type with a lowercase usage_event_type prefixed
                // "fl.soc.", e.g. "activitypubMention" with "fl.soc.activitypubmention".
                mentionMessage.usage_event_type = "fl.soc.activitypubmention";
                NotificationDisplay.showNotification(this.context, mentionMessage);
                return true;
            case 12:
                LazyValue directReplyPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage directReplyMessage = new NotificationMessage();
                AppSessionManager directReplySessionManager = AppSessionManager.instance;
                directReplySessionManager.getClass();
                directReplyMessage.uid = directReplySessionManager.getCurrentAccount().userId;
                directReplyMessage.alert = "Someone replied to your story in \"Test Magazine.\"";
                directReplyMessage.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group directReplyGroup = new NotificationMessage.Group();
                directReplyGroup.type = "activitypubDirectReply";
                NotificationMessage.Group.Actor directReplyActor = new NotificationMessage.Group.Actor();
                directReplyActor.uid = 0L;
                directReplyActor.name = "Somebody";
                directReplyActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                directReplyGroup.actor = directReplyActor;
                // Modes 12, 17, 18 and 19 add a Magazine to the group, all with the same id and
                // text; modes 11 and 13 do not.
                NotificationMessage.Group.Magazine directReplyMagazine = new NotificationMessage.Group.Magazine();
                directReplyMagazine.magazineId = "fakeMagazineId:m:0";
                directReplyMagazine.magazineText = "Some Magazine";
                directReplyGroup.magazine = directReplyMagazine;
                directReplyMessage.group = directReplyGroup;
                directReplyMessage.usage_event_type = "fl.soc.activitypubdirectreply";
                NotificationDisplay.showNotification(this.context, directReplyMessage);
                return true;
            case 13:
                LazyValue threadReplyPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage threadReplyMessage = new NotificationMessage();
                AppSessionManager threadReplySessionManager = AppSessionManager.instance;
                threadReplySessionManager.getClass();
                threadReplyMessage.uid = threadReplySessionManager.getCurrentAccount().userId;
                threadReplyMessage.alert = "Somebody replied in a thread to your story";
                threadReplyMessage.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group threadReplyGroup = new NotificationMessage.Group();
                threadReplyGroup.type = "activitypubThreadReply";
                NotificationMessage.Group.Actor threadReplyActor = new NotificationMessage.Group.Actor();
                threadReplyActor.uid = 0L;
                threadReplyActor.name = "Somebody";
                threadReplyActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                threadReplyGroup.actor = threadReplyActor;
                threadReplyMessage.group = threadReplyGroup;
                threadReplyMessage.usage_event_type = "fl.soc.activitypubthreadreply";
                NotificationDisplay.showNotification(this.context, threadReplyMessage);
                return true;
            case 14:
                // Consent data is cleared before the prompt is built, so it is already gone even
                // if the later button is chosen.
                ConsentManager.clearAllConsentData(this.context);
                Context consentContext = this.context;
                AlertBuilder consentDialog = AlertBuilderFactory.withTitle(new AlertBuilder(consentContext, 0), "Consent data cleared");
                String restartText = consentContext.getString(R.string.restart_dialog_text);
                restartText.getClass();
                consentDialog.setMessage(restartText);
                consentDialog.setPositiveButton("Close App", new DialogActionListener(consentContext, (byte) 3));
                consentDialog.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                return true;
            case 17:
                LazyValue addedPostPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage addedPostMessage = new NotificationMessage();
                AppSessionManager addedPostSessionManager = AppSessionManager.instance;
                addedPostSessionManager.getClass();
                addedPostMessage.uid = addedPostSessionManager.getCurrentAccount().userId;
                // Mode 17 never assigns actionURL, unlike the other group samples, which all point
                // at the conversations tab.
                addedPostMessage.alert = "Somebody flipped a story into Some Magazine: Story Title";
                NotificationMessage.Group addedPostGroup = new NotificationMessage.Group();
                addedPostGroup.type = "addedPost";
                NotificationMessage.Group.Actor addedPostActor = new NotificationMessage.Group.Actor();
                addedPostActor.uid = 0L;
                addedPostActor.name = "Somebody";
                addedPostActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                addedPostGroup.actor = addedPostActor;
                NotificationMessage.Group.Magazine addedPostMagazine = new NotificationMessage.Group.Magazine();
                addedPostMagazine.magazineId = "fakeMagazineId:m:0";
                addedPostMagazine.magazineText = "Some Magazine";
                addedPostGroup.magazine = addedPostMagazine;
                addedPostMessage.group = addedPostGroup;
                addedPostMessage.usage_event_type = "fl.soc.addedpost";
                NotificationDisplay.showNotification(this.context, addedPostMessage);
                return true;
            // Modes 18 and 19 build identical groups apart from the alert text, the group type and
            // the matching event string.
            case 18:
                LazyValue commentPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage commentMessage = new NotificationMessage();
                AppSessionManager commentSessionManager = AppSessionManager.instance;
                commentSessionManager.getClass();
                commentMessage.uid = commentSessionManager.getCurrentAccount().userId;
                commentMessage.alert = "Somebody commented on your flip in Some Magazine";
                commentMessage.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group commentGroup = new NotificationMessage.Group();
                commentGroup.type = "commentedYourPost";
                NotificationMessage.Group.Actor commentActor = new NotificationMessage.Group.Actor();
                commentActor.uid = 0L;
                commentActor.name = "Somebody";
                commentActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                commentGroup.actor = commentActor;
                NotificationMessage.Group.Magazine commentMagazine = new NotificationMessage.Group.Magazine();
                commentMagazine.magazineId = "fakeMagazineId:m:0";
                commentMagazine.magazineText = "Some Magazine";
                commentGroup.magazine = commentMagazine;
                commentMessage.group = commentGroup;
                commentMessage.usage_event_type = "fl.soc.commentedyourpost";
                NotificationDisplay.showNotification(this.context, commentMessage);
                return true;
            case 19:
                LazyValue alsoCommentedPreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage alsoCommentedMessage = new NotificationMessage();
                AppSessionManager alsoCommentedSessionManager = AppSessionManager.instance;
                alsoCommentedSessionManager.getClass();
                alsoCommentedMessage.uid = alsoCommentedSessionManager.getCurrentAccount().userId;
                alsoCommentedMessage.alert = "Somebody also commented on your flip in Some Magazine";
                alsoCommentedMessage.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group alsoCommentedGroup = new NotificationMessage.Group();
                alsoCommentedGroup.type = "commentedPostYouCommented";
                NotificationMessage.Group.Actor alsoCommentedActor = new NotificationMessage.Group.Actor();
                alsoCommentedActor.uid = 0L;
                alsoCommentedActor.name = "Somebody";
                alsoCommentedActor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                alsoCommentedGroup.actor = alsoCommentedActor;
                NotificationMessage.Group.Magazine alsoCommentedMagazine = new NotificationMessage.Group.Magazine();
                alsoCommentedMagazine.magazineId = "fakeMagazineId:m:0";
                alsoCommentedMagazine.magazineText = "Some Magazine";
                alsoCommentedGroup.magazine = alsoCommentedMagazine;
                alsoCommentedMessage.group = alsoCommentedGroup;
                alsoCommentedMessage.usage_event_type = "fl.soc.commentedpostyoucommented";
                NotificationDisplay.showNotification(this.context, alsoCommentedMessage);
                return true;
            default:
                LazyValue smallImagePreferences = NotificationDisplay.preferencesLazy;
                NotificationMessage smallImageMessage = new NotificationMessage();
                AppSessionManager smallImageSessionManager = AppSessionManager.instance;
                smallImageSessionManager.getClass();
                smallImageMessage.uid = smallImageSessionManager.getCurrentAccount().userId;
                smallImageMessage.title = "Ukraine Crisis";
                smallImageMessage.alert = "Russia's currency fell about 30% as its economy is pummeled by Western sanctions and some Russians lined up at banks to withdraw money.";
                // Covers every mode without an explicit case, including 2, 3, 4, 6, 15, 16 and 20
                // upward, so value-change modes also post this notification if registered for
                // clicks.
                smallImageMessage.smallImage = "https://image-cdn.example/storage.googleapis.com/0948595c73642bb0830e17ac46142746a7a4915f/_small.jpeg";
                smallImageMessage.actionURL = "flipboard://showSection/resolve%2Fflipboard%2Furl%252Fhttps%253A%252F%252Fapnews.com%252Farticle%252Frussia-ukraine-business-europe-japan-9fbeb1c66c523f4018abb8ebc6580839?back=flipboard%2Fcurator%252Fmagazine%252FGdry_f_STwWsl-LOSlGi3g%253Am%253A43591897";
                smallImageMessage.usage_event_type = "fl.soc.addedpost";
                NotificationDisplay.showNotification(this.context, smallImageMessage);
                return true;
        }
    }

    /**
     * Called when the inspector closes. A null error means it closed without a problem and nothing
     * is shown.
     */
    @Override
    public void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // Only a non-null error produces a toast, with the error's message appended to the fixed
        // prefix.
        if (adInspectorError != null) {
            ToastUtils.showMessage(this.context, "Ad inspector unavailable: " + adInspectorError.getMessage());
        }
    }
}
