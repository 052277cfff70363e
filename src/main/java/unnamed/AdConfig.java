package unnamed;

/** The app's server-driven settings; fields keep the names of the config file's keys. */
public class AdConfig {
    private static volatile AdConfig instance = new AdConfig();

    /** Seconds the screensaver waits before fetching its feed. */
    public int DaydreamFeedFetchInterval = 60;

    public static AdConfig getInstance() {
        return instance;
    }

    public int getDaydreamFeedFetchInterval() {
        return DaydreamFeedFetchInterval;
    }

    /** Items asked for when a section is refreshed, and per load-more page. */
    public int FeedFetchInitialItemCount = 30;
    public int FeedFetchLoadMoreItemCount = 30;
    /** Parse feed responses with Gson's streaming reader instead of the default reader. */
    public boolean UseGsonJsonReader = false;
    public boolean EnableActivityPubFeatures = false;

    public int getFeedFetchInitialItemCount() {
        return FeedFetchInitialItemCount;
    }

    public int getFeedFetchLoadMoreItemCount() {
        return FeedFetchLoadMoreItemCount;
    }

    public boolean getUseGsonJsonReader() {
        return UseGsonJsonReader;
    }

    public boolean getEnableActivityPubFeatures() {
        return EnableActivityPubFeatures;
    }

    /** Push notification categories the user can switch on or off, by key. */
    public java.util.List<String> PushNotificationSettings;

    public java.util.List<String> getPushNotificationSettings() {
        return PushNotificationSettings;
    }

    public static AdConfig get() {
        return instance;
    }

    public static AdConfig current() {
        return instance;
    }

    /** Download links put under shared items, magazines and packages. */
    public String AppDownloadURLForShareItem = "https://play.google.com/store/apps/details?id=flipboard.app";
    public String AppDownloadURLForShareMagazine = AppDownloadURLForShareItem;
    public String AppDownloadURLForSharePackage = AppDownloadURLForShareItem;

    public String getAppDownloadUrlForShareItem() {
        return AppDownloadURLForShareItem;
    }

    public String getAppDownloadUrlForShareMagazine() {
        return AppDownloadURLForShareMagazine;
    }

    public String getAppDownloadUrlForSharePackage() {
        return AppDownloadURLForSharePackage;
    }

    /** Every how many detail views a banner is loaded; 0 or less turns detail banners off. */
    public int DetailAdPacing = 0;
    /** Detail banner refresh delay; null means no refresh. */
    public Long DetailAdRefreshIntervalMillis;
    /** Saved detail screen state older than this is not restored. */
    public long ItemStateRestoreMaximumAgeIntervalMillis = 3600000L;
    /** User ids that get extra diagnostics. */
    public java.util.List<String> DebugUsers = new java.util.ArrayList<>();

    public int getDetailAdPacing() {
        return DetailAdPacing;
    }

    public Long getDetailAdRefreshIntervalMillis() {
        return DetailAdRefreshIntervalMillis;
    }

    public long getItemStateRestoreMaximumAgeIntervalMillis() {
        return ItemStateRestoreMaximumAgeIntervalMillis;
    }

    /** Whether status items use the notes layout. */
    public boolean EnableVenetiaNotes = false;

    public boolean getEnableVenetiaNotes() {
        return EnableVenetiaNotes;
    }

    /** Lowest app version that uses the Branch SDK for invites; null turns it off. */
    public String EnableBranchSdkMinAppVersion;

    public String getEnableBranchSdkMinAppVersion() {
        return EnableBranchSdkMinAppVersion;
    }

    public java.util.List<String> getDebugUsers() {
        return DebugUsers;
    }

    /** Most entries the view history keeps. */
    public int HistoryMaxItemCount = 100;

    public int getHistoryMaxItemCount() {
        return HistoryMaxItemCount;
    }

    /** Smallest list position, after a scroll to top, for which the "continue where you left off" offer shows. */
    public int UndoScrollToTopThreshold = 10;
    /** Show prompts built in the app instead of asking the user-comms API for them. */
    public boolean DisableUserCommsApi = false;

    public int getUndoScrollToTopThreshold() {
        return UndoScrollToTopThreshold;
    }

    public boolean getDisableUserCommsApi() {
        return DisableUserCommsApi;
    }
    /** Pages that GenericWebViewFragment shows and reports by type. */
    public String TermsOfUseURLString = "https://www.site.example/tos";
    public String PrivacyPolicyURLString = "https://www.site.example/privacy";
    public String AccountHelpURLString = "https://www.site.example/account-help";
    /** Milliseconds an app pause may last before a resume starts a new usage session. */
    public long UsageSessionRefreshInterval = 1800000L;

    public String getTermsOfUseURLString() {
        return TermsOfUseURLString;
    }

    public String getPrivacyPolicyURLString() {
        return PrivacyPolicyURLString;
    }

    public String getAccountHelpURLString() {
        return AccountHelpURLString;
    }

    public long getUsageSessionRefreshInterval() {
        return UsageSessionRefreshInterval;
    }
}
