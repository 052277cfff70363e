package unnamed;

/** The app's server-driven settings; fields keep the names of the config file's keys. */
public class AdConfig {
    private static volatile AdConfig instance = new AdConfig();
    /** Posts the settings each time a new server config replaces them. */
    public static final EventBus configChanges = new EventBus();

    /** Seconds the screensaver waits before fetching its feed. */
    public int DaydreamFeedFetchInterval = 60;

    public static AdConfig getInstance() {
        return instance;
    }

    /** Makes config.json (the server's copy, else the bundled one) the current settings and posts them. */
    public static final RemoteFileListener loader = new RemoteFileListener() {
        @Override
        public void onLoaded(boolean fromCache, byte[] data, String key) {
            AdConfig config = (AdConfig) GsonHelper.fromJsonBytes(AdConfig.class, data);
            if (config != null) {
                instance = config;
                configChanges.post(config);
            }
        }

        @Override
        public void onFailed(String message) {
            FlipLogger.MAIN.warn("config not loaded: %s", message);
        }
    };

    /** Ad placement and targeting (AdRequestHelper); unset keys leave ads on every page, no exclusions. */
    public int adInsertionRange = 1;
    public int adInsertionRangeNGL = 1;
    public boolean enableBriefingDfpPersistentVideoAds;
    /** DFP loading (DfpAdHelper): MRAID banner timeout, Amazon TAM bids, and the lowest app version per native format. */
    public long dfpMraidAdsTimeoutSeconds = 10;
    public long flintAdQueryTimeoutSeconds = 10;
    public boolean enableAmazonTAM;
    /** The TAM switch of the Briefing build (enableAmazonTAM is the other builds'). */
    public boolean enableAmazonTAMBriefing;
    /** Turns the LiveRamp envelope ID off (MultiSuspendLambda kind 5 then gives none). */
    public boolean DisableLiveRampUnifiedId;
    public String DFPMinAppVersionNative;
    public String DFPMinAppVersionNativeCustomTemplate;
    public String DFPMinAppVersionLegacyVideoCustomTemplate;
    public String DFPMinAppVersionPromotedStoryboardCustomTemplate;
    public String DFPMinAppVersionPromotedCollectionCustomTemplate;
    public String DFPMinAppVersionPromotedContentCustomTemplate;
    public String DFPMinAppVersionFSACustomTemplate;

    public long getDfpMraidAdsTimeoutSeconds() {
        return dfpMraidAdsTimeoutSeconds;
    }

    public boolean getEnableAmazonTAM() {
        return enableAmazonTAM;
    }

    public boolean getDisableLiveRampUnifiedId() {
        return DisableLiveRampUnifiedId;
    }

    public String getDFPMinAppVersionNative() {
        return DFPMinAppVersionNative;
    }

    public String getDFPMinAppVersionNativeCustomTemplate() {
        return DFPMinAppVersionNativeCustomTemplate;
    }

    public String getDFPMinAppVersionLegacyVideoCustomTemplate() {
        return DFPMinAppVersionLegacyVideoCustomTemplate;
    }

    public String getDFPMinAppVersionPromotedStoryboardCustomTemplate() {
        return DFPMinAppVersionPromotedStoryboardCustomTemplate;
    }

    public String getDFPMinAppVersionPromotedCollectionCustomTemplate() {
        return DFPMinAppVersionPromotedCollectionCustomTemplate;
    }

    public String getDFPMinAppVersionPromotedContentCustomTemplate() {
        return DFPMinAppVersionPromotedContentCustomTemplate;
    }

    public String getDFPMinAppVersionFSACustomTemplate() {
        return DFPMinAppVersionFSACustomTemplate;
    }
    /** Lowest app version that may request each DFP banner size ("300x250", "300x600", "360x470", "1x1"); unset allows it. */
    public java.util.Map<String, String> dfpMinAppVersionBanner = new java.util.HashMap<>();
    public boolean disableMetaAudienceNetwork;
    public boolean disableContextualAdKeysInAllLocales;
    public String adBrandSafetyMinAppVersion;
    /** Lowest app version that asks Flint for a detail-banner bid; unset turns the query off. */
    public String detailAdFlintQueryMinAppVersion;
    public java.util.List<String> TAMBrandSafetyExcludedTags = new java.util.ArrayList<>();
    public java.util.List<String> GAMOnlyUnitIdPrefixes = new java.util.ArrayList<>();
    /** Advertisers whose native ads are dropped (treated as no-fill); matched as whole words. */
    public java.util.List<String> AdSponsorBlocklist = new java.util.ArrayList<>();
    /** Domains that the custom-feed domain suggestions never offer (they can't be muted). */
    public java.util.List<String> muteImmuneDomainList = new java.util.ArrayList<>();

    /** Ad kinds that are placed as brand-safety ads (within the insertion range only). */
    public boolean UseBrandSafetyWithNativeSystemTemplateAds;
    public boolean UseBrandSafetyWithFullscreenBannerAds;
    public boolean UseBrandSafetyWith300x250BannerAds;
    public boolean UseBrandSafetyWith300x600BannerAds;
    public boolean UseBrandSafetyWith360x470BannerAds;

    public boolean getUseBrandSafetyWithNativeSystemTemplateAds() {
        return UseBrandSafetyWithNativeSystemTemplateAds;
    }

    public boolean getUseBrandSafetyWithFullscreenBannerAds() {
        return UseBrandSafetyWithFullscreenBannerAds;
    }

    public boolean getUseBrandSafetyWith300x250BannerAds() {
        return UseBrandSafetyWith300x250BannerAds;
    }

    public boolean getUseBrandSafetyWith300x600BannerAds() {
        return UseBrandSafetyWith300x600BannerAds;
    }

    public boolean getUseBrandSafetyWith360x470BannerAds() {
        return UseBrandSafetyWith360x470BannerAds;
    }

    public java.util.List<String> getAdSponsorBlocklist() {
        return AdSponsorBlocklist;
    }

    /** Section pages always fetch fresh items when opened instead of showing cached ones. */
    public boolean ForceRefreshSections;

    public boolean forceRefresh() {
        return ForceRefreshSections;
    }

    /** "disabled" makes a section's last page a pull-to-load-more page. */
    public String autoLoadMore = "enabled";

    /** Sections a user may keep as favorites on the home feed. */
    public int MaxFavoritesCount = 10;

    public int getMaxFavoritesCount() {
        return MaxFavoritesCount;
    }

    public boolean getEnableBriefingDfpPersistentVideoAds() {
        return enableBriefingDfpPersistentVideoAds;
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
    public boolean EnableSamsungSSO = false;
    public int PasswordMinLength = 6;

    public int getPasswordMinLength() {
        return PasswordMinLength;
    }

    public boolean getEnableSamsungSso() {
        return EnableSamsungSSO;
    }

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

    /** Briefing build: add a home-screen shortcut to the main app when it is not installed. */
    public boolean InstallFlipboardShortcutFromBriefing = false;
    /** Briefing build: show the app's own launcher icon when the main app is not installed. */
    public boolean EnableFlipboardIconInAppDrawerFromBriefing = false;
    /** HTTP/2 ping interval of the API client in seconds; 0 sends no pings. */
    public long PingIntervalSeconds = 0;

    public boolean getInstallFlipboardShortcutFromBriefing() {
        return InstallFlipboardShortcutFromBriefing;
    }

    public boolean getEnableFlipboardIconInAppDrawerFromBriefing() {
        return EnableFlipboardIconInAppDrawerFromBriefing;
    }

    public long getPingIntervalSeconds() {
        return PingIntervalSeconds;
    }

    /** Magazine owners may pin items to the top of their magazine. */
    public boolean EnableVenetiaMagazineAdvancement = false;

    public boolean getEnableVenetiaMagazineAdvancement() {
        return EnableVenetiaMagazineAdvancement;
    }

    /** Push notification categories the user can switch on or off, by key. */
    public java.util.List<String> PushNotificationSettings;

    public java.util.List<String> getPushNotificationSettings() {
        return PushNotificationSettings;
    }

    /** Percent of ad placements without an impression reason whose usage event is logged. */
    public int AdPlacementUsageEventPercentToLog = 5;

    public int getAdPlacementUsageEventPercentToLog() {
        return AdPlacementUsageEventPercentToLog;
    }

    /** How many recommended topics and magazines the For You customize sheet asks for. */
    public int ForYouRecommendedTopicDisplayCount = 20;
    public int ForYouRecommendedMagazineDisplayCount = 10;

    public int getForYouRecommendedTopicDisplayCount() {
        return ForYouRecommendedTopicDisplayCount;
    }

    public int getForYouRecommendedMagazineDisplayCount() {
        return ForYouRecommendedMagazineDisplayCount;
    }

    /** Least time between two asks for the notification permission at launch (one week). */
    public long PushNotificationPermissionDialogCooldownMillis = 7L * 24 * 60 * 60 * 1000;

    public long getPushNotificationPermissionDialogCooldownMillis() {
        return PushNotificationPermissionDialogCooldownMillis;
    }

    /** Pre-roll video ads: least app version, least content seconds, pacing, and the up-next countdown. */
    public String PrerollVideoMinAppVersion;
    public long PrerollVideoAdMinContentDuration = 0;
    public long PrerollVideoAdPacingMinSecondsBetweenAds = 0;
    public int PrerollVideoAdPacingPercentToCallAd = 100;
    public int PlayerAutoPlayCountDownSeconds = 5;

    public String getPrerollVideoMinAppVersion() {
        return PrerollVideoMinAppVersion;
    }

    public long getPrerollVideoAdMinContentDuration() {
        return PrerollVideoAdMinContentDuration;
    }

    public long getPrerollVideoAdPacingMinSecondsBetweenAds() {
        return PrerollVideoAdPacingMinSecondsBetweenAds;
    }

    public int getPrerollVideoAdPacingPercentToCallAd() {
        return PrerollVideoAdPacingPercentToCallAd;
    }

    public int getPlayerAutoPlayCountDownSeconds() {
        return PlayerAutoPlayCountDownSeconds;
    }

    public static AdConfig get() {
        return instance;
    }

    public static AdConfig current() {
        return instance;
    }

    /** The TV home's rows, in order, and the most items a section carousel there shows. */
    public java.util.List<flipboard.model.FlipboardTvContentGroup> FlipboardTVContentGroups = new java.util.ArrayList<>();
    public int FlipboardTVMaxItemsToShow = 10;

    public int getFlipboardTVMaxItemsToShow() {
        return FlipboardTVMaxItemsToShow;
    }

    /** Article web views: serve cached page content and shared image data, and apps never offered for links. */
    public boolean AllowUsingPreloadedArticleContent = false;
    public boolean AllowSharingImageData = false;
    public java.util.List<String> WebViewAppIntentBlacklist;

    public boolean getAllowUsingPreloadedArticleContent() {
        return AllowUsingPreloadedArticleContent;
    }

    public boolean getAllowSharingImageData() {
        return AllowSharingImageData;
    }

    public java.util.List<String> getWebViewAppIntentBlacklist() {
        return WebViewAppIntentBlacklist;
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

    /** Cover image for a magazine whose items have none. */
    public String DefaultMagazineImageURLString;

    public String getDefaultMagazineImageURLString() {
        return DefaultMagazineImageURLString;
    }

    /** Seconds in the background before network access is paused (on Wi-Fi, and otherwise). */
    public long pauseNetworkAfterBackgroundedDelayWifi = 300;
    public long pauseNetworkAfterBackgroundedDelay = 60;
    /** Days a launch counts towards the active-user launch count. */
    public long activeUserMinimumAppUsesPeriod = 7;
    /** Seconds between refetches of the user's magazines on coming to the foreground. */
    public long magazineFetchInterval = 3600;

    public boolean getDisableUserCommsApi() {
        return DisableUserCommsApi;
    }

    /** Saved home carousel state older than this many seconds is not restored. */
    public int MaxStateRestoreAgeSeconds = 300;

    public int getMaxStateRestoreAgeSeconds() {
        return MaxStateRestoreAgeSeconds;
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

    /** When the privacy policy last changed (epoch seconds); a launch after that shows it again. */
    public long PrivacyPolicyUpdatedSeconds = 0L;

    public String getPrivacyPolicyURLString() {
        return PrivacyPolicyURLString;
    }

    public String getAccountHelpURLString() {
        return AccountHelpURLString;
    }

    public long getUsageSessionRefreshInterval() {
        return UsageSessionRefreshInterval;
    }

    /** Web views run JavaScript. */
    public boolean EnableWebViewJavascript = true;
    /** Hosts whose pages may autoplay media in a web view without a tap. */
    public java.util.List<String> DomainsToAllowAutoPlayInWebView = new java.util.ArrayList<>();
    /** Referer sent by web views; %s takes the encoded category or URL. */
    public String WebViewRefererString = "https://www.site.example/%s";

    public boolean getEnableWebViewJavascript() {
        return EnableWebViewJavascript;
    }

    public java.util.List<String> getDomainsToAllowAutoPlayInWebView() {
        return DomainsToAllowAutoPlayInWebView;
    }

    /** Hosts whose photos may not be saved (GsonHelper.canSaveImage). */
    public java.util.List<String> PhotoSaveDomainBlacklist = new java.util.ArrayList<>();

    public java.util.List<String> getPhotoSaveDomainBlacklist() {
        return PhotoSaveDomainBlacklist;
    }

    public String getWebViewRefererString() {
        return WebViewRefererString;
    }

    /** Whether the Custom Tab gets the reader-view button. */
    public boolean CustomTabsReaderEnabled = false;

    public boolean getCustomTabsReaderEnabled() {
        return CustomTabsReaderEnabled;
    }

    /** Longest wait, in seconds, between the screensaver's feed fetches. */
    public int DaydreamFeedFetchIntervalMax = 3600;

    public int getDaydreamFeedFetchIntervalMax() {
        return DaydreamFeedFetchIntervalMax;
    }

    /** Seconds after which a downloaded config file counts as stale; 0 means one hour. */
    public long RefetchSectionsAndConfigJSONBackgroundDuration = 0L;

    public long getRefetchSectionsAndConfigJSONBackgroundDuration() {
        return RefetchSectionsAndConfigJSONBackgroundDuration;
    }

    /** Native ad cards ignore taps outside their title, image and buttons. */
    public boolean DisableWhitespaceTapsInDFPNativeAds = false;
    /** Ad cards hide their report button. */
    public boolean DisableAdReportButton = false;

    public boolean getDisableWhitespaceTapsInDFPNativeAds() {
        return DisableWhitespaceTapsInDFPNativeAds;
    }

    public boolean getDisableAdReportButton() {
        return DisableAdReportButton;
    }

    /** Shows the personalize-for-you entry on topic and board feeds. */
    public boolean EnablePersonalizeForYou = false;
    /** Per-feed settings for the NGL (next-generation layout) feeds. */
    public java.util.List NGLFeedConfigs = new java.util.ArrayList();

    public boolean getEnablePersonalizeForYou() {
        return EnablePersonalizeForYou;
    }

    public java.util.List getNGLFeedConfigs() {
        return NGLFeedConfigs;
    }

    /** The US national privacy regime is not assumed when the consent platform recorded no US choice. */
    public boolean DisableUsNatRegimeDefault = false;

    public boolean getDisableUsNatRegimeDefault() {
        return DisableUsNatRegimeDefault;
    }

    /** Locales, languages and countries the topic picker is offered in; all null means everywhere. */
    public java.util.List<String> TopicLocales;
    public java.util.List<String> TopicLanguageCodes;
    public java.util.List<String> TopicCountryCodes;
    /** Default on/off of each push notification category, by key. */
    public java.util.Map PushNotificationSettingsDefaults;
    /** Ends the server session when a signed-in user logs out. */
    public boolean InvalidateSessionWhenUserLogsOut = false;

    public java.util.List<String> getTopicLocales() {
        return TopicLocales;
    }

    public java.util.List<String> getTopicLanguageCodes() {
        return TopicLanguageCodes;
    }

    public java.util.List<String> getTopicCountryCodes() {
        return TopicCountryCodes;
    }

    public java.util.Map getPushNotificationSettingsDefaults() {
        return PushNotificationSettingsDefaults;
    }

    public boolean getInvalidateSessionWhenUserLogsOut() {
        return InvalidateSessionWhenUserLogsOut;
    }

    /** The preroll video ad tag (a VAST request URL); empty when the config sets none. */
    public String PrerollVideoAdTag = "";

    public String getPrerollVideoAdTag() {
        return PrerollVideoAdTag;
    }

    /** Ads prepared ahead of the reader, and how far apart ads are placed (Flipping UI and NGL). */
    public int AdPrep = 2;
    public int AdPrepNGL = 2;
    public int AdInsertionRange = 1;
    public int AdInsertionRangeNGL = 1;
    public int ShowPersistentVideoTimeoutSeconds = 300;
    /** Named ad overrides offered on the ads debug screen: label to ad unit. */
    public java.util.Map<String, String> AdProductOverrides = new java.util.LinkedHashMap<>();
    public java.util.Map<String, String> AdEngineeringOverrides = new java.util.LinkedHashMap<>();

    public int getAdPrep() {
        return AdPrep;
    }

    public int getAdPrepNGL() {
        return AdPrepNGL;
    }

    /** When set, a paged feed asks for its first ad as soon as it is entered, not after the first flips. */
    public boolean DisableRenderRateFlipBeforeFirstAd;

    public boolean getDisableRenderRateFlipBeforeFirstAd() {
        return DisableRenderRateFlipBeforeFirstAd;
    }

    public int getAdInsertionRange() {
        return AdInsertionRange;
    }

    public int getAdInsertionRangeNGL() {
        return AdInsertionRangeNGL;
    }

    public int getShowPersistentVideoTimeoutSeconds() {
        return ShowPersistentVideoTimeoutSeconds;
    }

    public java.util.Map<String, String> getAdProductOverrides() {
        return AdProductOverrides;
    }

    public java.util.Map<String, String> getAdEngineeringOverrides() {
        return AdEngineeringOverrides;
    }

    public static AdConfig getSetting() {
        return instance;
    }

    /** Rate-me prompt: where to rate, how often and when to ask, and who counts as a happy, active user. */
    public String AppRatingURL = "https://play.google.com/store/apps/details?id=flipboard.app";
    public int MaxTimesToDisplayRateMe = 3;
    public long MinTimeToDisplayRateMe = 7L * 24 * 60 * 60;
    public long MinTimeToDisplayRateMeAfterRateLater = 14L * 24 * 60 * 60;
    public int MinLaunchesToDisplayRateMe = 10;
    public int HappyUserMinimumDaysSinceLastCrash = 3;
    public int HappyUserMinimumDetailViewsSinceLastCrash = 10;
    public boolean HappyUserHasOwnLocale = true;
    public int ActiveUserMinimumAppUsesLastPeriod = 5;

    public String getAppRatingURL() {
        return AppRatingURL;
    }

    /** Where the briefing build asks to be rated; without one, the app's own rating page. */
    public String AppRatingBriefingURL;

    public String getAppRatingBriefingURL() {
        return AppRatingBriefingURL != null ? AppRatingBriefingURL : AppRatingURL;
    }

    public int getMaxTimesToDisplayRateMe() {
        return MaxTimesToDisplayRateMe;
    }

    public long getMinTimeToDisplayRateMe() {
        return MinTimeToDisplayRateMe;
    }

    public long getMinTimeToDisplayRateMeAfterRateLater() {
        return MinTimeToDisplayRateMeAfterRateLater;
    }

    public int getMinLaunchesToDisplayRateMe() {
        return MinLaunchesToDisplayRateMe;
    }

    public int getHappyUserMinimumDaysSinceLastCrash() {
        return HappyUserMinimumDaysSinceLastCrash;
    }

    public int getHappyUserMinimumDetailViewsSinceLastCrash() {
        return HappyUserMinimumDetailViewsSinceLastCrash;
    }

    public boolean getHappyUserHasOwnLocale() {
        return HappyUserHasOwnLocale;
    }

    public int getActiveUserMinimumAppUsesLastPeriod() {
        return ActiveUserMinimumAppUsesLastPeriod;
    }

    /** Location for local content (LocationPermissionHelper): off switch, update interval, the locales it runs in. */
    public boolean DisableLocationMonitoring = false;
    public long LocationIntervalMs = 900000L;
    public java.util.List<String> LocationAvailableLocales = new java.util.ArrayList<>();
    /** Turn off the US (CCPA/GPP) and GDPR (TCF) consent checks unless a debug override says otherwise. */
    public boolean DisableConsentCCPA = false;
    public boolean DisableConsentGDPR = false;

    public boolean getDisableLocationMonitoring() {
        return DisableLocationMonitoring;
    }

    public long getLocationIntervalMs() {
        return LocationIntervalMs;
    }

    public java.util.List<String> getLocationAvailableLocales() {
        return LocationAvailableLocales;
    }

    public boolean getDisableConsentCCPA() {
        return DisableConsentCCPA;
    }

    public boolean getDisableConsentGDPR() {
        return DisableConsentGDPR;
    }

    /** Usage-event hosts (AppUsageManager; the beta one for feature builds). */
    public String UsageV2Host = "https://usage.example";
    public String BetaUsageV2Host = "https://beta.usage.example";
    public String CommunityGuidelinesURLString = "https://www.site.example/community-guidelines";
    /** Comma-separated read permissions that the Facebook sign-in asks for. */
    public String FacebookSingleSignOnReadPermissions = "public_profile,email";
    /** Whether feed update failures caused by the network are reported too. */
    public boolean LogUpdateFeedFailuresCausedByNetworkErrors;
    /** Web detail reset: milliseconds between progress checks, and the most progress that still counts as stuck. */
    public long WebViewClearCacheTimeout = 10000L;
    public int WebViewClearCacheProgressLimit = 5;

    public long getFlintAdQueryTimeoutSeconds() {
        return flintAdQueryTimeoutSeconds;
    }

    public String getUsageV2Host() {
        return UsageV2Host;
    }

    public String getBetaUsageV2Host() {
        return BetaUsageV2Host;
    }

    public String getCommunityGuidelinesURLString() {
        return CommunityGuidelinesURLString;
    }

    public String getFacebookSingleSignOnReadPermissions() {
        return FacebookSingleSignOnReadPermissions;
    }

    public boolean getLogUpdateFeedFailuresCausedByNetworkErrors() {
        return LogUpdateFeedFailuresCausedByNetworkErrors;
    }

    public long getWebViewClearCacheTimeout() {
        return WebViewClearCacheTimeout;
    }

    public int getWebViewClearCacheProgressLimit() {
        return WebViewClearCacheProgressLimit;
    }
}
