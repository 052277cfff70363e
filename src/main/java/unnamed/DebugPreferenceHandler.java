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
                String string = context.getString(R.string.restart_dialog_text);
                // Dereferencing the looked-up text makes a null result fail here with a
                // NullPointerException before it reaches the dialog.
                string.getClass();
                alertBuilder.setMessage(string);
                alertBuilder.setPositiveButton("Close App", new DialogActionListener(context, (byte) 3));
                alertBuilder.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                break;
            // Mode 15 prompts only when the new value differs from the override string currently
            // saved under "pref_app_mode_override". Choosing the value already stored shows
            // nothing.
            case 15:
                Context context2 = this.context;
                // Null is the fallback when the key is absent, so a missing override is compared
                // as null.
                String string2 = AppPreferences.get().getString("pref_app_mode_override", null);
                if (!GsonHelper.equalsNullable(value, string2)) {
                    AlertBuilder alertBuilder2 = AlertBuilderFactory.withTitle(new AlertBuilder(context2, 0), "Application Mode Changed");
                    String string3 = context2.getString(R.string.restart_dialog_text);
                    string3.getClass();
                    alertBuilder2.setMessage(string3);
                    alertBuilder2.setPositiveButton("Close App", new DialogActionListener(context2, (byte) 3));
                    alertBuilder2.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                    break;
                }
                break;
            // Mode 16 prompts on every change without looking at value.
            case 16:
                Context context3 = this.context;
                AlertBuilder alertBuilder3 = AlertBuilderFactory.withTitle(new AlertBuilder(context3, 0), "Should show local topics dialog changed");
                String string4 = context3.getString(R.string.restart_dialog_text);
                string4.getClass();
                alertBuilder3.setMessage(string4);
                alertBuilder3.setPositiveButton("Close App", new DialogActionListener(context3, (byte) 3));
                alertBuilder3.setNegativeButton(R.string.restart_dialog_button_later, null).show();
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
                int i = GenericActivity.defaultFlags;
                Context context = this.context;
                Intent intent = new Intent(context, GenericActivity.class);
                // Modes 0 and 1 open the same activity and differ only in the extra_type value: 1
                // here and 0 in the next case.
                intent.putExtra("extra_type", 1);
                context.startActivity(intent);
                return true;
            case 1:
                int i2 = GenericActivity.defaultFlags;
                Context context2 = this.context;
                Intent intent2 = new Intent(context2, GenericActivity.class);
                intent2.putExtra("extra_type", 0);
                context2.startActivity(intent2);
                return true;
            case 5:
                Context context3 = this.context;
                // A fresh handler is passed as the close listener, so onAdInspectorClosed runs on
                // that instance. Its mode of 2 has no effect there, because the close callback
                // does not switch on mode.
                MobileAds.openAdInspector(context3, new DebugPreferenceHandler(context3, (byte) 2));
                return true;
            case 7:
                // Reads the stored S3 URL of the last ad report (DelegateInitializer kind 5).
                String nullIfBlank = AppPreferences.get().getString(DelegateInitializer.S3_REPORT_URL_KEY, null);
                // The URL is copied only when a non-blank value is stored. Otherwise the click is
                // still reported as handled, but nothing happens.
                if (nullIfBlank != null && !kotlin.text.StringsKt.isBlank(nullIfBlank)) {
                    Context context4 = this.context;
                    ShareHelper.copyLink(context4, nullIfBlank, null);
                }
                return true;
            case 8:
                Context context5 = this.context;
                AlertBuilder alertBuilder = AlertBuilderFactory.withTitle(new AlertBuilder(context5, 0), R.string.settings_content_cache_clear_action);
                alertBuilder.setMessage(R.string.settings_content_cache_confirm);
                // OK is wired to DialogActionListener mode 0 and Cancel gets no listener, so this
                // click itself only opens the confirmation.
                alertBuilder.setPositiveButton(R.string.ok_button, new DialogActionListener(context5, (byte) 0)).setNegativeButton(R.string.cancel_button, null).show();
                return true;
            case 9:
                // Writes 0L to the privacy policy's last-seen time, resetting it before the
                // dialog explains that the prompt only appears on cold launch.
                AppPreferences.get().edit().putLong("pref_key_privacy_policy_last_seen_seconds", 0L).apply();
                Context context6 = this.context;
                AlertBuilder alertBuilder2 = AlertBuilderFactory.withTitle(new AlertBuilder(context6, 0), "Privacy Policy Updated prompt state cleared");
                alertBuilder2.setMessage("Prompt only appears on cold launch");
                alertBuilder2.setPositiveButton("Close App", new DialogActionListener(context6, (byte) 3));
                alertBuilder2.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                return true;
            case 10:
                LazyValue lazyValue = NotificationDisplay.preferencesLazy;
                // Every sample notification (modes 10 to 13, 17 to 19 and default) takes its uid
                // from the current account. A null AppSessionManager.instance fails at the
                // getClass check before any field is set.
                NotificationMessage notificationMessage = new NotificationMessage();
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                notificationMessage.uid = appSessionManager.getCurrentAccount().userId;
                notificationMessage.title = "Ukraine Crisis";
                notificationMessage.alert = "Russia's currency fell about 30% as its economy is pummeled by Western sanctions and some Russians lined up at banks to withdraw money.";
                // Mode 10 fills largeImage, while the default branch fills smallImage with
                // otherwise identical text, so the two differ only in which image field is set.
                notificationMessage.largeImage = "https://image-cdn.example/storage.googleapis.com/0948595c73642bb0830e17ac46142746a7a4915f/_large.jpeg";
                notificationMessage.actionURL = "flipboard://showSection/resolve%2Fflipboard%2Furl%252Fhttps%253A%252F%252Fapnews.com%252Farticle%252Frussia-ukraine-business-europe-japan-9fbeb1c66c523f4018abb8ebc6580839?back=flipboard%2Fcurator%252Fmagazine%252FGdry_f_STwWsl-LOSlGi3g%253Am%253A43591897";
                notificationMessage.usage_event_type = "fl.soc.addedpost";
                // The message is handed off with this handler's context; nothing is returned or
                // checked afterwards.
                NotificationDisplay.showNotification(this.context, notificationMessage);
                return true;
            case 11:
                LazyValue lazyValue2 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage2 = new NotificationMessage();
                AppSessionManager appSessionManager2 = AppSessionManager.instance;
                appSessionManager2.getClass();
                notificationMessage2.uid = appSessionManager2.getCurrentAccount().userId;
                notificationMessage2.alert = "Somebody mentioned you in a post";
                notificationMessage2.actionURL = "flipboard://showNotifications?tab=conversations";
                // The social samples attach a Group whose type, actor and optional magazine
                // describe the event. Each actor's uid is set to 0.
                NotificationMessage.Group group = new NotificationMessage.Group();
                group.type = "activitypubMention";
                NotificationMessage.Group.Actor actor = new NotificationMessage.Group.Actor();
                actor.uid = 0L;
                actor.name = "Somebody";
                actor.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group.actor = actor;
                notificationMessage2.group = group;
                // Each sample pairs its group type with a lowercase usage_event_type prefixed
                // "fl.soc.", e.g. "activitypubMention" with "fl.soc.activitypubmention".
                notificationMessage2.usage_event_type = "fl.soc.activitypubmention";
                NotificationDisplay.showNotification(this.context, notificationMessage2);
                return true;
            case 12:
                LazyValue lazyValue3 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage3 = new NotificationMessage();
                AppSessionManager appSessionManager3 = AppSessionManager.instance;
                appSessionManager3.getClass();
                notificationMessage3.uid = appSessionManager3.getCurrentAccount().userId;
                notificationMessage3.alert = "Someone replied to your story in \"Test Magazine.\"";
                notificationMessage3.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group group2 = new NotificationMessage.Group();
                group2.type = "activitypubDirectReply";
                NotificationMessage.Group.Actor actor2 = new NotificationMessage.Group.Actor();
                actor2.uid = 0L;
                actor2.name = "Somebody";
                actor2.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group2.actor = actor2;
                // Modes 12, 17, 18 and 19 add a Magazine to the group, all with the same id and
                // text; modes 11 and 13 do not.
                NotificationMessage.Group.Magazine magazine = new NotificationMessage.Group.Magazine();
                magazine.magazineId = "fakeMagazineId:m:0";
                magazine.magazineText = "Some Magazine";
                group2.magazine = magazine;
                notificationMessage3.group = group2;
                notificationMessage3.usage_event_type = "fl.soc.activitypubdirectreply";
                NotificationDisplay.showNotification(this.context, notificationMessage3);
                return true;
            case 13:
                LazyValue lazyValue4 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage4 = new NotificationMessage();
                AppSessionManager appSessionManager4 = AppSessionManager.instance;
                appSessionManager4.getClass();
                notificationMessage4.uid = appSessionManager4.getCurrentAccount().userId;
                notificationMessage4.alert = "Somebody replied in a thread to your story";
                notificationMessage4.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group group3 = new NotificationMessage.Group();
                group3.type = "activitypubThreadReply";
                NotificationMessage.Group.Actor actor3 = new NotificationMessage.Group.Actor();
                actor3.uid = 0L;
                actor3.name = "Somebody";
                actor3.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group3.actor = actor3;
                notificationMessage4.group = group3;
                notificationMessage4.usage_event_type = "fl.soc.activitypubthreadreply";
                NotificationDisplay.showNotification(this.context, notificationMessage4);
                return true;
            case 14:
                // Consent data is cleared before the prompt is built, so it is already gone even
                // if the later button is chosen.
                ConsentManager.clearAllConsentData(this.context);
                Context context7 = this.context;
                AlertBuilder alertBuilder3 = AlertBuilderFactory.withTitle(new AlertBuilder(context7, 0), "Consent data cleared");
                String string = context7.getString(R.string.restart_dialog_text);
                string.getClass();
                alertBuilder3.setMessage(string);
                alertBuilder3.setPositiveButton("Close App", new DialogActionListener(context7, (byte) 3));
                alertBuilder3.setNegativeButton(R.string.restart_dialog_button_later, null).show();
                return true;
            case 17:
                LazyValue lazyValue5 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage5 = new NotificationMessage();
                AppSessionManager appSessionManager5 = AppSessionManager.instance;
                appSessionManager5.getClass();
                notificationMessage5.uid = appSessionManager5.getCurrentAccount().userId;
                // Mode 17 never assigns actionURL, unlike the other group samples, which all point
                // at the conversations tab.
                notificationMessage5.alert = "Somebody flipped a story into Some Magazine: Story Title";
                NotificationMessage.Group group4 = new NotificationMessage.Group();
                group4.type = "addedPost";
                NotificationMessage.Group.Actor actor4 = new NotificationMessage.Group.Actor();
                actor4.uid = 0L;
                actor4.name = "Somebody";
                actor4.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group4.actor = actor4;
                NotificationMessage.Group.Magazine magazine2 = new NotificationMessage.Group.Magazine();
                magazine2.magazineId = "fakeMagazineId:m:0";
                magazine2.magazineText = "Some Magazine";
                group4.magazine = magazine2;
                notificationMessage5.group = group4;
                notificationMessage5.usage_event_type = "fl.soc.addedpost";
                NotificationDisplay.showNotification(this.context, notificationMessage5);
                return true;
            // Modes 18 and 19 build identical groups apart from the alert text, the group type and
            // the matching event string.
            case 18:
                LazyValue lazyValue6 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage6 = new NotificationMessage();
                AppSessionManager appSessionManager6 = AppSessionManager.instance;
                appSessionManager6.getClass();
                notificationMessage6.uid = appSessionManager6.getCurrentAccount().userId;
                notificationMessage6.alert = "Somebody commented on your flip in Some Magazine";
                notificationMessage6.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group group5 = new NotificationMessage.Group();
                group5.type = "commentedYourPost";
                NotificationMessage.Group.Actor actor5 = new NotificationMessage.Group.Actor();
                actor5.uid = 0L;
                actor5.name = "Somebody";
                actor5.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group5.actor = actor5;
                NotificationMessage.Group.Magazine magazine3 = new NotificationMessage.Group.Magazine();
                magazine3.magazineId = "fakeMagazineId:m:0";
                magazine3.magazineText = "Some Magazine";
                group5.magazine = magazine3;
                notificationMessage6.group = group5;
                notificationMessage6.usage_event_type = "fl.soc.commentedyourpost";
                NotificationDisplay.showNotification(this.context, notificationMessage6);
                return true;
            case 19:
                LazyValue lazyValue7 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage7 = new NotificationMessage();
                AppSessionManager appSessionManager7 = AppSessionManager.instance;
                appSessionManager7.getClass();
                notificationMessage7.uid = appSessionManager7.getCurrentAccount().userId;
                notificationMessage7.alert = "Somebody also commented on your flip in Some Magazine";
                notificationMessage7.actionURL = "flipboard://showNotifications?tab=conversations";
                NotificationMessage.Group group6 = new NotificationMessage.Group();
                group6.type = "commentedPostYouCommented";
                NotificationMessage.Group.Actor actor6 = new NotificationMessage.Group.Actor();
                actor6.uid = 0L;
                actor6.name = "Somebody";
                actor6.image = "https://cdn.example/uploads/avatar/7e211185df7384dc5032a1b22b634616c56c1238.jpeg";
                group6.actor = actor6;
                NotificationMessage.Group.Magazine magazine4 = new NotificationMessage.Group.Magazine();
                magazine4.magazineId = "fakeMagazineId:m:0";
                magazine4.magazineText = "Some Magazine";
                group6.magazine = magazine4;
                notificationMessage7.group = group6;
                notificationMessage7.usage_event_type = "fl.soc.commentedpostyoucommented";
                NotificationDisplay.showNotification(this.context, notificationMessage7);
                return true;
            default:
                LazyValue lazyValue8 = NotificationDisplay.preferencesLazy;
                NotificationMessage notificationMessage8 = new NotificationMessage();
                AppSessionManager appSessionManager8 = AppSessionManager.instance;
                appSessionManager8.getClass();
                notificationMessage8.uid = appSessionManager8.getCurrentAccount().userId;
                notificationMessage8.title = "Ukraine Crisis";
                notificationMessage8.alert = "Russia's currency fell about 30% as its economy is pummeled by Western sanctions and some Russians lined up at banks to withdraw money.";
                // Covers every mode without an explicit case, including 2, 3, 4, 6, 15, 16 and 20
                // upward, so value-change modes also post this notification if registered for
                // clicks.
                notificationMessage8.smallImage = "https://image-cdn.example/storage.googleapis.com/0948595c73642bb0830e17ac46142746a7a4915f/_small.jpeg";
                notificationMessage8.actionURL = "flipboard://showSection/resolve%2Fflipboard%2Furl%252Fhttps%253A%252F%252Fapnews.com%252Farticle%252Frussia-ukraine-business-europe-japan-9fbeb1c66c523f4018abb8ebc6580839?back=flipboard%2Fcurator%252Fmagazine%252FGdry_f_STwWsl-LOSlGi3g%253Am%253A43591897";
                notificationMessage8.usage_event_type = "fl.soc.addedpost";
                NotificationDisplay.showNotification(this.context, notificationMessage8);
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
