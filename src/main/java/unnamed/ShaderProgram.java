/*
 * Gathers several unrelated roles on one object, chosen by which constructor built it, with the
 * same five fields holding different things in each role. One constructor compiles and links a
 * GLES 2.0 program and indexes its active attributes and uniforms by name. Another wraps an
 * Android Paint and converts stroke, style, color and blend settings between small integer codes
 * and Paint values, and another pairs renderer setups with selected tracks for per-index checks.
 * The widget constructor stores what accept needs to redraw one home-screen widget, the stream
 * constructor feeds consume, which turns a transport stream program section into per-track
 * readers, and the type-parameter constructor backs resolve. Each method casts fields to the types
 * its own constructor stored, so calling it on an object built by another constructor fails at a
 * cast or on a null field.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.LaunchActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.TocSection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements the consumer, color resolver and section reader interfaces at once; accept, resolve
 * and consume are their entry points, and init does nothing.
 */
public final class ShaderProgram implements ThrowingConsumer {
    /**
     * Holds a ShaderAttribute array, the Paint, the RendererSetup array, the widget base, the
     * five-byte scratch BitBuffer, or the EventStoreState, depending on the constructor. It is
     * final, so only constructors set it and no setter replaces the Paint.
     */
    public final Object attributes;
    /**
     * Holds the GL program id, the last blend mode applied to the Paint, the entry count, the app
     * widget id, the PID whose reader consume drops after parsing, or the stored index offset.
     */
    public int programHandle;
    /**
     * Holds a ShaderUniform array, the current Shader, a copy of the selections array, the
     * Context, the track-key-to-reader SparseArray, or the DeclarationContainer.
     */
    public Object uniforms;
    /**
     * Holds the attribute name map, the current color filter holder, the ShaderState, the
     * AppWidgetManager, the track-key-to-PID map, or the type-parameter-to-position map.
     */
    public Object attributeMap;
    /**
     * Holds the uniform name map, the current path effect holder, the extra object, the
     * WidgetAction, the shared StreamState, or the memoized function that resolve reads.
     */
    public Object uniformMap;

    /**
     * programHandle starts at 3 and stands for the Paint's current blend mode, so setBlendMode(3)
     * does nothing until another mode has been set.
     */
    public ShaderProgram(Paint paint) {
        this.attributes = paint;
        this.programHandle = 3;
    }

    /**
     * Stores the arguments for accept, which receives the loaded section as its only input.
     */
    public ShaderProgram(FlipboardWidgetBase widget, Context context, AppWidgetManager appWidgetManager, WidgetAction action, int appWidgetId) {
        this.attributes = widget;
        this.uniforms = context;
        this.attributeMap = appWidgetManager;
        this.uniformMap = action;
        this.programHandle = appWidgetId;
    }

    /**
     * Maps alpha from 0..1 to 0..255 with Math.rint, which rounds halves to even: 0.5 gives 127.5
     * and then 128, 0.3 gives 76.5 and then 76, and 1.0 gives 255.
     */
    public void setAlpha2(float alpha) {
        ((Paint) this.attributes).setAlpha((int) (float) Math.rint(alpha * 255.0f));
    }

    /**
     * Keeps the holder in attributeMap and installs its inner filter; null clears both the Paint's
     * filter and the stored holder.
     */
    public void setColorFilter2(ColorFilter colorFilter) {
        this.attributeMap = colorFilter;
        Paint paint = (Paint) this.attributes;
        paint.setColorFilter(colorFilter != null ? colorFilter.filter : null);
    }

    /**
     * Any nonzero value enables filtering, so 1 and -1 both turn it on.
     */
    public void setFilterBitmap2(int filterBitmap) {
        ((Paint) this.attributes).setFilterBitmap(filterBitmap != 0);
    }

    /**
     * Also kept in uniforms, so the current shader can be read back; null removes it from the
     * Paint.
     */
    public void setShader2(Shader shader) {
        this.uniforms = shader;
        ((Paint) this.attributes).setShader(shader);
    }

    /**
     * Reverses getStrokeCapValue; unknown codes fall back to BUTT, the same as 0.
     */
    public void setStrokeCap2(int cap) {
        Paint.Cap strokeCap;
        switch (cap) {
            case 0:  strokeCap = Paint.Cap.BUTT;    break;
            case 1:  strokeCap = Paint.Cap.ROUND;   break;
            case 2:  strokeCap = Paint.Cap.SQUARE;  break;
            default: strokeCap = Paint.Cap.BUTT;    break;
        }
        ((Paint) this.attributes).setStrokeCap(strokeCap);
    }

    /**
     * Reverses getStrokeJoinValue; unknown codes fall back to MITER.
     */
    public void setStrokeJoin2(int join) {
        Paint.Join strokeJoin;
        switch (join) {
            case 0:  strokeJoin = Paint.Join.MITER; break;
            case 1:  strokeJoin = Paint.Join.ROUND; break;
            case 2:  strokeJoin = Paint.Join.BEVEL; break;
            default: strokeJoin = Paint.Join.MITER; break;
        }
        ((Paint) this.attributes).setStrokeJoin(strokeJoin);
    }

    public void setStrokeWidth2(float width) {
        ((Paint) this.attributes).setStrokeWidth(width);
    }

    /**
     * Only 1 selects STROKE; every other code, 2 included, gives FILL.
     */
    public void setStyle2(int style) {
        Paint.Style paintStyle = style == 1 ? Paint.Style.STROKE : Paint.Style.FILL;
        ((Paint) this.attributes).setStyle(paintStyle);
    }

    /**
     * Redraws one app widget from the loaded section. A logged-in account not in sample mode gets
     * the loading layout or the item layout; every other case falls through to the sample layout
     * at the end. The item path steps from the item saved for this widget, saves the new id,
     * builds tap intents and text, and subscribes to an image stream that carries the views,
     * manager and widget id.
     */
    @Override
    public void accept(Object obj) {
        WidgetSection section = (WidgetSection) obj;
        // A null section throws here, before any widget work.
        section.getClass();
        FlipboardWidgetBase widgetBase = (FlipboardWidgetBase) this.attributes;
        Context context = (Context) this.uniforms;
        AppWidgetManager appWidgetManager = (AppWidgetManager) this.attributeMap;
        WidgetAction action = (WidgetAction) this.uniformMap;
        int appWidgetId = this.programHandle;
        // Any draw supersedes the picture load of the widget's earlier draw (MultiCallback2.run).
        MultiCallback2.latestViews.remove(appWidgetId);

        AppSessionManager sessionManager = AppSessionManager.instance;
        sessionManager.getClass();
        // Both conditions must hold; otherwise control skips the whole block to the sample layout.
        if (sessionManager.getAccount().isLoggedIn()) {
            AppSessionManager.instance.getClass();
            if (!AppSessionManager.isFirstLaunch()) {
                // The loading layout only wires a logo tap to the launch intent tagged "logo", and
                // returns without reading the section.
                if (action == WidgetAction.ACTION_WIDGET_LOADING) {
                    WidgetOptions dimens = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
                    Intent logoIntent = LaunchIntents.create(context, "widget");
                    logoIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                    logoIntent.putExtra("launch_from", "widget");
                    ContentSize contentSize = (ContentSize) dimens.contentSize;
                    logoIntent.putExtra("extra_widget_type", contentSize.getValue());
                    logoIntent.putExtra("extra_widget_tap_type", "logo");
                    int layoutId;
                    // The layout follows the content size; an unmatched size goes to
                    // Errors.noWhenBranchMatched and returns without updating.
                    switch (contentSize) {
                        case Small:
                            layoutId = R.layout.appwidget_loading_small;
                            break;
                        case Large:
                            layoutId = R.layout.appwidget_loading_large;
                            break;
                        case Medium:
                            layoutId = R.layout.appwidget_loading_medium;
                            break;
                        default:
                            Errors.noWhenBranchMatched();
                            return;
                    }
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
                    remoteViews.setOnClickPendingIntent(R.id.appwidget_loading_logo, PendingIntent.getActivity(context, 0, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                    return;
                }

                // Clearing the saved id makes the lookup below find nothing, so a refresh restarts
                // at the first item.
                if (action == WidgetAction.ACTION_WIDGET_REFRESH) {
                    WidgetRefreshScheduler refreshScheduler = WidgetRefreshScheduler.instance;
                    AppPrefsHub.widgetPrefs().edit().putString(appWidgetId + "ItemId", "").apply();
                }

                // Next and previous step by one item; every other action keeps the saved item.
                int direction;
                switch (action) {
                    case ACTION_NEXT_ITEM:
                        direction = 1;
                        break;
                    case ACTION_PREVIOUS_ITEM:
                        direction = -1;
                        break;
                    default:
                        direction = 0;
                        break;
                }

                Section section2 = section.section;
                // The intents below use the TOC entry's remote id.
                TocSection tocSection = section2.getTocSection();

                WidgetRefreshScheduler scheduler = WidgetRefreshScheduler.instance;
                // The saved id lives per widget under the widget id followed by "ItemId", e.g.
                // "42ItemId"; "" means no saved item.
                String savedItemId = AppPrefsHub.widgetPrefs().getString(appWidgetId + "ItemId", "");
                // Items are flattened only when the list is empty, so an existing flattened list
                // is reused.
                if (section.flattenedItems.isEmpty()) {
                    section.flattenItems();
                }
                List<FeedItem> items = section.flattenedItems;
                boolean isEmptyList = items.isEmpty();
                FeedItem targetItem = null;
                // An empty list logs an error when logging is enabled and leaves targetItem null.
                if (isEmptyList) {
                    FlipLogger.MAIN.error("flattenItems is empty.");
                } else {
                    int foundIndex = -1;
                    // An empty saved id skips the search and counts as not found.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(savedItemId, "")) {
                        int idx = 0;
                        for (FeedItem item : items) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(item.getId(), savedItemId)) {
                                foundIndex = idx;
                                break;
                            }
                            idx++;
                        }
                    }
                    int effectiveIndex;
                    // A missing or unmatched id starts at the first item whatever the direction.
                    if (foundIndex == -1) {
                        effectiveIndex = 0;
                    } else {
                        effectiveIndex = foundIndex + direction;
                    }
                    // Stepping past either end wraps around to the other end.
                    if (effectiveIndex < 0) {
                        // With 5 items, previous from index 0 gives -1 and shows the last item;
                        // next from index 4 gives 5, equal to the size, and shows the first.
                        targetItem = (FeedItem) kotlin.collections.CollectionsKt.last(items);
                    } else if (effectiveIndex == items.size()) {
                        targetItem = (FeedItem) kotlin.collections.CollectionsKt.first(items);
                    } else {
                        targetItem = (FeedItem) items.get(effectiveIndex);
                    }
                    WidgetRefreshScheduler itemScheduler = WidgetRefreshScheduler.instance;
                    // The chosen id is saved at once, so the next tap steps from it even if
                    // drawing later fails.
                    AppPrefsHub.widgetPrefs().edit().putString(appWidgetId + "ItemId", targetItem.getId()).apply();
                }

                // With no item to show, a next or previous tap triggers a section refresh instead
                // of drawing, and the login is checked again first. Any other action leaves the
                // widget unchanged.
                if (targetItem == null) {
                    AppSessionManager.instance.getClass();
                    boolean loggedIn = AppSessionManager.instance.getAccount().isLoggedIn();
                    if (loggedIn) {
                        if (action == WidgetAction.ACTION_NEXT_ITEM || action == WidgetAction.ACTION_PREVIOUS_ITEM) {
                            Section section3 = section.section;
                            FeedSectionUpdater.refreshSection(section3, false, false);
                        }
                    }
                    return;
                }

                // The options are loaded again here for the width and size that the item layout
                // uses.
                WidgetOptions dimens2 = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
                int widgetWidth = dimens2.width;
                ContentSize contentSizeEnum = (ContentSize) dimens2.contentSize;
                FeedSectionLink detailLink = targetItem.getDetailSectionLink();
                Intent openIntent;
                Intent logoIntent2;
                // Storyboard items with a detail link open through the resolved section link, and
                // videos open a playback intent. All other items open the item itself, with widget
                // extras.
                if (targetItem.isStoryboardSection() && detailLink != null) {
                    int defFlags = SectionNavigator.DEFAULT_FLAGS;
                    SectionNavigator navigatable = SectionNavigator.forLink(detailLink);
                    openIntent = navigatable.buildIntent(context, "widget", tocSection.getRemoteid(), targetItem.getId(), null, null);
                } else {
                    if (targetItem.isVideo()) {
                        String tocId = tocSection.getRemoteid();
                        FeedSectionLink moreStoriesLink = targetItem.getMoreStoriesSectionLink();
                        String detailSectionId = null;
                        if (moreStoriesLink != null) {
                            String linkRemoteId = moreStoriesLink.remoteid;
                            // The more-stories remote id is passed only when it exists and the
                            // section info does not flag a video icon; otherwise null is passed.
                            if (linkRemoteId != null && !section2.getMeta().getVideoIcon()) {
                                detailSectionId = linkRemoteId;
                            }
                        }
                        String rawUrl = targetItem.getVideoUrl();
                        openIntent = PlaybackUsageLogger.createVideoIntent(context, tocId, detailSectionId, targetItem, rawUrl, "widget", false, null);
                    } else {
                        String entryId = targetItem.getId();
                        String tocId = tocSection.getRemoteid();
                        openIntent = LinkHelper.createDetailIntent(context, entryId, tocId, "widget", false);
                        openIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                        openIntent.putExtra("extra_opened_from_widget", true);
                        openIntent.putExtra("extra_widget_type", contentSizeEnum.getValue());
                        openIntent.putExtra("extra_widget_tap_type", "main");
                    }
                }
                // Builds the same logo intent as the loading layout, so a logo tap behaves alike
                // in both layouts.
                logoIntent2 = LaunchIntents.create(context, "widget");
                logoIntent2.putExtra("appWidgetIds", new int[]{appWidgetId});
                logoIntent2.putExtra("launch_from", "widget");
                logoIntent2.putExtra("extra_widget_type", contentSizeEnum.getValue());
                logoIntent2.putExtra("extra_widget_tap_type", "logo");
                // Previous and next taps are broadcasts to the widget's own class, each tagged
                // with its action key and this widget id.
                Intent prevIntent = new Intent(context, widgetBase.getClass());
                prevIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                prevIntent.setAction(WidgetAction.ACTION_PREVIOUS_ITEM.getKeyValue());
                Intent nextIntent = new Intent(context, widgetBase.getClass());
                nextIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                nextIntent.setAction(WidgetAction.ACTION_NEXT_ITEM.getKeyValue());
                // Small keeps the default; Large gets the large layout; Medium and any other size
                // get the medium one.
                int layoutId2;
                layoutId2 = R.layout.appwidget_small;
                switch (contentSizeEnum) {
                    case Large:
                        layoutId2 = R.layout.appwidget_large;
                        break;
                    case Medium:
                    default:
                        layoutId2 = R.layout.appwidget_medium;
                        break;
                    case Small:
                        break;
                }
                RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), layoutId2);

                remoteViews2.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                remoteViews2.setOnClickPendingIntent(R.id.widget_logo, PendingIntent.getActivity(context, 0, logoIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Broadcasts use the widget id as request code, so each widget's chevrons stay
                // separate PendingIntents; the activity intents all use 0.
                remoteViews2.setOnClickPendingIntent(R.id.widget_chevron_previous, PendingIntent.getBroadcast(context, appWidgetId, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                remoteViews2.setOnClickPendingIntent(R.id.widget_chevron_next, PendingIntent.getBroadcast(context, appWidgetId, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                String title = targetItem.getTitle();
                // A missing title shows as empty text.
                if (title == null) title = "";
                remoteViews2.setTextViewText(R.id.widget_title, title);

                CharSequence subtitle = AppUtils.buildAuthorAttribution(context, section.section, targetItem, 0, true, true, false);
                remoteViews2.setTextViewText(R.id.widget_subtitle, subtitle);
                // A null or blank subtitle is set to GONE (8); any other subtitle is VISIBLE (0).
                if (subtitle == null || StringUtils.isBlank(subtitle)) {
                    remoteViews2.setViewVisibility(R.id.widget_subtitle, 8);
                } else {
                    remoteViews2.setViewVisibility(R.id.widget_subtitle, 0);
                }

                // A width of 0 or less leaves text sizes alone. Medium and large titles take a
                // size from ExceptionHelper.centered with the width, and any size under 95
                // wide hides the subtitle.
                if (widgetWidth > 0) {
                    if (contentSizeEnum == ContentSize.Medium || contentSizeEnum == ContentSize.Large) {
                        remoteViews2.setTextViewTextSize(R.id.widget_title, 1, ExceptionHelper.centered(widgetWidth, 170, 55, 17));
                    }
                    if (widgetWidth < 95) {
                        remoteViews2.setViewVisibility(R.id.widget_subtitle, 8);
                    }
                }

                // Only the large layout lists further items: the flattened items are mapped and
                // filtered, then joined with newlines, at most 3, with the provenance string
                // ("and more") after a cut.
                if (contentSizeEnum == ContentSize.Large) {
                    String plusText = "";
                    if (!section.flattenedItems.isEmpty()) {
                        kotlin.sequences.Sequence itemSource = kotlin.collections.CollectionsKt.asSequence(section.flattenedItems);
                        kotlin.sequences.Sequence mapper = kotlin.sequences.SequencesKt.map(itemSource, item -> ((FeedItem) item).getTitle());
                        kotlin.sequences.Sequence seq = kotlin.sequences.SequencesKt.filterNotNull(mapper);
                        String extraText = context.getResources().getString(R.string.cover_stories_provenance_and_more);
                        plusText = kotlin.sequences.SequencesKt.joinToString(seq, "\n", "", "", 3, extraText, null);
                    }
                    remoteViews2.setTextViewText(R.id.widget_plus_list, plusText);
                }

                // The pattern background and a visible progress bar are set before any image is
                // requested.
                remoteViews2.setImageViewResource(R.id.widget_background_image, R.drawable.background_pattern);
                remoteViews2.setViewVisibility(R.id.widget_progress_bar, 0);

                Image image = targetItem.getAvailableImage();
                io.reactivex.rxjava3.core.Observable imageObs;
                // Only an image with a valid URL is loaded; otherwise the pattern stays and an
                // empty stream stands in.
                if (image != null && image.hasValidUrl()) {
                    DisplayMetrics metrics = ViewUtils.displayMetrics;
                    int screenW = metrics.widthPixels;
                    int screenH = metrics.heightPixels;
                    // Counts as portrait when the orientation is locked to portrait, or follows
                    // the device on a screen taller than wide.
                    boolean portrait = AppSessionManager.instance.isPortraitLocked()
                            || (AppSessionManager.instance.followsDeviceOrientation() && screenW < screenH);
                    // Portrait reads minimum width and maximum height from the widget options;
                    // landscape reads maximum width and minimum height.
                    String keyW = portrait ? "appWidgetMinWidth" : "appWidgetMaxWidth";
                    String keyH = portrait ? "appWidgetMaxHeight" : "appWidgetMinHeight";
                    int minW = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(keyW);
                    int minH = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(keyH);
                    int wPx = ViewUtils.dpToPx(minW, context);
                    int hPx = ViewUtils.dpToPx(minH, context);
                    // Caps the target at two thirds of the screen: on a 1080 by 2340 portrait
                    // screen, maxW is 720 and maxH 1560. A zero or missing option, or anything
                    // larger, falls back to that cap.
                    int maxW = portrait ? (screenW * 2) / 3 : (screenH * 2) / 3;
                    int maxH = portrait ? (screenH * 2) / 3 : (screenW * 2) / 3;
                    if (wPx <= 0 || wPx > maxW) wPx = maxW;
                    if (hPx <= 0 || hPx > maxH) hPx = maxH;

                    ImageRequestBuilder builder = ImageLoader.with(context);
                    builder.setImage(image);
                    GeometryUtil variants = builder.source;
                    String url;
                    // Prefers the variant URL for the target size and falls back to the builder's
                    // own URL.
                    if (variants == null || (url = variants.urlForSize(wPx, hPx)) == null) {
                        url = builder.url;
                    }
                    boolean found;
                    // Without a URL the image counts as not cached.
                    if (url == null) {
                        found = false;
                    } else {
                        okhttp3.OkHttpClient cacheIndex = ImageLoader.getHttpClient();
                        found = ImageCache.fetch(cacheIndex, url) != null;
                    }
                    // Show the text right away unless the image is already cached.
                    if (!found) {
                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews2);
                    }
                    // The scaled stream passes through the error mapper holding the views, then
                    // a failed load ends the stream, so the text-only views are still pushed.
                    io.reactivex.rxjava3.core.Observable scaled = builder.fetchSized(wPx, hPx);
                    ReportErrorMapper errorMapper = new ReportErrorMapper(remoteViews2, (byte) 1);
                    io.reactivex.rxjava3.core.Observable hooked = scaled.doOnNext(errorMapper);
                    imageObs = hooked.onErrorResumeNext(e -> io.reactivex.rxjava3.core.Observable.empty());
                } else {
                    remoteViews2.setImageViewResource(R.id.widget_background_image, R.drawable.background_pattern);
                    imageObs = io.reactivex.rxjava3.core.Observable.empty();
                }

                // Subscribes on AdEventSink.scheduler, and CallbackObserver gets the ErrorReportingObserver
                // and the callback holding the views, manager and widget id.
                io.reactivex.rxjava3.core.Observable loadedImage = imageObs.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                MultiCallback2 mc = new MultiCallback2(remoteViews2, appWidgetManager, appWidgetId);
                MultiCallback2.latestViews.put(appWidgetId, remoteViews2);
                loadedImage.subscribe(new CallbackObserver(RxActions.ON_ERROR, mc));
                return;
            }
        }

        // In the sample layout, the logo intent targets LaunchActivity directly and is tagged
        // "sample"; both the sample area and its call-to-action open it.
        WidgetOptions dimens = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
        Intent logoIntent = new Intent(context, (Class<?>) LaunchActivity.class);
        logoIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
        logoIntent.putExtra("launch_from", "widget");
        ContentSize contentSize = (ContentSize) dimens.contentSize;
        logoIntent.putExtra("extra_widget_type", contentSize.getValue());
        logoIntent.putExtra("extra_widget_tap_type", "sample");
        int layoutId;
        switch (contentSize) {
            case Small:
                layoutId = R.layout.appwidget_sample_small;
                break;
            case Large:
                layoutId = R.layout.appwidget_sample_large;
                break;
            case Medium:
                layoutId = R.layout.appwidget_sample_medium;
                break;
            default:
                Errors.noWhenBranchMatched();
                return;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        PendingIntent pendingLogo = PendingIntent.getActivity(context, 0, logoIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.appwidget_sample, pendingLogo);
        remoteViews.setOnClickPendingIntent(R.id.appwidget_sample_cta, pendingLogo);
        int widgetWidth = dimens.width;
        // Integer division truncates toward zero. A medium widget 280 wide gives (280-170)/55 = 2,
        // so sizes 22 and 14; a small one 110 wide gives 2, so 15 and 11; a medium one 100 wide
        // gives -1, so 19 and 11.
        if (widgetWidth > 0) {
            if (contentSize == ContentSize.Medium || contentSize == ContentSize.Large) {
                int delta = (widgetWidth - 170) / 55;
                remoteViews.setTextViewTextSize(R.id.appwidget_sample_title, 1, delta + 20);
                remoteViews.setTextViewTextSize(R.id.appwidget_sample_subtitle, 1, delta + 12);
            } else {
                int delta = (widgetWidth - 80) / 15;
                remoteViews.setTextViewTextSize(R.id.appwidget_sample_title, 1, delta + 13);
                remoteViews.setTextViewTextSize(R.id.appwidget_sample_subtitle, 1, delta + 9);
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

}
