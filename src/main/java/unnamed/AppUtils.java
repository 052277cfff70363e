/*
 * Static helpers for feed items, URLs, reflection types, ads and Compose animations. Feed-item
 * helpers build bylines, titles, contributor lists and compact counts, reading singletons such as
 * AppSessionManager.instance and AdConfig.current(). URL resolution runs through parseUrlParts, then
 * resolveUrl, then normalizePath, and the reflection helpers resolve generic supertypes and type
 * variables against a context type. The Compose functions must run inside a composition: each
 * opens a restart group, packs parameter change statuses into dirty bits, reads remembered slots
 * in a fixed order, closes its groups and registers a restart block. Instances hold only a kind
 * byte that decides what toString prints. Library code the original build merged in is in
 * AppUtilsLibraryCopies.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.DragEvent;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.flipboard.customTabs.CustomTabsReceiver;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.common.base.Preconditions;
import com.google.gson.internal.$Gson$Types;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.operators.SimplePlainQueue;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.model.Ad;
import flipboard.model.Commentary;
import flipboard.model.DfpAdSize;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.Metric;
import flipboard.model.ads.AdSize;
import flipboard.preference.FLPreferenceActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import kotlin.text.StringsKt;

/**
 * Abstract base whose single abstract method, getContent, supplies what toString prints when kind
 * is 13.
 */
public abstract class AppUtils {
    public static CoreActionStates coreActionsModel;
    public static boolean enabled = true;
    public static Thread workerThread;
    /**
     * Ids of the four custom-tab action buttons, in like, comment, flip, share order, the same
     * buttons that buildRemoteActionViews fills.
     */
    public static final int[] actionButtonIds = {R.id.custom_tabs_core_actions_like_action,
            R.id.custom_tabs_core_actions_comment_action, R.id.custom_tabs_core_actions_flip_action,
            R.id.custom_tabs_core_actions_share_action};
    /**
     * One suffix for each power of 1000. formatCompactNumber indexes this array with exponent - 1,
     * so 'k' is exponent 1 (thousands) and 'E' is exponent 6.
     */
    public static final char[] magnitudeSuffixes = {'k', 'M', 'G', 'T', 'P', 'E'};
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    /**
     * Shared zero-length bounds array. resolveTypeVariables uses it as the lower bounds when it
     * rebuilds an upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    /**
     * Selects toString behaviour: kind 13 prints getContent(), and every other value falls back to
     * Object.toString.
     */
    public final byte kind;

    public AppUtils(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns the first item whose getAvailableImage() is non-null, looking at no more than the
     * first ten items. A null or empty list gives null, and so does a list whose first ten items
     * lack an image. For example, with twelve items where only the eleventh has an image, checked
     * reaches 10 first and null is returned. Elements are cast to FeedItem.
     */
    public static FeedItem findFirstItemWithImage(List items) {
        if (items != null && !items.isEmpty()) {
            int checked = 0;
            for (FeedItem item : (List<FeedItem>) items) {
                if (checked >= 10) {
                    return null;
                }
                if (item.getAvailableImage() != null) {
                    return item;
                }
                checked++;
            }
            return null;
        }
        return null;
    }

    public static Drawable createLetterAvatar(Context context, int sizePx, String name) {
        // An empty or null name has no letter to draw, so a fixed drawable resource is returned
        // instead of a letter tile.
        if (TextUtils.isEmpty(name)) {
            context.getClass();
            return DrawableLoader.getDrawable(2131230874, context);
        }
        int defaultFlags = LetterDrawable.DEFAULT_FLAGS;
        LetterDrawableBuilder builder = new LetterDrawableBuilder();
        // The builder's defaults are filled in first. Text, color, width, height, shape and font
        // are all overwritten further down, so only fontSize -1 survives into the drawable.
        builder.text = "";
        builder.color = -7829368;
        builder.width = -1;
        builder.height = -1;
        builder.shape = new RectShape();
        Typeface typeface = Typeface.create("sans-serif-light", 0);
        typeface.getClass();
        builder.font = typeface;
        builder.fontSize = -1;
        builder.width = sizePx;
        builder.height = sizePx;
        AppSessionManager session = AppSessionManager.instance;
        session.getClass();
        builder.font = session.getMediumTypeface();
        // Only the first character, upper-cased, is drawn: a name of "bob" shows "B".
        String letter = String.valueOf(Character.toUpperCase(name.charAt(0)));
        int hashCode = name.hashCode();
        int[] colors = ChartPalette.CHART_COLORS;
        // The color depends only on the name, so the same name always gets the same palette entry:
        // its hash modulo the palette length picks the index.
        int color = colors[Math.abs(hashCode) % colors.length];
        // Using half the size as every corner radius turns the square tile into a circle. For
        // sizePx 48, all eight radii are 24.
        int radius = sizePx / 2;
        letter.getClass();
        float cornerRadius = radius;
        float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius};
        builder.shape = new RoundRectShape(radii, null, null);
        builder.color = color;
        builder.text = letter;
        return new LetterDrawable(builder);
    }

    /** The first count names joined with ", ", then "+N" for the N names left out. */
    public static String formatByLine(int count, List<String> names) {
        int shown = Math.min(count, names.size());
        String byline = String.join(", ", names.subList(0, shown));
        return shown < names.size() ? byline + " +" + (names.size() - shown) : byline;
    }

    /**
     * Builds the contributor list in display order. The primary item's author comes first, then
     * commentary contributors by the current user, then the other contributors in commentary
     * order. Commentary is read only when a section is given and the item does not hide
     * contributors. An entry counts only when its type is "contributor" and its author name is not
     * blank.
     */
    public static ArrayList collectContributors(Section section, FeedItem item) {
        ArrayList contributors = new ArrayList<>();
        if (!item.getHideContributors() && section != null) {
            List commentary = section.commentary;
            if (commentary != null) {
                for (Commentary entry : (List<Commentary>) commentary) {
                    String authorDisplayName = entry.authorDisplayName;
                    Image authorImage = entry.authorImage;
                    if ("contributor".equals(entry.type) && (authorDisplayName != null && !StringsKt.isBlank(authorDisplayName))) {
                        Contributor contributor = new Contributor(authorDisplayName, authorImage);
                        AppSessionManager session = AppSessionManager.instance;
                        session.getClass();
                        // The signed-in user's own entries are moved to the front. Entries X, Me,
                        // Y become Me, X, Y before the author is inserted ahead of them.
                        if (session.currentUser().userId.equals(entry.userid)) {
                            contributors.add(0, contributor);
                            continue;
                        }
                        contributors.add(contributor);
                    }
                }
            }
        }
        String authorDisplayName = item.getPrimaryItem().getAuthorDisplayName();
        Image authorImage = item.getPrimaryItem().getAuthorImage();
        // The author is inserted at index 0 last, so it always leads the list. A blank author name
        // adds nothing; when contributors are hidden, the list then stays empty.
        if ((authorDisplayName != null && !StringsKt.isBlank(authorDisplayName))) {
            contributors.add(0, new Contributor(authorDisplayName, authorImage));
        }
        return contributors;
    }

    /**
     * Folds the composer's 64-bit compound key hash to an int with Long.hashCode. The cast means
     * only a ComposerEngine is accepted.
     */
    public static final int getSlotHash(Composer composerApi) {
        composerApi.getClass();
        return Long.hashCode(composerApi.getCompoundKeyHash());
    }

    /**
     * The singular placeholder is used only when the raw count is exactly 1. Every other count,
     * including 0, goes through the format string with the metric's display value.
     */
    public static String formatFollowerCount(Context context, Metric followerCount) {
        if (followerCount.getRaw() == 1) {
            return context.getString(R.string.follower_header_view_placeholder_singular);
        }
        return LenientFormatter.format(context.getString(R.string.follower_header_view_placeholder_format),
                followerCount.getValue());
    }

    /**
     * Finds how toResolve appears as a supertype of rawType, in generic form, as seen from
     * context. Interfaces are searched first: a direct match returns that generic interface, and
     * an interface that extends toResolve is searched recursively. Classes then walk their
     * superclass chain the same way. If toResolve is never reached, the raw Class toResolve is
     * returned. Example: for S extends HashMap<String,Integer> and toResolve Map, the walk reaches
     * HashMap and returns HashMap's generic interface Map<K,V>.
     */
    public static Type resolveGenericSupertype(Type context, Class rawType, Class toResolve) {
        // Same class on both sides: context is already the generic form being asked for.
        if (toResolve == rawType) {
            return context;
        }
        if (toResolve.isInterface()) {
            Class[] interfaces = rawType.getInterfaces();
            int length = interfaces.length;
            // Index i of getInterfaces lines up with index i of getGenericInterfaces, so the same
            // index picks the parameterized form of a matched interface.
            for (int index = 0; index < length; index++) {
                Class candidate = interfaces[index];
                if (candidate == toResolve) {
                    return rawType.getGenericInterfaces()[index];
                }
                if (toResolve.isAssignableFrom(candidate)) {
                    return resolveGenericSupertype(rawType.getGenericInterfaces()[index], interfaces[index], toResolve);
                }
            }
        }
        // An interface has no superclass chain, so only classes are walked, and the walk stops at
        // Object.
        if (!rawType.isInterface()) {
            Class rawSupertype;
            for (; rawType != Object.class; rawType = rawSupertype) {
                rawSupertype = rawType.getSuperclass();
                if (rawSupertype == toResolve) {
                    return rawType.getGenericSuperclass();
                }
                if (toResolve.isAssignableFrom(rawSupertype)) {
                    return resolveGenericSupertype(rawType.getGenericSuperclass(), rawSupertype, toResolve);
                }
            }
        }
        return toResolve;
    }

    public static String formatCompactNumber(long value) {
        double magnitude = Math.abs(value);
        // Below 1000 in absolute value the plain digits are returned, for example 999 gives "999"
        // and -42 gives "-42".
        if (magnitude < 1000.0) {
            return Long.toString(value);
        }
        // From 1000 up to 99,999 the full number is shown with the default locale's grouping, for
        // example 12345 gives "12,345" in an English locale.
        if (magnitude < 100000.0) {
            return String.format(Locale.getDefault(), "%,d", Long.valueOf(value));
        }
        Object[] args = new Object[2];
        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.getDefault());
        numberInstance.setRoundingMode(RoundingMode.HALF_EVEN);
        numberInstance.setMinimumFractionDigits(0);
        numberInstance.setMaximumFractionDigits(1);
        // The exponent is the whole number of powers of 1000 in the magnitude, capped at 6 so
        // exponent - 1 stays inside magnitudeSuffixes. For 1,234,567 the base-1000 log is about
        // 2.03, so the exponent is 2. 1.234567 is then formatted with at most one fraction digit
        // as "1.2", and suffix 'M' gives "1.2M". For 150,000 the result is "150k". The signed
        // value is divided, so negative numbers keep their minus sign.
        int exponent = Math.min(6, (int) (Math.log(magnitude) / Math.log(1000.0)));
        // A scaled value that rounds up to 1000 moves to the next suffix, so 999,960 gives "1M".
        if (exponent < 6 && magnitude / Math.pow(1000.0, exponent) >= 999.95) {
            exponent++;
        }
        args[0] = numberInstance.format(value / Math.pow(1000.0, exponent));
        args[1] = magnitudeSuffixes[exponent - 1];
        return LenientFormatter.format("%s%s", args);
    }

    /**
     * Returns the type argument at index, replacing a wildcard with its first upper bound. For
     * List<? extends Number>, index 0 gives Number; for List<?>, it gives Object. An index outside
     * [0, argument count) throws IllegalArgumentException naming the index, the count and the
     * type.
     */
    public static Type getTypeArgument(int index, ParameterizedType parameterizedType) {
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (index < 0 || index >= actualTypeArguments.length) {
            throw new IllegalArgumentException(new StringBuilder("Index ").append(index).append(" not in range [0,")
                    .append(actualTypeArguments.length).append(") for ").append(parameterizedType).toString());
        }
        Type argument = actualTypeArguments[index];
        return argument instanceof WildcardType ? ((WildcardType) argument).getUpperBounds()[0] : argument;
    }

    /**
     * Builds the byline under an item; returns null for a null item. When the item has an author
     * section link, the link's title leads (if the link is not already in this section), then the
     * relative date, then the author name. Without a link, the publisher or a YouTube credit leads
     * instead. Pieces are joined two at a time with publisher_author_attribution_format. The
     * result is either a plain String or a SpannableString whose leading title or publisher uses
     * the medium typeface.
     */
    public static CharSequence buildAuthorAttribution(Context context, Section section, FeedItem item, int navFrom,
            boolean includeDate, boolean includeAuthor, boolean sectionLinkAsPartialSpan) {
        String byline = null;
        if (item == null) {
            return null;
        }
        FeedSectionLink authorLink = item.getAuthorSectionLink();
        // matchFlag starts at 1. It is cleared when the author link is not in the section (link
        // path) or when the author name is null (publisher path).
        int matchFlag = 1;
        // On the link path showAuthorFlag stays 0 and serves only as a zero span length when there
        // is no title. The publisher path sets it below.
        int showAuthorFlag = 0;
        if (authorLink != null) {
            String title = authorLink.title;
            // Titles containing the filtered host string are treated as if there were no title.
            if (title != null && title.contains("cdn.host.example")) {
                title = null;
            }
            String authorDisplayName = item.getAuthorDisplayName();
            boolean titleEmpty = TextUtils.isEmpty(title);
            boolean authorEmpty = TextUtils.isEmpty(authorDisplayName);
            boolean showAuthor = !authorEmpty;
            // When the section already contains this author link, its title is not repeated and no
            // section-link span is built.
            if (section == null || !section.matchesLink(authorLink)) {
                matchFlag = 0;
            }
            if (!titleEmpty && matchFlag == 0) {
                // An author equal to the title would print twice, so only the title is kept: title
                // "Jane Doe" with author "Jane Doe" shows "Jane Doe" once.
                if (!authorEmpty && title.equals(authorDisplayName)) {
                    showAuthor = false;
                }
                byline = title;
            }
            // The date is added only when requested and not hidden by the item. When there is no
            // title, the date alone becomes the byline.
            if (includeDate && !item.hideTimelineDate()) {
                String date = DateFormatter.formatRelative(context, item.getDateCreated());
                if (TextUtils.isEmpty(byline)) {
                    byline = date;
                } else {
                    byline = LenientFormatter.format(context.getString(R.string.publisher_author_attribution_format),
                            byline, date);
                }
            }
            // A shown author is appended after the byline, or stands alone when the byline is
            // empty. When the author is hidden or not requested, the byline is the whole result.
            if (showAuthor && includeAuthor) {
                if (!TextUtils.isEmpty(byline)) {
                    authorDisplayName = LenientFormatter.format(
                            context.getString(R.string.publisher_author_attribution_format), byline, authorDisplayName);
                }
            } else {
                authorDisplayName = byline;
            }
            // Only links outside the section get spans. The title part gets the medium typeface
            // through buildPartialSpan (zero length when there is no title). Then the item's
            // author section links that have a remote id are attached with the session's link
            // color.
            if (sectionLinkAsPartialSpan && !TextUtils.isEmpty(authorDisplayName) && matchFlag == 0) {
                SpannableString spannable = buildPartialSpan(!titleEmpty ? title.length() : showAuthorFlag,
                        authorDisplayName);
                ArrayList sectionLinks = new ArrayList<>();
                for (FeedSectionLink link : item.getSectionLinks()) {
                    if (link.isAuthor() && link.remoteid != null) {
                        sectionLinks.add(link);
                    }
                }
                Ad flintAd = item.getFlintAd();
                AppSessionManager session = AppSessionManager.instance;
                session.getClass();
                UiHelpers.applySectionLinkSpans(spannable, sectionLinks, section, flintAd, "sectionLink", navFrom,
                        session.getLinkColor());
                return spannable;
            }
            return authorDisplayName;
        }
        // Without an author link, the publisher comes from the host display name or the source URL
        // host.
        String publisherName = getPublisherName(item);
        String authorDisplayName = item.getAuthorDisplayName();
        int hasPublisher;
        if (publisherName != null) {
            hasPublisher = 1;
        } else {
            hasPublisher = 0;
        }
        if (authorDisplayName == null) {
            matchFlag = 0;
        }
        boolean storyboardSection = item.isStoryboardSection();
        String date = DateFormatter.formatRelative(context, item.getDateCreated());
        // Storyboard sections wrap the author in the magazine byline format, add the date when
        // allowed, and ignore includeAuthor. Without an author they fall back to publisher plus
        // date, and the date is included even when includeDate is false.
        if (storyboardSection) {
            if (!TextUtils.isEmpty(authorDisplayName)) {
                String magazineByline = LenientFormatter.format(context.getString(R.string.toc_magazine_byline),
                        authorDisplayName);
                if (includeDate && !item.hideTimelineDate()) {
                    return LenientFormatter.format(context.getString(R.string.publisher_author_attribution_format),
                            magazineByline, date);
                }
                return magazineByline;
            }
            return LenientFormatter.format(context.getString(R.string.publisher_author_attribution_format),
                    publisherName, date);
        }
        // Skip the author when it only repeats the publisher name
        if (hasPublisher == 0 || matchFlag == 0 || !authorDisplayName.equalsIgnoreCase(publisherName)) {
            // showAuthorFlag becomes 1 only when there is an author and either there is no
            // publisher or the author differs from it ignoring case. Publisher "bbc.com" with
            // author "BBC.com" leaves it at 0.
            showAuthorFlag = matchFlag;
        }
        // YouTube-attributed items lead with the on_service string built from an author name and
        // the YouTube label. When the item's service is youtube, the primary item's author is
        // used, otherwise the item's own author. A null name becomes empty, and the result is
        // trimmed.
        if (item.isAttributionYouTube()) {
            ItemFromServer primaryItem = item.getPrimaryItem();
            String youTube = context.getString(R.string.youtube);
            String originalName;
            if (Objects.equals(item.getService(), "youtube")) {
                originalName = primaryItem.getAuthorDisplayName();
            } else {
                originalName = item.getAuthorDisplayName();
            }
            byline = context.getString(R.string.on_service, originalName == null ? "" : originalName, youTube)
                    .trim();
        } else if (hasPublisher != 0) {
            byline = publisherName;
        }
        // Here date becomes the running byline. It is byline plus date when both exist, the bare
        // date when there is no byline, or the byline alone when the date is not shown.
        if (includeDate && !item.hideTimelineDate()) {
            if (!TextUtils.isEmpty(byline)) {
                date = LenientFormatter.format(context.getString(R.string.publisher_author_attribution_format),
                        byline, date);
            }
        } else {
            date = byline;
        }
        if (showAuthorFlag != 0 && includeAuthor) {
            if (!TextUtils.isEmpty(date)) {
                authorDisplayName = LenientFormatter.format(
                        context.getString(R.string.publisher_author_attribution_format), date, authorDisplayName);
            }
        } else {
            authorDisplayName = date;
        }
        // With a publisher, the first publisherName.length() characters get the medium typeface. A
        // non-empty item price is then put in front using the same join format.
        if (hasPublisher != 0) {
            SpannableString spannable = buildPartialSpan(publisherName.length(), authorDisplayName);
            String price = item.getItemPrice();
            if (!TextUtils.isEmpty(price)) {
                return LenientFormatter.format(context.getString(R.string.publisher_author_attribution_format), price,
                        spannable);
            }
            return spannable;
        }
        return authorDisplayName;
    }

    /**
     * Reduces any reflection Type to the Class it erases to. A ParameterizedType gives its raw
     * class, a generic array gives the array class of its erased component, a type variable gives
     * Object, and a wildcard gives the erasure of its first upper bound. For example,
     * List<String>[] gives List[].class and ? extends Number gives Number.class. A null type
     * throws NullPointerException with "type == null"; any other Type implementation throws
     * IllegalArgumentException.
     */
    public static Class getRawClass(Type type) {
        Objects.requireNonNull(type, "type == null");
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType instanceof Class) {
                return (Class) rawType;
            }
            Failures.fail();
            return null;
        }
        if (type instanceof GenericArrayType) {
            // A zero-length array is created only to obtain its Class.
            return Array.newInstance(getRawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (!(type instanceof WildcardType)) {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type
                    + "> is of type " + type.getClass().getName());
        }
        return getRawClass(((WildcardType) type).getUpperBounds()[0]);
    }

    /**
     * Prefers the host display name unless it contains the filtered host string, then falls back
     * to getSourceHost. Returns null when neither gives a name.
     */
    public static String getPublisherName(FeedItem item) {
        if (item.getHostDisplayName() != null && !item.getHostDisplayName().contains("cdn.host.example")) {
            return item.getHostDisplayName();
        }
        String host = getSourceHost(item);
        if (host != null) {
            return host;
        }
        return null;
    }

    public static String getSourceHost(FeedItem item) {
        if (item.getHideSourceUrl()) {
            return null;
        }
        String host = SharedHelpers.getHost(item.getSourceURL());
        if (host != null) {
            if (host.startsWith("www.")) {
                host = host.substring(4);
            } else if (host.startsWith("api.")) {
                host = host.substring(4);
            } else if (host.startsWith("m.")) {
                host = host.substring(2);
            } else if (host.startsWith("image.")) {
                host = host.substring(6);
            }
            if (!host.contains("cdn.host.example") && !host.contains("link.example")) {
                return host;
            }
        }
        return null;
    }

    /**
     * Returns the Map supertype of the context with its K and V resolved: for S extends
     * HashMap<String,Integer> this gives Map<String,Integer>. A contextRawType that is not a Map
     * goes to Failures.fail, and null follows.
     */
    public static Type resolveMapType(Type context, Class contextRawType) {
        if (Map.class.isAssignableFrom(contextRawType)) {
            return resolveTypeVariables(context, contextRawType,
                    resolveGenericSupertype(context, contextRawType, Map.class));
        }
        Failures.fail();
        return null;
    }

    /**
     * Picks the first non-blank of: title, primary item plain text, stripped excerpt, first URL.
     * Section covers skip all of these. An item with none of them gets sectionTitle, which may
     * itself be null.
     */
    public static String getDisplayTitle(FeedItem feedItem, String sectionTitle) {
        if (!feedItem.isSectionCover()) {
            if ((feedItem.getTitle() != null && !StringsKt.isBlank(feedItem.getTitle()))) {
                return feedItem.getTitle();
            }
            String plainText = feedItem.getPrimaryItem().getPlainText();
            if ((plainText != null && !StringsKt.isBlank(plainText))) {
                return plainText;
            }
            if ((feedItem.getStrippedExcerptText() != null && !StringsKt.isBlank(feedItem.getStrippedExcerptText()))) {
                return feedItem.getStrippedExcerptText();
            }
            if (feedItem.getUrls() != null && !feedItem.getUrls().isEmpty()) {
                return (String) feedItem.getUrls().get(0);
            }
        }
        return sectionTitle;
    }

    // Returns the indexes of the scheme colon, path start, query start and fragment start
    public static int[] parseUrlParts(String url) {
        int[] result = new int[4];
        if (TextUtils.isEmpty(url)) {
            result[0] = -1;
            return result;
        }
        int length = url.length();
        // The fragment ends the searchable range, so a '?' or '/' after the '#' does not count as
        // a query or path.
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex != -1) {
            length = fragmentIndex;
        }
        int queryIndex = url.indexOf('?');
        if (queryIndex == -1 || queryIndex > length) {
            queryIndex = length;
        }
        int slashIndex = url.indexOf('/');
        int pathIndex = slashIndex == -1 || slashIndex > queryIndex ? queryIndex : slashIndex;
        // A colon after the first '/' or '?' belongs to the path or query, as in "a/b:c", so it is
        // not treated as the scheme separator.
        int colonIndex = url.indexOf(':');
        if (colonIndex > pathIndex) {
            colonIndex = -1;
        }
        int secondSlash = colonIndex + 2;
        int authorityEnd;
        // An authority exists only when "//" follows the scheme colon, or opens the string when
        // there is no scheme; it then runs to the next '/' or to the query. Otherwise the path
        // starts right after the colon, which is index 0 when there is no scheme.
        if (secondSlash < queryIndex && url.charAt(colonIndex + 1) == '/' && url.charAt(secondSlash) == '/') {
            authorityEnd = url.indexOf('/', colonIndex + 3);
            if (authorityEnd == -1 || authorityEnd > queryIndex) {
                authorityEnd = queryIndex;
            }
        } else {
            authorityEnd = colonIndex + 1;
        }
        result[0] = colonIndex;
        result[1] = authorityEnd;
        result[2] = queryIndex;
        result[3] = length;
        return result;
    }

    /**
     * True when a TypeVariable or WildcardType appears anywhere in the type arguments or array
     * components; a plain Class is false. List<String> gives false; List<T> and List<?> give true.
     * Only the actual type arguments are inspected, not the owner type. A null or unknown Type is
     * reported through TypeHelper.throwIllegalArgument.
     */
    public static boolean containsTypeVariable(Type type) {
        if (type instanceof Class) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            for (Type argument : actualTypeArguments) {
                if (containsTypeVariable(argument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return containsTypeVariable(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof WildcardType) {
            return true;
        }
        TypeHelper.throwIllegalArgument("Expected a Class, ParameterizedType, or GenericArrayType, but <", type,
                "> is of type ", type == null ? "null" : type.getClass().getName());
        return false;
    }

    /**
     * True when any annotation in the array is an instance of type; an empty array gives false.
     */
    public static boolean hasAnnotationOfType(Annotation[] annotations, Class type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides from the ad type, the creative kind and AdConfig switches whether an ad gets
     * brand-safety handling. The refers-to item is inspected when present, otherwise the ad's own
     * item. A "no-ad" type or an MRAID ad gives false. Otherwise the checks run in this order, and
     * the first that applies decides: a native custom template uses the item's own flag; native
     * Adx, full-bleed MRAID, and 300x250, 300x600 and 360x470 banners each read their own AdConfig
     * switch. Any other size gives false.
     */
    public static final boolean isBrandSafetyAd(Ad ad) {
        ad.getClass();
        ItemFromServer item = ad.item;
        FeedItem refersTo;
        if (item == null || (refersTo = item.getRefersTo()) == null) {
            refersTo = ad.item;
        }
        if (refersTo != null) {
            boolean brandSafetyAd;
            if (!GsonHelper.equalsNullable(ad.ad_type, "no-ad")) {
                if (refersTo.getDfpNativeCustomTemplateAd() != null) {
                    brandSafetyAd = refersTo.isBrandSafetyAd();
                } else if (refersTo.isNativeAdx()) {
                    brandSafetyAd = AdConfig.current().getUseBrandSafetyWithNativeSystemTemplateAds();
                } else if (!refersTo.isMraidAd()) {
                    if (refersTo.isMraidFullBleed()) {
                        brandSafetyAd = AdConfig.current().getUseBrandSafetyWithFullscreenBannerAds();
                    } else {
                        // Banner sizes are read from ad.item itself, not from the refers-to item
                        // inspected above.
                        FeedItem firstItem = ad.item;
                        if (firstItem != null ? hasAdSize(firstItem, 300, 250) : false) {
                            brandSafetyAd = AdConfig.current().getUseBrandSafetyWith300x250BannerAds();
                        } else {
                            FeedItem secondItem = ad.item;
                            if (secondItem != null ? hasAdSize(secondItem, 300, 600) : false) {
                                brandSafetyAd = AdConfig.current().getUseBrandSafetyWith300x600BannerAds();
                            } else {
                                FeedItem thirdItem = ad.item;
                                if (thirdItem != null ? hasAdSize(thirdItem, 360, 470) : false) {
                                    brandSafetyAd = AdConfig.current().getUseBrandSafetyWith360x470BannerAds();
                                } else {
                                    brandSafetyAd = false;
                                }
                            }
                        }
                    }
                } else {
                    brandSafetyAd = false;
                }
            } else {
                brandSafetyAd = false;
            }
            if (brandSafetyAd) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats NaN and any value less than 0.5 away from zero as zero: 0.49F counts, 0.5F does not.
     */
    public static final boolean isNearZero(float value) {
        return Float.isNaN(value) || Math.abs(value) < 0.5F;
    }

    /**
     * An MRAID item compares its single size. An MRAID Adx item searches its DFP size list for an
     * exact width and height match. Any other item, or an Adx item without a size list, gives
     * false.
     */
    public static final boolean hasAdSize(FeedItem item, int width, int height) {
        item.getClass();
        if (!item.isMraidAd()) {
            if (item.isMraidAdx()) {
                Iterable adSizes = item.getDfp_ad_sizes();
                if (adSizes != null) {
                    Iterator iterator = adSizes.iterator();
                    Object match;
                    DfpAdSize size;
                    // The loop leaves match null when the list runs out, and non-null when a size
                    // matches both dimensions, so the return reports whether a match was found.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                        size = (DfpAdSize) match;
                    } while (size.getWidth() != width || size.getHeight() != height);
                    return match != null;
                }
            }
            return false;
        }
        AdSize size = item.getSize();
        return size != null && size.getWidth() == width && size.getHeight() == height;
    }

    /**
     * Shows a letter avatar built from name. With no imageUrl it is set directly. Otherwise it is
     * the placeholder while the image is fetched and resized to width by height. sizePx sizes only
     * the avatar, not the loaded image.
     */
    public static void loadImageInto(Context context, String name, String imageUrl, FLMediaView view, int sizePx,
            int width, int height) {
        Drawable avatar = createLetterAvatar(context, sizePx, name);
        if (TextUtils.isEmpty(imageUrl)) {
            view.setDrawable(avatar);
            return;
        }
        ImageRequestBuilder request = ImageLoader.with(context);
        request.fallbackUrl = imageUrl;
        avatar.getClass();
        request.placeholder = avatar;
        request.setResize(width, height);
        request.into(view);
    }

    /**
     * Formats message with args through String.format, then adds a newline and "    for method
     * Class.method" using the declaring class's simple name. cause may be null. For example, "Bad
     * %s" with "x" on Api.get reads "Bad x", then the method line.
     */
    public static IllegalArgumentException newMethodException(Method method, Exception cause, String message,
            Object... args) {
        String formatted = String.format(message, args);
        return new IllegalArgumentException(new StringBuilder(formatted).append("\n    for method ")
                .append(method.getDeclaringClass().getSimpleName()).append(".").append(method.getName()).toString(),
                cause);
    }

    /**
     * Starts FLPreferenceActivity with the target screen's ordinal under "extra_target_screen".
     * Reordering the enum constants changes which screen a given ordinal names.
     */
    public static void openPreferenceScreen(Context context, SettingsTarget preferenceScreen) {
        context.getClass();
        preferenceScreen.getClass();
        Intent intent = new Intent(context, FLPreferenceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_target_screen", preferenceScreen.ordinal());
        context.startActivity(intent);
    }

    /**
     * Adds " (", the ParameterDescriber description of the parameter, and ")" to the message, then
     * formats it through newMethodException with no cause.
     */
    public static IllegalArgumentException buildMethodException(Method method, int parameterIndex, String message,
            Object... args) {
        return newMethodException(method, null,
                message + " (parameter #" + (parameterIndex + 1) + ")",
                args);
    }

    /**
     * Same as buildMethodException but keeps cause as the exception's cause.
     */
    public static IllegalArgumentException buildMethodExceptionWithCause(Method method, Exception cause,
            int parameterIndex, String message, Object... args) {
        return newMethodException(method, cause,
                message + " (parameter #" + (parameterIndex + 1) + ")",
                args);
    }

    /**
     * Reads an int presence marker first: 0 means null was written, and any other value means the
     * object follows and is built by creator. The writer has to emit the same marker before the
     * object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    // Removes "." and ".." segments from the path between start and end
    public static String normalizePath(StringBuilder builder, int start, int end) {
        // start and end bound the path. end shrinks by the length of every deletion so it keeps
        // pointing at the same text. An empty range returns the text unchanged.
        if (start >= end) {
            return builder.toString();
        }
        // A leading '/' is kept outside the range, so a ".." can never delete the root slash.
        if (builder.charAt(start) == '/') {
            start++;
        }
        int position = start;
        int segmentStart = position;
        while (position <= end) {
            int segmentEnd;
            if (position == end) {
                segmentEnd = position;
            } else {
                if (builder.charAt(position) != '/') {
                    position++;
                    continue;
                }
                segmentEnd = position + 1;
            }
            int afterFirst = segmentStart + 1;
            // A single-dot segment is removed together with its trailing slash. position then
            // restarts at the same segmentStart, which now holds the next segment.
            if (position == afterFirst && builder.charAt(segmentStart) == '.') {
                builder.delete(segmentStart, segmentEnd);
                end -= segmentEnd - segmentStart;
            } else {
                if (position == segmentStart + 2 && builder.charAt(segmentStart) == '.'
                        && builder.charAt(afterFirst) == '.') {
                    // Stepping two back from a ".." lands inside the previous segment, and
                    // lastIndexOf finds the slash before it. That segment and the ".." are deleted
                    // together, never before start. On "/a/b/../c", start is 1, and the ".." at 5
                    // deletes from 3 to 8, leaving "/a/c".
                    segmentStart -= 2;
                    position = builder.lastIndexOf("/", segmentStart) + 1;
                    int deleteFrom;
                    if (position > start) {
                        deleteFrom = position;
                    } else {
                        deleteFrom = start;
                    }
                    builder.delete(deleteFrom, segmentEnd);
                    end -= segmentEnd - deleteFrom;
                } else {
                    // An ordinary segment is kept. position moves past its trailing slash, or past
                    // end, which ends the loop.
                    position++;
                }
                segmentStart = position;
            }
            position = segmentStart;
        }
        return builder.toString();
    }

    /**
     * Resolves relative against base by splitting both with parseUrlParts and cleaning the joined
     * path with normalizePath. Null inputs act as empty strings.
     */
    public static String resolveUrl(String base, String relative) {
        StringBuilder builder = new StringBuilder();
        if (base == null) {
            base = "";
        }
        if (relative == null) {
            relative = "";
        }
        int[] relativeParts = parseUrlParts(relative);
        if (relativeParts[0] != -1) {
            builder.append(relative);
            normalizePath(builder, relativeParts[1], relativeParts[2]);
            return builder.toString();
        }
        int[] baseParts = parseUrlParts(base);
        if (relativeParts[3] == 0) {
            return builder.append(base, 0, baseParts[3]).append(relative).toString();
        }
        // A query index of 0 means relative starts with '?', so it replaces base's query and
        // fragment.
        if (relativeParts[2] == 0) {
            return builder.append(base, 0, baseParts[2]).append(relative).toString();
        }
        int relativePathStart = relativeParts[1];
        if (relativePathStart != 0) {
            int schemeEnd = baseParts[0] + 1;
            return normalizePath(builder.append(base, 0, schemeEnd).append(relative), relativeParts[1] + schemeEnd,
                    schemeEnd + relativeParts[2]);
        }
        // A path starting with '/' replaces base's path, query and fragment, and is placed after
        // base's authority.
        if (relative.charAt(relativePathStart) == '/') {
            StringBuilder joined = builder.append(base, 0, baseParts[1]).append(relative);
            int pathStart = baseParts[1];
            return normalizePath(joined, pathStart, relativeParts[2] + pathStart);
        }
        int authorityStart = baseParts[0] + 2;
        int basePathStart = baseParts[1];
        if (authorityStart < basePathStart && basePathStart == baseParts[2]) {
            StringBuilder joined = builder.append(base, 0, basePathStart).append('/').append(relative);
            int pathStart = baseParts[1];
            return normalizePath(joined, pathStart, relativeParts[2] + pathStart + 1);
        }
        int lastSlash = base.lastIndexOf(47, baseParts[2] - 1);
        int keepUntil;
        if (lastSlash == -1) {
            keepUntil = baseParts[1];
        } else {
            keepUntil = lastSlash + 1;
        }
        return normalizePath(builder.append(base, 0, keepUntil).append(relative), baseParts[1],
                keepUntil + relativeParts[2]);
    }

    /**
     * Replaces type variables inside toResolve with the arguments seen from context, rebuilding
     * only the parts that change. A class-declared variable is looked up in context's
     * parameterized supertype for its declaring class. Method-declared variables, and variables
     * the context leaves unbound, stay as they are. Arrays, parameterized types and single-bound
     * wildcards are resolved part by part, and the original object is returned when nothing
     * changed. For S extends HashMap<String,Integer>, Map<K,V> resolves to Map<String,Integer>.
     */
    public static Type resolveTypeVariables(Type context, Class contextRawType, Type toResolve) {
        int index;
        // Loops because a resolved argument may itself be a variable declared further down the
        // hierarchy. The loop stops when a step returns the same variable or a non-variable type.
        while (true) {
            boolean isVariable = toResolve instanceof TypeVariable;
            // index is reset here and reused as the argument index in the ParameterizedType
            // branch, so that branch starts at 0.
            index = 0;
            if (!isVariable) {
                break;
            }
            TypeVariable variable = (TypeVariable) toResolve;
            GenericDeclaration genericDeclaration = variable.getGenericDeclaration();
            Class declaringClass;
            if (genericDeclaration instanceof Class) {
                declaringClass = (Class) genericDeclaration;
            } else {
                declaringClass = null;
            }
            Type resolved;
            resolve: {
                if (declaringClass != null) {
                    Type declaredBy = resolveGenericSupertype(context, contextRawType, declaringClass);
                    if (declaredBy instanceof ParameterizedType) {
                        TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                        for (; index < typeParameters.length; index++) {
                            if (variable.equals(typeParameters[index])) {
                                resolved = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                                break resolve;
                            }
                        }
                        // A parameterized supertype whose declaring class does not list the
                        // variable is reported through TypeHelper.throwNoSuchElement.
                        TypeHelper.throwNoSuchElement();
                        return null;
                    }
                }
                resolved = variable;
            }
            if (resolved == variable) {
                return resolved;
            }
            toResolve = resolved;
        }
        if (toResolve instanceof Class) {
            Class original = (Class) toResolve;
            if (original.isArray()) {
                Class componentType = original.getComponentType();
                Type newComponentType = resolveTypeVariables(context, contextRawType, componentType);
                if (componentType == newComponentType) {
                    return original;
                }
                return $Gson$Types.arrayOf(newComponentType);
            }
        }
        if (toResolve instanceof GenericArrayType) {
            GenericArrayType original = (GenericArrayType) toResolve;
            Type genericComponentType = original.getGenericComponentType();
            Type newComponentType = resolveTypeVariables(context, contextRawType, genericComponentType);
            if (genericComponentType == newComponentType) {
                return original;
            }
            return $Gson$Types.arrayOf(newComponentType);
        }
        if (toResolve instanceof ParameterizedType) {
            ParameterizedType original = (ParameterizedType) toResolve;
            Type ownerType = original.getOwnerType();
            Type newOwnerType = resolveTypeVariables(context, contextRawType, ownerType);
            int changed;
            if (newOwnerType != ownerType) {
                changed = 1;
            } else {
                changed = 0;
            }
            Type[] actualTypeArguments = original.getActualTypeArguments();
            int length = actualTypeArguments.length;
            for (; index < length; index++) {
                Type resolvedArgument = resolveTypeVariables(context, contextRawType, actualTypeArguments[index]);
                if (resolvedArgument != actualTypeArguments[index]) {
                    if (changed == 0) {
                        // The argument array is copied before the first replacement, so the array
                        // obtained from the original type is never written to.
                        actualTypeArguments = (Type[]) actualTypeArguments.clone();
                        changed = 1;
                    }
                    actualTypeArguments[index] = resolvedArgument;
                }
            }
            if (changed != 0) {
                return $Gson$Types.newParameterizedTypeWithOwner(newOwnerType, original.getRawType(), actualTypeArguments);
            }
            return original;
        }
        if (toResolve instanceof WildcardType) {
            WildcardType original = (WildcardType) toResolve;
            toResolve = original;
            Type[] lowerBounds = original.getLowerBounds();
            Type[] upperBounds = original.getUpperBounds();
            // A lower-bounded wildcard (? super X) is rebuilt with Object as its upper bound. An
            // upper-bounded wildcard is rebuilt with EMPTY_TYPES as its lower bounds.
            if (lowerBounds.length == 1) {
                Type lowerBound = resolveTypeVariables(context, contextRawType, lowerBounds[0]);
                if (lowerBound != lowerBounds[0]) {
                    return $Gson$Types.supertypeOf(lowerBound);
                }
            } else if (upperBounds.length == 1) {
                Type upperBound = resolveTypeVariables(context, contextRawType, upperBounds[0]);
                if (upperBound != upperBounds[0]) {
                    return $Gson$Types.subtypeOf(upperBound);
                }
            }
        }
        return toResolve;
    }

    /**
     * Resolves with resolveUrl and parses the resulting string with Uri.parse.
     */
    public static Uri resolveUri(String base, String relative) {
        return Uri.parse(resolveUrl(base, relative));
    }

    /**
     * Formats the terms string with the terms-of-use and privacy-policy URLs from AdConfig, parses
     * it as HTML, and swaps every URLSpan for a TermsLinkSpan. The new span covers the same range
     * with the same flags and carries the link text, URL and source. The old span is removed right
     * after, so each link keeps exactly one span.
     */
    public static void bindTermsText(TextView view, String source) {
        Resources resources = view.getResources();
        Object[] urls = {AdConfig.current().getTermsOfUseURLString(), AdConfig.current().getPrivacyPolicyURLString()};
        CharSequence sequence = Html.fromHtml(
                LenientFormatter.format(resources.getString(R.string.first_launch_category_picker_terms_format), urls),
                0);
        SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
        for (URLSpan span : builder.getSpans(0, sequence.length(), URLSpan.class)) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);
            String linkText = builder.subSequence(spanStart, spanEnd).toString();
            String url = span.getURL();
            builder.setSpan(new TermsLinkSpan(linkText, url, source), spanStart, spanEnd, spanFlags);
            builder.removeSpan(span);
        }
        view.setText(builder);
        view.setMovementMethod(LinkMovementMethod.getInstance()); // a tap on a link reaches its span
    }

    /**
     * Wraps byline and applies the session's medium typeface to its first titleLength characters.
     * A byline shorter than titleLength is returned unstyled, and titleLength 0 adds a zero-length
     * span.
     */
    public static SpannableString buildPartialSpan(int titleLength, String byline) {
        SpannableString spannable = new SpannableString(byline);
        if (byline.length() < titleLength) {
            return spannable;
        }
        AppSessionManager session = AppSessionManager.instance;
        session.getClass();
        spannable.setSpan(new CustomTypefaceSpan(session.getMediumTypeface(), (byte) 0), 0, titleLength, 0);
        return spannable;
    }

    /**
     * Returns a hash table capacity that holds expectedSize entries at load factor 0.75. Sizes
     * below 3 give size + 1 after a non-negative check, so 2 gives 3. Larger sizes give ceil(size
     * / 0.75): 12 gives 16 and 13 gives 18. From 2^30 upward the result is Integer.MAX_VALUE,
     * which keeps the division from overflowing int.
     */
    public static int expectedHashCapacity(int expectedSize) {
        if (expectedSize < 3) {
            Preconditions.checkArgument(expectedSize >= 0, "expectedSize cannot be negative but was: %s", expectedSize);
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) Math.ceil(expectedSize / 0.75);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Primitive classes are rejected through Failures.fail; every other Type passes.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            Failures.fail();
        }
    }

    /**
     * End check for drainQueue. On cancellation the queue is cleared and cancellable disposed,
     * without completing. When the source is done and nothing is left, cancellable is disposed and
     * the observer completes. Both cases return true so the drain stops; false means keep
     * draining.
     */
    public static boolean checkCancelledOrDone(boolean done, boolean empty, SerializedObserver observer,
            SimplePlainQueue queue, Disposable cancellable, WorkState state) {
        if (state.cancelled) {
            queue.clear();
            cancellable.dispose();
            return true;
        }
        if (done && empty) {
            cancellable.dispose();
            observer.onComplete();
            return true;
        }
        return false;
    }

    /**
     * Builds the RemoteViews for the custom-tabs action bar from the like, comment, flip and share
     * states. The core action type, through the switch map, picks the like and share icons. Case 1
     * uses the alternate like and share icons. Cases 2 and 3 use the standard like icon, with
     * SHARE for case 2 and SHARE_VARIANT for case 3. Comment and flip always use fixed icons.
     */
    public static RemoteViews buildRemoteActionViews(Context context, CoreActionStates states) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.custom_tabs_core_actions);
        ShareDestination type = states.getType();
        CoreActionState flipState = states.getFlip();
        CoreActionState commentState = states.getComment();
        LikeActionState likeState = states.getLike();
        int[] switchMap = AppUtilsSwitchMaps.$SwitchMap$unnamed$CoreActionType;
        ActionIconConfig likeConfig;
        switch (switchMap[type.ordinal()]) {
            case 1:
                likeConfig = ActionIconConfigs.LIKE_ALTERNATE;
                break;
            case 2:
            case 3:
                likeConfig = ActionIconConfigs.LIKE;
                break;
            default:
                Errors.noWhenBranchMatched();
                return null;
        }
        // The active like icon is used only when the state is enabled, the config has an active
        // icon, and the active flag is true. Otherwise the base icon is tinted white, or white_50
        // when disabled, and set as a bitmap.
        if (likeState.getEnabled() && likeConfig.hasActiveIcon && likeState.getLikedState().getValue()) {
            views.setImageViewResource(R.id.custom_tabs_core_actions_like_action, likeConfig.activeIconRes);
        } else {
            int colorRes = likeState.getEnabled() ? R.color.white : R.color.white_50;
            Drawable drawable = DrawableLoader.getDrawable(likeConfig.iconRes, context);
            drawable.getClass();
            ToastUtils.tintDrawable(drawable, context.getColor(colorRes));
            views.setImageViewBitmap(R.id.custom_tabs_core_actions_like_action, androidx.core.graphics.drawable.DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        }
        int likeCount = likeState.getCount();
        CountVisibility likeVisibility = likeConfig.countVisibility;
        CountVisibility hideZero = CountVisibility.INVISIBLE_IF_ZERO;
        // A count is written unless its config hides zeros and the count is 0; in that case the
        // text view keeps the layout's text.
        if (likeVisibility != hideZero || likeCount != 0) {
            views.setTextViewText(R.id.custom_tabs_core_actions_like_count, String.valueOf(likeState.getCount()));
        }
        ActionIconConfig commentConfig = ActionIconConfigs.COMMENT;
        views.setImageViewResource(R.id.custom_tabs_core_actions_comment_action, commentConfig.iconRes);
        int commentCount = commentState.getCount();
        if (commentConfig.countVisibility != hideZero || commentCount != 0) {
            views.setTextViewText(R.id.custom_tabs_core_actions_comment_count,
                    String.valueOf(commentState.getCount()));
        }
        ActionIconConfig flipConfig = ActionIconConfigs.FLIP;
        views.setImageViewResource(R.id.custom_tabs_core_actions_flip_action, flipConfig.iconRes);
        int flipCount = flipState.getCount();
        if (flipConfig.countVisibility != hideZero || flipCount != 0) {
            views.setTextViewText(R.id.custom_tabs_core_actions_flip_count, String.valueOf(flipState.getCount()));
        }
        int shareIcon;
        switch (switchMap[states.getType().ordinal()]) {
            case 1:
                shareIcon = ActionIconConfigs.SHARE_ALTERNATE.iconRes;
                break;
            case 2:
                shareIcon = ActionIconConfigs.SHARE.iconRes;
                break;
            case 3:
                shareIcon = ActionIconConfigs.SHARE_VARIANT.iconRes;
                break;
            default:
                Errors.noWhenBranchMatched();
                return null;
        }
        views.setImageViewResource(R.id.custom_tabs_core_actions_share_action, shareIcon);
        return views;
    }

    /**
     * Formats up to maxNames names as a byline using the app context's strings. A maxNames below 1
     * or an empty list gives null, and one shown name uses the magazine byline format with
     * names[0]. Otherwise the shown names before the last are joined with ", ". When every name
     * fits, maxNames 3 with [A, B, C] gives "A, B" and "C". With more names than maxNames, all
     * shown names are joined and the rest are counted: maxNames 2 with [A, B, C] gives "A, B" and
     * one other person, and with [A, B, C, D] gives two others.
     */
    public static String formatAuthorList(int maxNames, List names) {
        AppSessionManager session = AppSessionManager.instance;
        session.getClass();
        Context appContext = session.appContext;
        int shown = Math.min(maxNames, names.size());
        if (shown < 1) {
            return null;
        }
        int index = 0;
        if (shown == 1) {
            return LenientFormatter.format(appContext.getString(R.string.toc_magazine_byline), names.get(0));
        }
        StringBuilder builder = new StringBuilder();
        int lastIndex = shown - 1;
        while (index < lastIndex) {
            builder.append((String) names.get(index));
            if (++index < lastIndex) {
                builder.append(", ");
            }
        }
        if (names.size() <= maxNames) {
            return LenientFormatter.format(appContext.getString(R.string.section_cover_by_xx_and_x_format),
                    builder.toString(), names.get(lastIndex));
        }
        StringBuilder allShown = builder.append(", ").append((String) names.get(lastIndex));
        int others = names.size() - maxNames;
        return LenientFormatter.format(appContext.getString(others == 1
                ? R.string.section_cover_by_x_and_n_other_person_format
                : R.string.section_cover_by_xx_and_n_others_format), allShown.toString(), others);
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError unchanged. Every other throwable
     * returns normally, for the caller to handle.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Wraps a broadcast to CustomTabsReceiver that carries action under "extra_menu_item_action".
     * Intents that differ only in extras match the same PendingIntent, so requestCode is what
     * keeps the menu items apart.
     */
    public static PendingIntent createMenuActionIntent(FlipboardActivity activity, int requestCode, String action) {
        Context applicationContext = activity.getApplicationContext();
        Intent intent = new Intent(activity.getApplicationContext(), CustomTabsReceiver.class);
        intent.putExtra("extra_menu_item_action", action);
        PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        broadcast.getClass();
        return broadcast;
    }

    /**
     * Returns text unchanged up to 5000 chars. Longer text is cut to its first 5000 chars, or 4999
     * when char 4999 starts a surrogate pair that char 5000 completes.
     */
    public static final CharSequence truncateText(CharSequence text) {
        if (text.length() <= 5000) {
            return text;
        }
        // Avoid cutting a surrogate pair in half
        if (Character.isHighSurrogate(text.charAt(4999)) && Character.isLowSurrogate(text.charAt(5000))) {
            return StringsKt.take(text, 4999);
        }
        return StringsKt.take(text, 5000);
    }

    /**
     * Classes print by getName, such as "java.lang.String" or "[I" for int[]; other Types use
     * their own toString.
     */
    public static String typeToString(Type type) {
        if (type instanceof Class) {
            return ((Class) type).getName();
        }
        return type.toString();
    }

    /**
     * Frees an ad according to its view type, and the first matching type ends the method.
     * HomescreenMraidAdView is tested before MraidAdView, so it is only released. Feed ad views
     * destroy their section info, if any, and their publisher view. MRAID views destroy the item's
     * custom-format ad, then release. Any other view destroys the item's unified native ad and
     * custom-format ad.
     */
    public static final void destroyAd(AdHolder adHolder) {
        adHolder.getClass();
        Ad ad = adHolder.ad;
        android.view.View adView = adHolder.adView;
        if (adView instanceof HomescreenMraidAdView) {
            ((HomescreenMraidAdView) adView).destroy();
            return;
        }
        if (adView instanceof FeedAdView) {
            FeedAdView feedAdView = (FeedAdView) adView;
            AdViewabilityTimer timer = feedAdView.viewabilityTracker;
            if (timer != null) {
                timer.destroy();
            }
            feedAdView.getPublisherAdView().destroy();
            return;
        }
        if (adView instanceof MraidAdView) {
            FeedItem item = ad.item;
            if (item != null) {
                NativeCustomFormatAd customFormatAd = item.getDfpNativeCustomTemplateAd();
                if (customFormatAd != null) {
                    customFormatAd.destroy();
                }
            }
            ((MraidAdView) adView).destroyWebView();
            return;
        }
        FeedItem item = ad.item;
        if (item != null) {
            NativeAd nativeAd = item.getDfpUnifiedNativeAd();
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        FeedItem sameItem = ad.item;
        if (sameItem != null) {
            NativeCustomFormatAd customFormatAd = sameItem.getDfpNativeCustomTemplateAd();
            if (customFormatAd != null) {
                customFormatAd.destroy();
            }
        }
    }

    /**
     * Drain loop: every queued collection is emitted to state.downstream until a poll returns
     * null. The work counted so far is then subtracted from state.wip. If wip was raised during
     * the drain, the result is non-zero and the loop runs again; a zero result ends it.
     * Cancellation or completion stop the loop through checkCancelledOrDone.
     */
    public static void drainQueue(SimplePlainQueue queue, SerializedObserver observer, Disposable cancellable,
            WorkState state) {
        int missed = 1;
        while (true) {
            boolean done = state.done;
            boolean empty = queue.isEmpty();
            // The outer check handles cancellation, or completion with an empty queue, before any
            // item is polled.
            if (checkCancelledOrDone(done, empty, observer, queue, cancellable, state)) {
                return;
            }
            while (true) {
                boolean innerDone = state.done;
                Object next = queue.poll();
                boolean nextEmpty;
                if (next == null) {
                    nextEmpty = true;
                } else {
                    nextEmpty = false;
                }
                if (checkCancelledOrDone(innerDone, nextEmpty, observer, queue, cancellable, state)) {
                    return;
                }
                if (nextEmpty) {
                    missed = state.wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                Collection collection = (Collection) next;
                state.downstream.onNext(collection);
            }
        }
    }

    /**
     * Structural equality that works across different Type implementations. Classes compare by
     * equals. Parameterized types compare by owner (nulls allowed), raw type and arguments.
     * Generic arrays compare by component, and wildcards by both bound arrays. Type variables
     * compare by the same declaration object and name. Different kinds are never equal.
     */
    public static boolean typesEqual(Type a, Type b) {
        if (a == b) {
            return true;
        }
        if (a instanceof Class) {
            return a.equals(b);
        }
        if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            Type aOwner = pa.getOwnerType();
            Type bOwner = pb.getOwnerType();
            int ownerEquality = aOwner != bOwner && (aOwner == null || !aOwner.equals(bOwner)) ? 0 : 1;
            boolean rawTypeEquality = pa.getRawType().equals(pb.getRawType());
            boolean argumentsEquality = Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
            return ownerEquality != 0 && rawTypeEquality && argumentsEquality;
        }
        if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            return typesEqual(ga.getGenericComponentType(), gb.getGenericComponentType());
        }
        if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) {
                return false;
            }
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) {
                return false;
            }
            TypeVariable va = (TypeVariable) a;
            TypeVariable vb = (TypeVariable) b;
            if (va.getGenericDeclaration() == vb.getGenericDeclaration() && va.getName().equals(vb.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for the same map, or for any Map with an equal entry set; a non-Map object gives false.
     */
    public static boolean mapsEqual(Object other, Map map) {
        if (map == other) {
            return true;
        }
        if (other instanceof Map) {
            Map otherMap = (Map) other;
            return map.entrySet().equals(otherMap.entrySet());
        }
        return false;
    }

    /**
     * Kind 13 prints the string of getContent(); a null content then throws NullPointerException.
     * Every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 13:
                return getContent().toString();
            default:
                return super.toString();
        }
    }

    /**
     * Supplies the value toString prints when kind is 13.
     */
    public abstract Object getContent();
}
