/*
 * Static helpers that share no instance state, grouped in one abstract class. Screen-opening
 * methods build Intents with extras and start them, choosing a tablet TOC screen or a home
 * carousel route from the session singleton AppSessionManager.instance. The Vorbis comment reader
 * depends on checkHeader to validate and consume the packet prefix. findJavaMethod builds JVM
 * descriptors with appendDescriptor, and getModuleInfo lazily caches optional Class methods in the
 * static monitor field for invokeIsRecord. splitTypeBounds recurses over type arguments and hands
 * the resulting pairs to substituteProjections, and each composer-driven Default function fills
 * omitted arguments before calling its full variant. Many methods call x.getClass() only to throw
 * a NullPointerException early when x is null.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import flipboard.activities.DetailActivity;
import flipboard.activities.FirstLaunchCategoryPickerActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.model.TocSection;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public abstract class LinkHelper {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Entry i holds 10 to the power i for i from 0 to 9; the next power would not fit in an int.
     */
    public static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static final int[] DIGIT_POSITIONS = {1, 2, 4, 5, 7, 8, 10, 11, 13, 14};
    public static final int[] SEPARATOR_POSITIONS = {3, 6};
    public static final int[] SHORT_POSITIONS = {1, 2, 4, 5, 7, 8};

    /**
     * Math.getExponent returns 1024 only for NaN and infinities and -1023 for zero and subnormals,
     * so this is true for every finite value, subnormals and zero included.
     */
    public static boolean isNormal(double value) {
        return Math.getExponent(value) <= 1023;
    }

    /**
     * Piecewise-linear lookup along the points (xValues[i], yValues[i]), mirrored for negative
     * input: the magnitude is looked up and the sign reapplied. Example with xValues {1, 2} and
     * yValues {10, 30}: distance -1.5 lies between the two points with fraction 0.5, so the result
     * is (10 + 0.5 * 20) * -1 = -20.
     */
    public static float interpolateCurve(float distance, float[] xValues, float[] yValues) {
        float absDistance = Math.abs(distance);
        float sign = Math.signum(distance);
        // Arrays.binarySearch needs xValues sorted ascending; yValues must be at least as long,
        // and an empty xValues makes the indexing below fail.
        int foundIndex2 = Arrays.binarySearch(xValues, absDistance);
        if (foundIndex2 >= 0) {
            return yValues[foundIndex2] * sign;
        }
        // binarySearch returned -(insertion point) - 1, so this yields insertion point - 1, the
        // index of the last x below absDistance; for 1.5 in {1, 2} the search returns -2 and
        // insertionPoint becomes 0.
        int insertionPoint = (-(++foundIndex2)) - 1;
        // Past the last point the value extrapolates along the line from the origin through that
        // point, using the signed distance so no sign is reapplied. With the example arrays,
        // distance 4 gives (30 / 2) * 4 = 60; a last x of 0 returns 0 rather than dividing by
        // zero.
        if (insertionPoint >= xValues.length - 1) {
            float maxX = xValues[xValues.length - 1];
            float maxY = yValues[xValues.length - 1];
            if (maxX == 0.0f) {
                return 0.0f;
            }
            return (maxY / maxX) * distance;
        }
        float lowerX, lowerY, upperX, upperY;
        // Below the first x the segment starts at the origin, so distance 0.5 with the example
        // arrays gives 5.
        if (insertionPoint == -1) {
            lowerX = 0.0f;
            lowerY = 0.0f;
            upperX = xValues[0];
            upperY = yValues[0];
        } else {
            lowerX = xValues[insertionPoint];
            upperX = xValues[insertionPoint + 1];
            lowerY = yValues[insertionPoint];
            upperY = yValues[insertionPoint + 1];
        }
        // Equal neighbouring x values give fraction 0 rather than dividing by zero; the clamp
        // keeps the result on the segment.
        float fraction = lowerX == upperX ? 0.0f : (absDistance - lowerX) / (upperX - lowerX);
        return (lowerY + Math.max(0.0f, Math.min(1.0f, fraction)) * (upperY - lowerY)) * sign;
    }

    /** Opens the feed of the section with this remote id. */
    public static void openFeed(Context context, String remoteId, String navFrom) {
        SectionNavigator.forRemoteId(remoteId).open(context, navFrom);
    }

    /** Opens a section link (a FeedSectionLink or ValidSectionLink) from the activity on screen. */
    public static void openLink(Object link, boolean fromUser, String navFrom) {
        FlipboardActivity activity = AppSessionManager.instance.currentActivity;
        SectionNavigator navigator = null;
        if (link instanceof flipboard.model.FeedSectionLink) {
            navigator = SectionNavigator.forLink((flipboard.model.FeedSectionLink) link);
        } else if (link instanceof com.flipboard.data.models.ValidSectionLink) {
            navigator = SectionNavigator.forRemoteId(((com.flipboard.data.models.ValidSectionLink) link).remoteId);
        }
        if (activity != null && navigator != null) {
            navigator.open(activity, navFrom);
        }
    }

    /** Opens the home screen, where a link that no handler took ends up (FlipboardUrlHandler.handleUrl). */
    public static void openLink(Context context, Object target, String navFrom) {
        context.startActivity(LaunchIntents.create(context, navFrom));
    }

    /**
     * Starts GenericFragmentActivity with screen code 16, no title, and the section id in
     * "extra_section_id".
     */
    public static void openSectionPage(Context context, String sectionId, String referringUsage) {
        Intent intent = GenericFragmentActivity.createIntent(context, null, 16, referringUsage, 0);
        intent.putExtra("extra_section_id", sectionId);
        context.startActivity(intent);
    }

    /**
     * Same pattern with screen code 27, a title, and the URL in "extra_url".
     */
    public static void openUrlInSection(Context context, String title, String url, String referringUsage) {
        Intent intent = GenericFragmentActivity.createIntent(context, title, 27, referringUsage, 0);
        intent.putExtra("extra_url", url);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String title, String url, String referringUsage) {
        openUrlInSection(context, title, url, referringUsage);
    }

    /**
     * Large screens open the current account's cover story section directly through SectionRouter;
     * other screens start the home carousel on a cover stories route for a fixed section id.
     */
    public static void openCoverStories(Context context, String referringUsage) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        if (instance.isLargeScreen()) {
            AppSessionManager instance2 = AppSessionManager.instance;
            instance2.getClass();
            Section section = instance2.getCurrentAccount().coverStorySection;
            int typeFilters = SectionNavigator.DEFAULT_FLAGS;
            SectionNavigatorFactory.fromSection(section).open(context, referringUsage);
            return;
        }
        context.startActivity(HomeCarouselActivity.createIntent(context, referringUsage,
                new CoverStoriesRoute("auth/flipboard/coverstories")));
    }

    /**
     * Records the open with FeedItemCache, marks a readable unread item as read, then starts the
     * intent for a result under request code 20034, so the answer reaches that activity's
     * onActivityResult with that code.
     */
    public static void openItemForResult(FlipboardActivity flipboardActivity, FeedItem feedItem, Section section,
                                         Intent intent, Bundle bundle) {
        FeedItemCache.put(section, feedItem);
        // markItemRead runs first with the item and then with a null item for the same section;
        // both calls happen only for items that report getCanRead and are not yet read.
        if (feedItem.getCanRead() && !feedItem.isRead()) {
            AppSessionManager instance = AppSessionManager.instance;
            instance.getClass();
            instance.markItemRead(section, feedItem);
            AppSessionManager instance2 = AppSessionManager.instance;
            instance2.getClass();
            instance2.markItemRead(section, null);
        }
        // The extra is written only when the activity exists and its launched flag is false;
        // otherwise the intent keeps whatever it already carried.
        if (flipboardActivity != null && !flipboardActivity.launchedByFlipboard) {
            intent.putExtra("launched_by_flipboard_activity", false);
        }
        flipboardActivity.startActivityForResult(intent, 20034, bundle);
    }

    /**
     * Builds a detail intent with no current item, the section's remote id when a section is
     * given, and "advertisement" as the navigation source, then tags it as promoted with the ad's
     * id and type name; referringUsage travels in the "detail_open_url" extra.
     */
    public static void openPromotedAd(Section section, FlipboardActivity flipboardActivity, Ad ad, String referringUsage) {
        flipboardActivity.startActivity(createDetailIntent(flipboardActivity, null, section != null ? section.toc.getRemoteid() : null, "advertisement", false).putExtra("extra_item_promoted", true).putExtra("extra_referring_ad_id", ad.ad_id).putExtra("extra_referring_ad_type", UsageEvents.getAdTypeName(ad)).putExtra("detail_open_url", referringUsage));
    }

    /**
     * Opens a likes list as a section: the signed-in user's own likes use one fixed id, anyone
     * else's use a shared prefix followed by their user id, and the localized plural likes label
     * becomes the title.
     */
    public static void openCuratorLikes(Context context, String userId, String referringUsage) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Example: userId "42" that is not the current account's gives the fixed prefix followed
        // by "42".
        String sectionId = instance.getCurrentAccount().userId.equals(userId) ? "auth/flipboard/curator%2Flikes" : "flipboard/curator%2Flikes%2F" + userId;
        String likesText = context.getString(R.string.profile_metric_likes_plural);
        int typeFilters = SectionNavigator.DEFAULT_FLAGS;
        SectionNavigator.startSection(SectionNavigatorFactory.fromRemoteId(sectionId, null, likesText, null, null, null, null, 224),
                context, referringUsage, null, null, null, null, 124);
    }

    /**
     * Placeholder magazines flagged isDummyMagazine open a generic fragment screen with their
     * title; real ones are routed as a section built from their remote id, feed type, title,
     * service and image URL.
     */
    public static void openMagazine(Context context, Magazine magazine, String usage) {
        if (magazine.isDummyMagazine) {
            context.startActivity(GenericFragmentActivity.createIntent(context, magazine.title, 12, usage, 0));
            return;
        }
        String sectionid = magazine.remoteid;
        String type = magazine.feedType;
        String title = magazine.title;
        String service = magazine.service;
        String imageUrl = magazine.imageURL;
        int typeFilters = SectionNavigator.DEFAULT_FLAGS;
        // A magazine without a remoteid fails here with NullPointerException before any navigation
        // starts.
        sectionid.getClass();
        SectionNavigatorFactory.fromRemoteId(sectionid, type, title, service, imageUrl, null, null, 224).open(context, usage);
    }

    /**
     * Large screens open the TOC screen for the notifications reason with tabId passed along;
     * other screens open the home carousel on a notifications route for the same tab. Only the
     * large-screen path requires context and referringUsage to be non-null.
     */
    public static void openNotifications(Context context, String tabId, String referringUsage) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        Intent intent;
        if (instance.isLargeScreen()) {
            TocIntentFactory tocIntentFactory = TabletTocActivity.INTENT_FACTORY;
            SourceCategory tocOpenReason = SourceCategory.NOTIFICATIONS;
            context.getClass();
            referringUsage.getClass();
            intent = TocIntentFactory.createTocIntent(tocIntentFactory, context, referringUsage, tocOpenReason, tabId, null, 16);
        } else {
            intent = HomeCarouselActivity.createIntent(context, referringUsage, new NotificationsRoute(tabId));
        }
        context.startActivity(intent);
    }

    /**
     * Notes the item in FeedItemCache, then picks one of three ways to open it: a section item
     * with links opens its first link, a video item goes to the video player, and anything else
     * opens the detail screen for a section built around the item.
     */
    public static void openLayoutItem(Context context, FeedItem item) {
        FeedItemCache.noteItemOpened(item, null);
        // A section item whose link list is null or empty falls through to the later branches even
        // though isSection is true.
        if (item.isSection() && item.getSectionLinks() != null && item.getSectionLinks().size() > 0) {
            SectionNavigator.forLink((FeedSectionLink) item.getSectionLinks().get(0)).open(context, "layout");
        } else if (item.isVideo()) {
            PlaybackUsageLogger.openVideo(context, null, null, item, item.getVideoUrl(), "layout", false, null);
        } else {
            Section section = new Section(item);
            AppSessionManager instance = AppSessionManager.instance;
            instance.getClass();
            UserSession account = instance.getCurrentAccount();
            TocSection toc = section.toc;
            // A section the account does not yet know by remote id is added as pending before the
            // detail screen is started.
            if (account.findSectionByRemoteId(toc.getRemoteid()) == null) {
                AppSessionManager instance2 = AppSessionManager.instance;
                instance2.getClass();
                instance2.getCurrentAccount().addPendingSection(section);
            }
            context.startActivity(createDetailIntent(context, item.getId(), toc.getRemoteid(), "layout", false));
        }
    }

    /**
     * Screen code 5 with the localized find-people title and the user id in "extra_user_id".
     */
    public static void openFindPeople(Context context, String userId, String referringUsage) {
        Intent intent = GenericFragmentActivity.createIntent(context,
                context.getString(R.string.find_people_to_follow_button), 5, referringUsage, 0);
        intent.putExtra("extra_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Reads two ASCII digits at startIndex as a number: '\n' is character 10, so the first digit
     * is multiplied by ten. For text "x47" and startIndex 1 the result is 4 * 10 + 7 = 47.
     * Characters are not checked, so non-digits give values outside 0 to 99.
     */
    public static final int parseTwoDigits(int startIndex, String text) {
        int tens = (text.charAt(startIndex) - '0') * '\n';
        return tens + (text.charAt(startIndex + 1) - '0');
    }

    /**
     * Returns text whole when it fits, otherwise its first maxLength characters plus "...", so the
     * result can be up to maxLength + 3 long.
     */
    public static final String truncateWithEllipsis(int maxLength, String text) {
        return text.length() <= maxLength ? text.toString() :
                text.subSequence(0, maxLength).toString() + "...";
    }

    // Converts the bits as an unsigned 64-bit value.
    public static final double longToDouble(long bits) {
        // A plain cast would read a set top bit as negative; shifting out the low 11 bits makes
        // the high part non-negative, and scaling by 2048 and adding them back restores the
        // unsigned value, rounded to double precision. Example: -1L gives (2^53 - 1) * 2048 +
        // 2047, about 1.8446744073709552E19.
        return ((double) (bits >>> 11)) * 2048.0d + ((double) (bits & 2047));
    }

    /**
     * Appends the JVM type descriptor of clazz: one '[' per array dimension, a single letter for
     * primitives and void, and 'L', the name with '/' separators and ';' for references. Examples:
     * int[][] gives "[[I" and String gives "Ljava/lang/String;".
     */
    public static final void appendDescriptor(StringBuilder sb, Class clazz) {
        try {
            Class<?> type = clazz;
            while (type.isArray()) {
                sb.append("[");
                type = type.getComponentType();
                type.getClass();
            }
            if (type.equals(Void.TYPE)) {
                sb.append("V");
            } else if (type.equals(Integer.TYPE)) {
                sb.append("I");
            } else if (type.equals(Long.TYPE)) {
                sb.append("J");
            } else if (type.equals(Short.TYPE)) {
                sb.append("S");
            } else if (type.equals(Byte.TYPE)) {
                sb.append("B");
            } else if (type.equals(Boolean.TYPE)) {
                sb.append("Z");
            } else if (type.equals(Character.TYPE)) {
                sb.append("C");
            } else if (type.equals(Float.TYPE)) {
                sb.append("F");
            } else if (type.equals(Double.TYPE)) {
                sb.append("D");
            } else {
                sb.append("L");
                // getName gives the binary name, nested classes keeping their '$', so replacing
                // '.' with '/' yields the internal form a descriptor needs.
                String replace = type.getName().replace('.', '/');
                replace.getClass();
                sb.append(replace);
                sb.append(";");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Maps the key to a bucket from 1 to 100 and checks that it lies within [minRate, maxRate].
    public static boolean isInSampleRange(Integer limit, String configKey, int minRate, int maxRate) {
        // Example: a hash of 1073741823 gives 0.4999... * 100 = 49.99..., truncated to 49, so
        // bucket 50. The same limit and configKey always land in the same bucket, since only the
        // hash of their concatenation is used; a null limit throws.
        int bucket = (int) (Math.abs(ModifierUtils.hashString(limit.toString() + configKey) / 2147483647.0) * 100.0) + 1;
        // A maxRate above 100 makes every key fail, not only those outside the range.
        return bucket >= minRate && bucket <= maxRate && maxRate <= 100;
    }

    /**
     * Writes a leading '0' into zeroTarget for values below 10 and the number itself into
     * valueTarget; with the same builder passed twice, 7 appends "07" and 12 appends "12".
     */
    public static final void appendPadded(StringBuilder zeroTarget, StringBuilder valueTarget, int value) {
        try {
            if (value < 10) {
                zeroTarget.append('0');
            }
            valueTarget.append(value);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws thrown as it is: the cast to T is unchecked and erased, so checked exceptions pass
     * through undeclared and unwrapped. The RuntimeException return type only lets callers write
     * "throw rethrow(th)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the first-launch intent without starting it: large screens get the category picker,
     * others the cover screen. The navigation source extra is added only when non-null, and fixed
     * launch flags are always set.
     */
    public static Intent createFirstLaunchIntent(Context context, String flipboard_nav_from) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        Intent intent;
        if (instance.isLargeScreen()) {
            intent = new Intent(context, FirstLaunchCategoryPickerActivity.class);
        } else {
            intent = new Intent(context, FirstLaunchCoverActivity.class);
        }
        if (flipboard_nav_from != null) {
            intent.putExtra("flipboard_nav_from", flipboard_nav_from);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so each string extra is present only when it has
     * content; the social-card extra is present only when openToSocial is true.
     */
    public static Intent createDetailIntent(Context context, String itemId, String sectionId,
                                            String referringUsage,
                                            boolean openToSocial) {
        Intent intent = new Intent(context, DetailActivity.class);
        if (!TextUtils.isEmpty(sectionId)) {
            intent.putExtra("extra_section_id", sectionId);
        }
        if (!TextUtils.isEmpty(itemId)) {
            intent.putExtra("extra_current_item", itemId);
        }
        if (!TextUtils.isEmpty(referringUsage)) {
            intent.putExtra("flipboard_nav_from", referringUsage);
        }
        if (openToSocial) {
            intent.putExtra("extra_open_social_card", true);
        }
        return intent;
    }

    /**
     * Maps a code to a fixed value from the table below; codes 6 and 18 share a value, as do 8 and
     * 30.
     */
    public static int getBitrateForCode(int code) {
        switch (code) {
            case 5:
                return 80000;
            case 6:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 18:
                return 768000;
            case 20:
                return 63750;
            case 30:
                return 2250000;
            // Every unlisted code, including 13, 19 and anything below 5, returns -2147483647, one
            // above Integer.MIN_VALUE.
            default:
                return -2147483647;
        }
    }

    /**
     * When isNotLoggedIn is true, the home carousel opens on a profile route with boardTabId in
     * the referring-usage position; otherwise the TOC screen opens for the profile reason with an
     * extra launch flag. Only that second path requires boardTabId to be non-null.
     */
    public static void openProfile(Context context, String boardTabId) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        if (instance.isNotLoggedIn()) {
            context.startActivity(HomeCarouselActivity.createIntent(context, boardTabId, new ProfileRoute()));
            return;
        }
        TocIntentFactory factory = TabletTocActivity.INTENT_FACTORY;
        SourceCategory reason = SourceCategory.PROFILE;
        context.getClass();
        boardTabId.getClass();
        Intent intent = TocIntentFactory.createTocIntent(factory, context, boardTabId, reason, null, null, 24);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same split as openProfile: the first path opens the tiles route on "tab_custom_feeds" when
     * isMe is true and on "tab_following" otherwise, and the second opens the TOC screen for the
     * tiles page reason.
     */
    public static void openTiles(Activity activity, boolean isMe, String boardTabId) {
        AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        if (instance.isNotLoggedIn()) {
            String tabId = isMe ? "tab_custom_feeds" : "tab_following";
            activity.startActivity(HomeCarouselActivity.createIntent(activity, boardTabId, new TilesRoute(tabId)));
            return;
        }
        TocIntentFactory factory = TabletTocActivity.INTENT_FACTORY;
        SourceCategory reason = SourceCategory.CONTENT_DRAWER;
        activity.getClass();
        boardTabId.getClass();
        Intent intent = TocIntentFactory.createTocIntent(factory, activity, boardTabId, reason, null, null, 24);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Counts bits up to the highest set one: 5, binary 101, gives 3 and 8 gives 4. Zero and every
     * negative input give 0, because the loop runs only while number is positive.
     */
    public static int bitLength(int number) {
        int length = 0;
        while (number > 0) {
            number >>>= 1;
            length++;
        }
        return length;
    }
}
