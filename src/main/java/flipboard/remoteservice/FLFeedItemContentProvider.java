/*
 * Serves feed items to other apps through a read-only cursor. A query passes a category id,
 * language, country and content type. The provider builds a key from them, looks it up in a
 * downloaded JSON map to get a serialized section, parses that into feed items, and emits one row
 * per item that matches the type and has text or an audio URL. Insert, update and delete change
 * nothing, and onCreate only attaches the logger's preferences.
 */
package flipboard.remoteservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import flipboard.model.FeedItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AppSessionManager;
import unnamed.BaseEncoder;
import unnamed.CommonUtils;
import unnamed.ConfigDispatcher;
import unnamed.ContentType;
import unnamed.FeedItemParser;
import unnamed.FlipLogger;
import unnamed.GsonHelper;
import unnamed.LogLevel;
import unnamed.PreferenceFileName;
import unnamed.PreferencesOpener;
import unnamed.RemoteConfigFile;
import unnamed.StringUtils2;

/**
 * A {@link ContentProvider} which provides
 * {@link FeedItem}s.
 */
public class FLFeedItemContentProvider extends ContentProvider {
    /**
     * A URI matcher.
     */
    public static final UriMatcher uriMatcher;

    static {
        // URIs that match no pattern give NO_MATCH, which getType does not accept.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // 1 matches all feed items, 2 a single feed item
        uriMatcher.addURI("flipboard.remoteservice.feeds", "feeditems", 1);
        // The debug authority registers only the collection path, so single-item URIs on it do not
        // match.
        uriMatcher.addURI("flipboard.remoteservice.feeds.debug", "feeditems", 1);
        // The # wildcard matches one numeric path segment, for example feeditems/42.
        uriMatcher.addURI("flipboard.remoteservice.feeds", "feeditems/#", 2);
    }

    /**
     * Appends one row whose values follow the column order declared in query. The content type's
     * constant name fills the type column, and the creation date is written as a decimal string.
     */
    public static void addFeedItemRow(MatrixCursor result, FeedItem feedItem, ContentType type) {
        // fall back to the excerpt when there is no full text
        String text = feedItem.getFullText() != null && feedItem.getFullText().length() > 0 ? feedItem.getFullText() : feedItem.getStrippedExcerptText();

        String[] items = new String[]{feedItem.getId(), feedItem.getStrippedTitle(), text, feedItem.getPublisher(), type.name(), feedItem.getSourceURL(), feedItem.getNextPageKey(), String.valueOf(feedItem.getDateCreated())};
        result.addRow(items);

    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports zero rows.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        // Code 1 maps to the directory MIME type and code 2 to the single-item type; any other URI
        // falls through to the error path.
        int match = uriMatcher.match(uri);

        switch (match) {
            case 1:
                return "vnd.android.cursor.dir/vnd.flipboard.feeditems";

            case 2:
                return "vnd.android.cursor.item/vnd.flipboard.feeditems";
        }

        // Reports the unsupported URI through the dispatcher; if that call returns, null is
        // returned.
        ConfigDispatcher.throwIllegalArgument("Unsupported URI: " + uri);
        return null;

    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns the given URI unchanged.
        return uri;
    }

    @Override
    public final boolean onCreate() {
        Context context = getContext();

        BaseEncoder sink = FlipLogger.sink;
        // Both the class lock and the sink lock are held while the logger's preferences are
        // assigned.
        synchronized (FlipLogger.class) {
            synchronized (FlipLogger.sink) {
                context.getClass();
                FlipLogger.prefs = PreferencesOpener.open(context, PreferenceFileName.logs);
            }
        }
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every return path yields this cursor, and it is empty whenever validation or lookup
        // fails.
        String[] projectionOut = new String[]{"_id", "title", "text", "author", "type", "sourceurl", "pagekey", "time"};
        // If any of the four selection arguments is missing or null, the warning at the end is
        // logged and the cursor is returned empty.
        MatrixCursor result = new MatrixCursor(projectionOut);

        // selection args: category id, language, country, content type
        if (selectionArgs != null && selectionArgs.length == 4 && selectionArgs[0] != null && selectionArgs[1] != null && selectionArgs[2]
                != null && selectionArgs[3] != null) {
            ContentType type;

            try {
                // valueOf is case-sensitive and needs an exact constant name such as TEXT or
                // AUDIO; any other string logs the exception and returns the empty cursor.
                type = ContentType.valueOf(selectionArgs[3]);
            } catch (IllegalArgumentException e) {
                Object[] arrobject = new Object[]{e};
                FlipLogger.main.warn("%-e", arrobject);
                return result;
            }

            Locale locale;

            try {
                // If building the Locale fails, the cursor is also returned empty.
                locale = new Locale(selectionArgs[1], selectionArgs[2]);
            } catch (Exception e) {
                Object[] arrobject = new Object[]{e};
                FlipLogger.main.warn("%-e", arrobject);
                return result;
            }

            String sectionString = null;
            // An empty category id skips the lookup, so sectionString stays null and no rows are
            // added.
            if (selectionArgs[0].length() != 0) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                RemoteConfigFile watchFile = appSessionManager.getDownloadTask("externalLibraryFeeds.json");
                watchFile.refetchIfStale(false);
                // The file is read only if it reports ready after the staleness check.
                if (!watchFile.ready) {
                    FlipLogger.main.log(LogLevel.ERROR, "Get section id null. WatchFile not ready");
                } else {
                    byte[] data = watchFile.loadBytes();
                    if (data != null) {
                        Map map = (Map) GsonHelper.fromJsonBytes(Map.class, data);
                        String country = locale.getCountry().toLowerCase(Locale.US);
                        // The key is category_country_type, with the country lower-cased or set to
                        // unknown when empty; for example, arguments (news, en, US, TEXT) give
                        // news_us_text.
                        String sectionKey = selectionArgs[0] + "_" + (country.length() == 0 ? "unknown" : country)
                                + "_" + type.toString().toLowerCase(Locale.US);
                        Object[] arrobject = new Object[2];
                        arrobject[0] = sectionKey;
                        sectionString = CommonUtils.getStringFromMap(sectionKey, map);
                        arrobject[1] = sectionString;
                        FlipLogger.main.log(LogLevel.DEBUG, "Found section for API lib [Key: %s] [result: %s]", arrobject);
                    } else {
                        FlipLogger.main.log(LogLevel.ERROR, "Feeds file was supposed to be ready, but it had no data");
                    }
                }
            } else {
                FlipLogger.main.log(LogLevel.ERROR, "Get section id null. Either categoryId is null/empty or locale is none");
            }
            if (sectionString != null) {
                // Items whose kind does not match the requested type are skipped without a
                // warning, and so is every type other than TEXT and AUDIO.
                for (FeedItem item : (List<FeedItem>) FeedItemParser.parse(sectionString)) {
                    if (type == ContentType.TEXT && item.isPost()) {
                        // Text items need a non-empty full text or excerpt, and addFeedItemRow
                        // then prefers the full text.
                        if (item.getFullText() != null && item.getFullText().length() > 0 || item.getStrippedExcerptText() != null && item.getStrippedExcerptText().length() > 0) {
                            FLFeedItemContentProvider.addFeedItemRow(result, item, type);
                        } else {
                            FlipLogger.forName("Content provider").warn("Text item without text, skipping");
                        }
                    } else if (type == ContentType.AUDIO && item.isAudio()) {
                        // When an audio item has no URL of its own, its first inline item is used
                        // instead if that item has one, and the inline item's fields fill the row.
                        if (item.getAudioURL() == null && item.getInlineItems() != null && item.getInlineItems().size() > 0 && item.getInlineItems().get(0).getAudioURL() != null) {
                            item = item.getInlineItems().get(0);
                        }
                        if (item.getAudioURL() != null) {
                            FLFeedItemContentProvider.addFeedItemRow(result, item, type);
                            // Skips the warning below for items that were added.
                            continue;
                        }
                        FlipLogger.forName("Content provider").warn("Audio item without a URL, skipping");
                    }
                }
            }
            return result;
        }
        FlipLogger.forName("Content provider").warn("Invalid selection parameters - selection parameters are required");
        return result;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
