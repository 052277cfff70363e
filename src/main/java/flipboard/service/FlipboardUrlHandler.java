package flipboard.service;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.FlipboardTvActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.activities.LaunchActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.search.SearchPhoneActivity;
import flipboard.model.ConfigService;
import flipboard.preference.FLPreferenceActivity;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Map;

import unnamed.LinkHelper;
import unnamed.FlipboardLoginTracker;
import unnamed.FlipboardWebChromeClient;
import unnamed.NglPreferences;
import unnamed.TaskWrapper;
import unnamed.SectionNavigator;
import unnamed.BriefingNavigation;
import unnamed.DeviceUtils;
import unnamed.ImageSizeResolver;
import unnamed.SocialHelper;
import unnamed.AppUtils;
import unnamed.ToastUtils;
import unnamed.EventConstants;
import unnamed.TopicPickerOptions;
import unnamed.ShortLinkConsumer;
import unnamed.SettingsTarget;
import unnamed.IntentExtrasSetter;
import unnamed.ProtocolCodec;
import unnamed.NotificationDisplay;
import unnamed.AppPreferences;
import unnamed.CommonUtils;
import unnamed.AccountEvent;
import unnamed.AppSessionManager;
import unnamed.LaunchIntents;
import unnamed.ContextTask;
import unnamed.AuthFlow;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import unnamed.Section;
import unnamed.SectionNavigatorFactory;
import unnamed.LogLevel;
import unnamed.FlipLogger;
import unnamed.StringUtils2;
import unnamed.UserSession;

/**
 * Activity that only dispatches its launching intent: onCreate always calls finish after routing,
 * so the activity does not stay in the window stack.
 */
public class FlipboardUrlHandler extends Activity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Opens a URL, either with a custom scheme, a universal http link that we handle, or to a web page.
     *
     * @return whether the handleType is supported or not
     */
    public static boolean handleUrl(Context context, Uri appLink, String navFrom, Intent intent, Map<String, String> socialMetadata,
                                    boolean internal, boolean openedFromSeneca) {
        // Opaque URIs such as scheme:data with no "//" are rejected at once; the false result
        // makes onCreate fall back to the launch flow. A null link skips all link checks and is
        // routed by intent action or by the final fallback only.
        if (appLink != null && !appLink.isHierarchical()) {
            return false;
        }
        if (appLink != null) {
            // The full link text, query included, is kept as the session's pending title before
            // any branch runs, so every later screen can read it whatever route is taken.
            AppSessionManager.instance.pendingTitle = appLink.toString();
        }
        String appUserId = AppSessionManager.instance.getCurrentAccount().userId;
        // Only the last characters of the user id are logged
        String maskedUserId;
        // Masking example: an id of "abcdefgh" (8 chars) keeps the suffix "defgh" and gets the
        // prefix "****", giving "****defgh"; an id of "abc" keeps the whole id and gets a single
        // "*", giving "*abc".
        if (appUserId == null) {
            maskedUserId = "n/a";
        } else {
            String suffix = appUserId.length() > 5 ? appUserId.substring(appUserId.length() - 5, appUserId.length()) : appUserId;
            maskedUserId = (appUserId.length() <= 5 ? "*" : "****").concat(suffix);
        }
        // Query parameters may carry login tokens, so they are left out of the log
        FlipLogger.emit(LogLevel.DEBUG, "Handle url, app user id is %s, url is %s", maskedUserId,
                appLink != null ? appLink.buildUpon().clearQuery().build() : null);

        // The reftag parameter only triggers a usage event, and the event records the full link.
        // Routing then goes on as for any other link, so this check never decides the result.
        if (appLink != null && appLink.getQueryParameter("adjust_reftag") != null) {
            UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general)
                    .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.adjust_deep_link)
                    .set(UsageEvent.CommonEventData.url, appLink.toString())
                    .set(UsageEvent.CommonEventData.method, UsageEvent.MethodEventData.existing_user)
                    .submit();
        }
        // Intent actions are checked before the link itself, so a matching action wins even when a
        // link is also present. Each of these three branches returns true.
        if (intent != null) {
            if ("com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
                // During first launch the search is not run. The user sees a message, and the
                // launch screen is brought back; CLEAR_TOP together with SINGLE_TOP reuses an
                // existing LaunchActivity instance instead of stacking a new one.
                if (AppSessionManager.isFirstLaunch()) {
                    ToastUtils.showMessage(context, context.getString(R.string.login_alert_generic_action_msg,
                            context.getString(R.string.flipboard_app_title)));
                    Intent launchActivityIntent = new Intent(context, LaunchActivity.class);
                    launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    context.startActivity(launchActivityIntent);
                    return true;
                } else {
                    // The "query" extra may be null; it is passed through unchanged as the search
                    // term.
                    String query = intent.getStringExtra("query");
                    Intent searchIntent = new Intent(context, SearchPhoneActivity.class);
                    searchIntent.putExtra("search_term", query);
                    context.startActivity(searchIntent);
                    // Passing 0,0 turns off the transition animation. This is only possible when
                    // the caller is an Activity, so plain contexts get the default animation.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                    return true;
                }
            } else if (Intent.ACTION_MANAGE_NETWORK_USAGE.equals(intent.getAction())) {
                AppUtils.openPreferenceScreen(context, SettingsTarget.MobileData);
                return true;
            } else if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(android.app.Notification.INTENT_CATEGORY_NOTIFICATION_PREFERENCES)) {
                // Launched from System Settings page
                AppUtils.openPreferenceScreen(context, SettingsTarget.Notifications);
                return true;
            }
        }

        // Links with a non-empty host go through this branch. Every path inside it returns, so the
        // confirmed-email check and the final fallback below only see links with no host or an
        // empty one.
        if (appLink != null && appLink.getHost() != null
                && appLink.getHost().length() != 0) {

            String host = appLink.getHost();
            String path = appLink.getPath();

            if (FlipboardWebChromeClient.isFlipboardUrl(appLink.toString())) {
                // Web links on an accounts host are not handled here; the false result sends
                // onCreate to the launch flow.
                if (host.startsWith("accounts")) {
                    return false;
                }

                // Path prefixes come from string resources and are tested in order, so a path that
                // matches an earlier prefix never reaches a later one.
                if (path.startsWith(context.getString(R.string.share_link_path_prefix))) {
                    String url = appLink.getQueryParameter("url");
                    String from = appLink.getQueryParameter("utm_source");
                    if (url != null) {
                        // The utm_source only picks the origin label: "email" is kept, and any
                        // other value, including null, becomes "detail".
                        SocialHelper.composeFlipItem(context, url, null, "email".equals(from) ? "email" : "detail",
                                appLink.toString());
                        return true;
                    } else {
                        // A share link without a url parameter is still consumed, so no fallback
                        // screen opens.
                        return true;
                    }
                } else if (path.startsWith(context.getString(R.string.email_campaign_path_prefix)) || path.startsWith(context.getString(R.string.flemail_campaign_path_prefix))) {
                    if (appLink.getQueryParameter("section_url") != null) {
                        String mediumUrl = appLink.getQueryParameter("section_url");
                        FlipLogger.forName("urlhandler").debug("section_url: %s", mediumUrl);

                        // usage
                        String utmMedium = appLink.getQueryParameter("utm_medium");
                        String part = appLink.getQueryParameter("part");
                        String position = appLink.getQueryParameter("position");
                        String subPart = appLink.getQueryParameter("sub_part");

                        // The target id joins whichever parts are present, each later part after a
                        // "/". For example part=top, position=3, sub_part=b gives "top/3/b";
                        // position=3 alone gives "/3".
                        StringBuilder targetId = new StringBuilder();
                        if (part != null) {
                            targetId.append(part);
                        }
                        if (position != null) {
                            targetId.append("/").append(position);
                        }
                        if (subPart != null) {
                            targetId.append("/").append(subPart);
                        }
                        UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.email, UsageEvent.ProductType.notification)
                                .set(UsageEvent.CommonEventData.type, utmMedium)
                                .set(UsageEvent.CommonEventData.target_id, targetId.toString())
                                .set(UsageEvent.CommonEventData.url, mediumUrl)
                                .set(UsageEvent.CommonEventData.method, UsageEvent.EventCategory.app)
                                .submit();

                        if (mediumUrl.startsWith("flipboard://")) {
                            return handleUrl(context, Uri.parse(mediumUrl), navFrom, intent, socialMetadata, internal, openedFromSeneca);
                        }
                    }
                } else if (path.startsWith(context.getString(R.string.profile_link_path_prefix))) {
                    LinkHelper.openProfile(context, navFrom);
                    return true;
                } else if (path.startsWith(context.getString(R.string.settings_link_path_prefix))) {
                    // For settings links, first launch wins over login state. First launch opens
                    // the home carousel, a signed-out user gets the profile screen, and everyone
                    // else gets the settings screen.
                    if (AppSessionManager.isFirstLaunch()) {
                        Intent homeCarouselIntent = ProtocolCodec.createHomeCarouselIntent$default(context, navFrom, null, null, 12);
                        context.startActivity(homeCarouselIntent);
                        return true;
                    } else if (FlipboardLoginTracker.needsLogin()) {
                        LinkHelper.openProfile(context, navFrom);
                        return true;
                    } else {
                        AppUtils.openPreferenceScreen(context, SettingsTarget.Flipboard);
                        return true;
                    }
                } else if (path.startsWith(context.getString(R.string.login_with_link_path_prefix)) && (FlipboardLoginTracker.needsLogin())) {
                    // The pending tags are set before the login screen starts, so the session is
                    // marked with the login-link origin. The email and token may be null and are
                    // passed through as extras without checks.
                    AppSessionManager.instance.pendingDeepLink = "login_link";
                    AppSessionManager.instance.pendingTag = "login_link";
                    String email = appLink.getQueryParameter("email");
                    String loginToken = appLink.getQueryParameter("token");
                    Intent intent2 = new Intent(context, AccountLoginActivity.class);
                    intent2.putExtra("extra_launch_main_activity_after_login", true);
                    intent2.putExtra("extra_nav_from", "login_link");
                    intent2.putExtra("login_link_email", email);
                    intent2.putExtra("login_link_token", loginToken);
                    context.startActivity(intent2);
                    return true;
                } else if (path.startsWith(context.getString(R.string.flemail_redirect_path_prefix)) && appLink.getQueryParameter("web_url") != null) {
                    // Usage
                    String utmMedium = appLink.getQueryParameter("utm_medium");
                    String part = appLink.getQueryParameter("part");
                    String position = appLink.getQueryParameter("position");
                    String subPart = appLink.getQueryParameter("sub_part");
                    StringBuilder targetId = new StringBuilder();
                    if (part != null) {
                        targetId.append(part);
                    }
                    if (position != null) {
                        targetId.append("/").append(position);
                    }
                    if (subPart != null) {
                        targetId.append("/").append(subPart);
                    }
                    UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.email, UsageEvent.ProductType.notification)
                            .set(UsageEvent.CommonEventData.type, utmMedium)
                            .set(UsageEvent.CommonEventData.target_id, targetId.toString())
                            .set(UsageEvent.CommonEventData.url, appLink)
                            .set(UsageEvent.CommonEventData.method, UsageEvent.EventCategory.app)
                            .submit();

                    // Open the wrapped target URL
                    Uri finalUrl = Uri.parse(appLink.getQueryParameter("web_url"));
                    // The wrapped target is opened with a plain VIEW intent, so the system chooses
                    // which app shows it.
                    Intent pushIntent = new Intent(Intent.ACTION_VIEW, finalUrl);
                    context.startActivity(pushIntent);
                    return true;
                } else {
                    // Any other web link is sent to the server resolve path with the whole link
                    // percent-encoded, giving a path like "resolve/flipboard/url/https%3A%2F%2F…".
                    // When item_url is present, that section opens first with the
                    // "single_item_back" origin. The item is then resolved and opened on top of
                    // it, so going back from the item lands on the section. This order must be
                    // kept.
                    String rssUrl = appLink.getQueryParameter("item_url");
                    String resolvePath = "resolve/flipboard/url/" + Uri.encode(appLink.toString());
                    SectionNavigatorFactory.fromRemoteId(resolvePath, null, null, "flipboard", null, null, null, socialMetadata)
                            .open(context, rssUrl != null ? "single_item_back" : navFrom);
                    if (rssUrl != null) {
                        SectionNavigatorFactory.fromRemoteId("resolve/flipboard/url/".concat(Uri.encode(rssUrl)), null, null, "flipboard", null, null, null, socialMetadata)
                                .open(context, navFrom);
                        return true;
                    }
                    return true;
                }
            }

            if (host != null && host.equalsIgnoreCase("flip.it")) {
                String url = appLink.toString();
                // The short link is resolved on an IO thread and the result is delivered on the
                // main thread to ShortLinkConsumer. That consumer keeps the context, origin and
                // intent. The method returns true at once, before resolution finishes, so
                // onCreate's finish does not wait for it.
                AppSessionManager.instance.getApiClient().resolveShortUrl(url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShortLinkConsumer(context, navFrom, intent));
                return true;
            }

            else if ("flipboard".equalsIgnoreCase(appLink.getScheme())) {
                // flipboard://
                switch (host.toLowerCase()) {
                    // The host is lowercased first, so host matching ignores case. Cases that cast
                    // the context to Activity need the caller to be an Activity, as onCreate is.
                    case "showtoc":
                        LinkHelper.openTiles((Activity) context, false, navFrom);
                        return true;
                    case "showtopicpicker":
                    case "showfindpassion": {
                        // The topic picker opens only on the not-logged-in path. Otherwise false
                        // is returned and onCreate starts the launch flow.
                        if (AppSessionManager.instance.isNotLoggedIn()) {
                            Intent intent3 = HomeCarouselActivity.createIntent(context, navFrom, new TopicPickerOptions());
                            context.startActivity(intent3);
                            return true;
                        } else {
                            return false;
                        }
                    }
                    case "enablengl":
                        NglPreferences.setScrollOptIn(true);
                        return true;
                    case "addsection":
                        return handleAddSectionUrl(context, appLink);
                    case "showhomefeed":
                        // Guest accounts get the briefing screen instead of cover stories; both
                        // paths return true.
                        if (AppSessionManager.instance.getCurrentAccount().isGuestUser()) {
                            BriefingNavigation.openBriefing(context, "app_link", "briefing_plus_show_home_feed");
                        } else {
                            LinkHelper.openCoverStories(context, navFrom);
                        }
                        return true;
                    case "showverifyemail": {
                        // The bypass flag is written with apply before the account event is posted
                        // and before the profile opens.
                        AppPreferences.get().edit().putBoolean("pref_key_bypass_confirm_email_prompt_delay", true).apply();
                        UserSession user = AppSessionManager.instance.getCurrentAccount();
                        UserSession.eventBus.post(new AccountEvent(user));
                        LinkHelper.openProfile((Activity) context, navFrom);
                        return true;
                    }
                    case "showsection": {
                        String apiPartner = null;
                        FlipLogger.forName("urlhandler").info("Launching section from flipboard:// link: " + appLink);
                        FlipLogger.emit(LogLevel.DEBUG, "Handle url open section from flipboard:// link: %s", appLink);
                        String feedUrlString = appLink.getPath();
                        // A path of "/" or "" has no section id, so the link is rejected with a
                        // warning and false.
                        if (feedUrlString.length() <= 1) {
                            FlipLogger.MAIN.warn("Bad flipboard URI: uri=%s", appLink);
                            return false;
                        }

                        String backString = appLink.getQueryParameter("back");
                        // The leading slash is dropped, so a path of "/abc" becomes the remote id
                        // "abc". If a '?' is still in the path, the full string is kept as the
                        // sub-section id and the id is cut before the '?'.
                        feedUrlString = feedUrlString.substring(1);
                        String feedSubSectionId = null;
                        int queryIndex = feedUrlString.indexOf('?');
                        if (queryIndex != -1) {
                            // Here comes the query parameters
                            feedSubSectionId = feedUrlString;
                            feedUrlString = feedUrlString.substring(0, queryIndex);
                        }
                        String feedType = appLink.getQueryParameter("feedType");
                        // An account section with the same remote id is reused. Only when none
                        // exists is a section built from the link's query parameters and added to
                        // the account as pending.
                        Section feedSection = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(feedUrlString);
                        if (feedSection == null) {
                            String title = null;
                            if (intent != null) {
                                // First prefer using any section title passed in the intent,
                                // then use any section title passed in the query parameters.
                                title = intent.getStringExtra("section_title");
                            }
                            if (title == null) {
                                title = appLink.getQueryParameter("title");
                            }
                            // The private flag is true only for the exact text "true"; any other
                            // value or absence gives false.
                            feedSection = new Section("true".equals(appLink.getQueryParameter("private")),
                                    feedUrlString,
                                    feedType,
                                    title,
                                    "flipboard",
                                    appLink.getQueryParameter("imageURL")
                            );
                            AppSessionManager.instance.getCurrentAccount().addPendingSection(feedSection);
                        }
                        // A sub-section id is stored as the subtitle, and the section's last
                        // update time is reset to 0.
                        if (feedSubSectionId != null) {
                            feedSection.subtitle = feedSubSectionId;
                            feedSection.getMeta().setLastUpdateTime(0L);
                        }
                        // The background flag stays false without an intent unless the "from"
                        // check below sets it. With an intent: a partner value makes the flag
                        // depend on that partner and apiVersion 2 and marks the session pending
                        // tags; with no partner, the flag is true when the remote id contains
                        // "sstreamitem".
                        boolean samsungBackground = false;
                        if (intent != null) {
                            apiPartner = intent.getStringExtra("apiPartner");
                            int apiVersion = intent.getIntExtra("apiVersion", 0);
                            if (apiPartner != null) {
                                samsungBackground = apiPartner.equalsIgnoreCase("samsung") && apiVersion == 2;
                                AppSessionManager.instance.pendingDeepLink = "flipboard_data_lib";
                                AppSessionManager.instance.pendingTag = "flipboard_data_lib";
                            } else {
                                samsungBackground = feedUrlString.contains("sstreamitem");
                            }
                            FlipLogger.emit(LogLevel.DEBUG, "Handle url [apiVersion: %s] [apiPartner: %s]", apiVersion, apiPartner);
                        }
                        // When no apiPartner came from the intent, including when there was no
                        // intent, one specific "from" value also sets the background flag and the
                        // partner pending tags.
                        if (apiPartner == null) {
                            // Handle the SMM
                            String url = appLink.getQueryParameter("from");
                            if (url != null) {
                                if (url.equals("samsung_my_magazine")) {
                                    AppSessionManager.instance.pendingDeepLink = "flipboard_data_lib";
                                    AppSessionManager.instance.pendingTag = "flipboard_data_lib";
                                    samsungBackground = true;
                                }
                            }
                        }
                        // The back section is opened first, with the "single_item_back" origin, so
                        // the target section opens on top of it and back-press returns there.
                        if (backString != null) {
                            // Set the parent section for use when the user back presses
                            SectionNavigator.forRemoteId(backString)
                                    .open(context, "single_item_back");
                        }
                        SectionNavigator navigator = SectionNavigatorFactory.fromSection(feedSection);
                        // openSocialCard defaults to false when absent. The extras setter carries
                        // the back id and the flags into the intent built for the section.
                        IntentExtrasSetter extrasSetter = new IntentExtrasSetter(backString, openedFromSeneca, samsungBackground, internal,
                                appLink.getBooleanQueryParameter("openSocialCard", false));
                        Intent sectionIntent = navigator.buildIntent(context, navFrom, null, null, null, extrasSetter);
                        context.startActivity(sectionIntent);
                        // The first-launch message flag is written with commit, so it is stored
                        // before this method returns.
                        if (AppSessionManager.isFirstLaunch()) {
                            FlipLogger.emit(LogLevel.DEBUG, "Handle url: opened section but still in first launch mode");
                            AppPreferences.get().edit()
                                    .putBoolean("show_firstlaunch_smartlink_message", true)
                                    .commit();
                        }
                        return true;
                    }
                    case "showsignin": {
                        String service = appLink.getQueryParameter("service");
                        // Without a service parameter, nothing is launched: the case breaks, and
                        // the method returns false after the switch.
                        if (service == null) {
                            FlipLogger.MAIN.warn("No service launching sign in activity: uri=%s", appLink);
                        } else {
                            // The subscribe extra is added only when the parameter equals "true"
                            // ignoring case. The login origin falls back to a fixed label when
                            // "from" is absent.
                            boolean subscribeAfterSignIn = "true".equalsIgnoreCase(appLink.getQueryParameter("subscribe"));
                            Intent signInIntent = new Intent(context, ServiceLoginActivity.class);
                            signInIntent.putExtra("service", service);
                            String from = appLink.getQueryParameter("from");
                            signInIntent.putExtra("extra_usage_login_opened_from",
                                    (from == null) ? "usageSocialLoginOriginUrl" : from);
                            if (subscribeAfterSignIn) {
                                signInIntent.putExtra("subscribe", true);
                            }
                            String token = appLink.getQueryParameter("token");
                            if (token != null) {
                                signInIntent.putExtra("extra_query_parameter_token", token);
                            }
                            context.startActivity(signInIntent);
                            return true;
                        }
                        break;
                    }
                    case "showaccount": {
                        String urlString = appLink.getQueryParameter("url");
                        if (urlString != null && !urlString.isEmpty()) {
                            // Make sure this is legit URL
                            HttpUrl httpUrl = null;
                            try {
                                httpUrl = HttpUrl.get(urlString);
                            } catch (IllegalArgumentException e) {
                                // Not a valid URL, so it is not handled here.
                            }
                            if (httpUrl != null) {
                                String account = appLink.getPath();
                                if (account != null && account.length() > 1) {
                                    account = account.substring(1).toLowerCase();
                                    ConfigService configService = AppSessionManager.instance.getConfigServiceByDomain(httpUrl.host());
                                    if (configService != null && account.equals(configService.id)) {
                                        LinkHelper.openUrlInSection(context, null, httpUrl.toString(), "app_link");
                                        return true;
                                    }
                                }
                            }
                        }
                        return false;
                    }
                    case "showsignup":
                        // First launch, when the user is not logged out, opens the first-launch
                        // flow. Guests get the briefing screen. Others get the login screen if
                        // they have logged in before, or the launch screen if not. Each path
                        // returns true.
                        if (AppSessionManager.isFirstLaunch() && !AppSessionManager.instance.isLoggedOut()) {
                            Intent intent3 = LinkHelper.createFirstLaunchIntent(context, navFrom);
                            context.startActivity(intent3);
                        } else if (AppSessionManager.instance.getCurrentAccount().isGuestUser()) {
                            BriefingNavigation.openBriefing(context, "push_notification", "briefing_plus_show_sign_up");
                        } else {
                            if (AuthFlow.hasLoggedInBefore()) {
                                Intent intent3 = EventConstants.createLoginIntent(context, false, false, "push_notification", false);
                                intent3.putExtra("extra_setup_account_after_login", true);
                                intent3.putExtra("extra_launch_main_activity_after_login", true);
                                intent3.putExtra("briefing_action_type", 2);
                                intent3.putExtra("briefing_topic_name", (String) null);
                                context.startActivity(intent3);
                                if (context instanceof Activity) {
                                    ((Activity) context).overridePendingTransition(0, 0);
                                }
                            } else {
                                Intent launchIntent = LaunchActivity.createIntent(context, navFrom);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(launchIntent);
                            }
                        }
                        return true;

                    // Guest status is checked before first launch here, unlike showsignup, where
                    // first launch is checked first.
                    case "showprofile":
                        if (AppSessionManager.instance.getCurrentAccount().isGuestUser()) {
                            BriefingNavigation.openBriefing(context, navFrom, "briefing_plus_show_profile");
                        } else if (AppSessionManager.isFirstLaunch()) {
                            context.startActivity(LinkHelper.createFirstLaunchIntent(context, navFrom));
                        } else {
                            LinkHelper.openProfile((Activity) context, navFrom);
                        }
                        return true;

                    case "showfriendfinder": {
                        LinkHelper.openFindPeople(context, AppSessionManager.instance.getCurrentAccount().userId, "app_link");
                        return true;
                    }

                    case "showsearch": {
                        ToastUtils.openContentGuide(context, appLink.getQueryParameter("tab"), navFrom);
                        return true;
                    }
                    case "shownotifications": {
                        LinkHelper.openNotifications(context, appLink.getQueryParameter("tab"), navFrom);
                        return true;
                    }
                    case "shownotificationsettings":
                        AppUtils.openPreferenceScreen(context, SettingsTarget.Notifications);
                        return true;
                    case "showlikes": {
                        // A navFrom query parameter overrides the origin label; without one,
                        // "app_link" is used, not the caller's navFrom.
                        String from = appLink.getQueryParameter("navFrom");
                        LinkHelper.openCuratorLikes(context, AppSessionManager.instance.getCurrentAccount().userId, (from != null) ? from : "app_link");
                        return true;
                    }
                    case "showsettings": {
                        Intent settingsIntent = new Intent(context, FLPreferenceActivity.class);
                        // NEW_TASK lets this start from a context that is not an Activity.
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(settingsIntent);
                        return true;
                    }
                    case "showconnectsocial":
                        // Users who are not logged in get the connected-accounts screen; everyone
                        // else gets the tiles screen.
                        if (AppSessionManager.instance.isNotLoggedIn()) {
                            Intent intent3 = GenericFragmentActivity.createIntent(context, context.getString(R.string.connected_accounts), 2, navFrom, 1);
                            context.startActivity(intent3);
                            return true;
                        }
                        LinkHelper.openTiles((Activity) context, false, navFrom);
                        return true;
                    case "showcontentguide": {
                        ToastUtils.openContentGuide(context, appLink.getQueryParameter("selectionPath"), navFrom);
                        return true;
                    }
                    case "showflipboardtvhome": {
                        Intent intent3 = new Intent(context, FlipboardTvActivity.class);
                        context.startActivity(intent3);
                        return true;
                    }
                    case "openurl": {
                        String urlParam = appLink.getQueryParameter("url");
                        // Without a url parameter nothing opens, and false sends onCreate to the
                        // launch flow.
                        if (urlParam == null) {
                            return false;
                        }
                        Uri url = Uri.parse(urlParam);
                        Intent pushIntent = new Intent(Intent.ACTION_VIEW, url);
                        context.startActivity(pushIntent);
                        return true;
                    }
                    // Unknown hosts return false, so onCreate falls back to the launch flow.
                    default:
                        return false;
                }
            } else {
                FlipLogger.MAIN.warn("not a flipboard:// scheme; %s", appLink);
            }
            return false;
        } else if (appLink != null) {
            // Links with no host are handled only when they carry a non-blank
            // confirmedEmailAddress. The address is passed to the launch screen, and CLEAR_TOP
            // removes activities above an existing instance.
            String confirmedEmailAddress = appLink.getQueryParameter("confirmedEmailAddress");
            if (!CommonUtils.isNullOrBlank(confirmedEmailAddress)) {
                Intent intent1 = LaunchActivity.createIntent(context, navFrom);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("confirmedEmailAddress", confirmedEmailAddress);
                context.startActivity(intent1);
                return true;
            }
        }

        // Null links whose intent action did not match, and host-less links without a confirmed
        // address, end here. A task is posted to the main handler and true is returned, so
        // onCreate does not start the launch flow for them.
        AppSessionManager.instance.mainHandler.post(new TaskWrapper(context, navFrom, false, (byte) 9));
        return true;
    }

    public static boolean handleAddSectionUrl(final Context context, Uri uri) {
        FlipLogger.forName("urlhandler").info("Add section from flipboard:// link: " + uri);

        // Validation and slash stripping match showsection: "/" or "" is rejected, and "/abc"
        // becomes "abc".
        String feedUrlString = uri.getPath();
        if (feedUrlString.length() <= 1) {
            FlipLogger.MAIN.warn("Bad flipboard URI: uri=%s", uri);
            return false;
        }

        feedUrlString = feedUrlString.substring(1);

        // If section with specified section id not already added
        Section feedSection = AppSessionManager.instance.getCurrentAccount().findSectionByRemoteId(feedUrlString);
        // Only a section that is not already on the account is created and followed. Its title
        // comes from the "title" parameter, and the follow origin is "from" or "app_link" when
        // absent. An existing section is left as it is.
        if (feedSection == null) {
            // Initialize default template section
            String localUrlPath = uri.getQueryParameter("title");
            feedSection = new Section("true".equals(uri.getQueryParameter("private")),
                    feedUrlString,
                    null,
                    localUrlPath,
                    "flipboard",
                    uri.getQueryParameter("imageURL")
            );
            String from = uri.getQueryParameter("from");
            if (from == null) {
                from = "app_link";
            }
            AppSessionManager.instance.getCurrentAccount().followAuthor(feedSection, from, null, null, null);
        }

        // The main-thread task is queued whether or not a new section was followed, and the method
        // always returns true once the path is valid.
        AppSessionManager.instance.runOnMainRunnable(new ContextTask(context, (byte) 3));
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // openedFromSeneca and internal are only passed through to handleUrl, which uses them for
        // the showsection extras.
        boolean openedFromSeneca = getIntent().getBooleanExtra("opened_from_seneca", false);
        boolean internal = false;
        Uri uri = intent.getData();

        // A notification usage bundle marks this as a push-notification launch. That origin takes
        // priority over the "from" and utm_source checks below, and each bundle entry is copied
        // into the usage event under its own key.
        Bundle notificationBundle = intent.getBundleExtra("extra_notification_usage");
        String navFrom;
        if (notificationBundle != null) {
            UsageEvent usageEvent = UsageEvent.create(UsageEvent.EventAction.system_notification, UsageEvent.EventCategory.push_message);
            usageEvent.set(UsageEvent.CommonEventData.method, "clicked");
            for (String key : notificationBundle.keySet()) {
                Object value = notificationBundle.get(key);
                usageEvent.set(key, value);
            }
            // time_spent is the delay from receipt to click. For example, timeReceived 1,000,000
            // with a current time of 1,004,500 gives 4,500 ms. A missing or zero timestamp leaves
            // it unset.
            long timeReceived = notificationBundle.getLong("timeReceived", 0L);
            if (timeReceived > 0) {
                long duration = System.currentTimeMillis() - timeReceived;
                usageEvent.set(UsageEvent.CommonEventData.time_spent, duration);
            }
            usageEvent.submit();

            navFrom = "push_notification";
            AppSessionManager.instance.pendingDeepLink = "push_notification";
            AppSessionManager.instance.pendingTag = "push_notification";

            // cancel the notification
            int notificationId = intent.getIntExtra("extra_notification_id", -1);
            NotificationDisplay.getPreferences().remove("notification_" + notificationId);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        } else if (uri != null && uri.getQueryParameter("from") != null) {
            navFrom = uri.getQueryParameter("from");
            AppSessionManager.instance.pendingDeepLink = "flipboard_data_lib";
            AppSessionManager.instance.pendingTag = "flipboard_data_lib";
        } else if (uri != null && "email".equals(uri.getQueryParameter("utm_source"))) {
            navFrom = "email";
            AppSessionManager.instance.pendingDeepLink = navFrom;
            AppSessionManager.instance.pendingTag = navFrom;
        } else {
            // The default origin comes from the intent's nav extra, or "external_link" when that
            // is missing.
            navFrom = intent.getStringExtra("flipboard_nav_from");
            if (navFrom == null) {
                navFrom = "external_link";
            }
            AppSessionManager.instance.pendingDeepLink = navFrom;
            AppSessionManager.instance.pendingTag = navFrom;
        }

        // Determine if the URI is marked as internal
        if (uri != null && "flipboard".equals(uri.getScheme())) {
            String internalStr = uri.getQueryParameter("internal");
            internal = Boolean.parseBoolean(internalStr);
        }
        // No social metadata exists at this entry point, so null is passed.
        if (!handleUrl(this, uri, navFrom, intent, null, internal, openedFromSeneca)) {
            // Launch workflow if we get unrecognized intent
            Intent intent1 = LaunchIntents.create(this, navFrom);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
        } else {
            // Only handled links are passed to Adjust; unhandled ones go to the launch flow
            // instead.
            Adjust.processDeeplink(new AdjustDeeplink(uri), this);
        }

        // Finish the indirection activity entirely and don't show it in the window stack
        finish();
    }
}
