/*
 * Library code that the original build merged into KindDispatcher: kotlin-reflect's class
 * resolver and descriptor builders, appcompat menu callbacks, the Facebook mediation media-view
 * listener, media3's track-name labels and media-button key events, Play Tasks continuations, the
 * APS SDK's performance metrics, a crash-report task, colour-state and style readers, a callback
 * registry and protobuf's factory kinds. Left out of the build: it needs those libraries'
 * internals and nothing compiled in the app calls these members. They stand here verbatim, as they
 * stood in KindDispatcher, but for the constructors' name and the type fromStyle builds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import flipboard.activities.AccountLoginActivity;
import flipboard.activities.BaseActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.app.R;
import flipboard.gui.board.BoardCreatorView;
import flipboard.gui.section.item.AudioView;
import flipboard.model.Ad;
import flipboard.model.Metric;
import flipboard.model.SearchResultStream;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.model.flapresponse.CheckEmailResponse;
import flipboard.model.flapresponse.FlipboardBaseResponse;
import flipboard.model.flapresponse.RecommendedBoards;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

final class KindDispatcherLibraryKinds implements MenuBuilderCallback, MenuPresenterCallback, Mapper, SuccessContinuation, Resolver, HandlerFactory, ConfigBuilder, MediaViewListener {
    /**
     * Used by the default branch of the byte constructor when the reflective factory lookup fails.
     */
    public static final DefaultInfoFactory FALLBACK_FACTORY = new DefaultInfoFactory((byte) 1);
    public final byte kind;
    public Object value;

    /**
     * Stores a TypedHolder wrapping the field rather than the EditText itself.
     */
    public KindDispatcherLibraryKinds(EditText editText) {
        this.kind = (byte) 26;
        this.value = new TypedHolder(editText);
    }

    /**
     * Does not read this.value. It creates a PendingResult tied to the registry and registers a
     * kind 15 PolymorphicHandler wrapping it. It returns the pending result so the caller can wait
     * on what the handler later receives.
     */
    @Override
    public final Object createFromBuilder(CallbackRegistry registry) {
        PendingResult pendingResult = new PendingResult(registry);
        registry.register(new PolymorphicHandler(pendingResult, (byte) 15));
        return pendingResult;
    }

    public KindDispatcherLibraryKinds(Resources resources) {
        this.kind = (byte) 23;
        // getClass forces a NullPointerException here for null resources, so the label helpers
        // never see a null Resources.
        resources.getClass();
        this.value = resources;
    }

    /**
     * Keeps only the task; then() reads its controller when settings arrive.
     */
    public KindDispatcherLibraryKinds(CrashReportTask task, String str) {
        this.kind = (byte) 20;
        this.value = task;
    }

    /**
     * Each rect edge is checked by TypeSystemBase.validate before the object is stored. Only the
     * shape model survives in value.
     */
    public KindDispatcherLibraryKinds(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i, ShapeModel shapeModel, Rect rect) {
        this.kind = (byte) 14;
        TypeSystemBase.validate(rect.left);
        TypeSystemBase.validate(rect.top);
        TypeSystemBase.validate(rect.right);
        TypeSystemBase.validate(rect.bottom);
        this.value = shapeModel;
    }

    /**
     * Returns null when the intent has no extras or no key event entry. It also returns null when
     * reading the parcelable throws a RuntimeException, which is logged rather than propagated.
     */
    public static KeyEvent getKeyEvent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                if (extras.containsKey("android.intent.extra.KEY_EVENT")) {
                    return (KeyEvent) extras.getParcelable("android.intent.extra.KEY_EVENT");
                }
            } catch (RuntimeException e) {
                Logger2.log("DefaultActionFactory", "Failed to get parcelable key event", e);
            }
        }
        return null;
    }

    public static KindDispatcherLibraryKinds fromStyle(int styleResId, Context context) {
        // A zero style id fails here before any attributes are read.
        TypeSystemBase.require("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray array = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
        int left = array.getDimensionPixelOffset(0, 0);
        // Attribute indices are not in edge order: top comes from index 2 and right from index 1.
        // Swapping them would misplace the insets.
        int top = array.getDimensionPixelOffset(2, 0);
        int right = array.getDimensionPixelOffset(1, 0);
        int bottom = array.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(left, top, right, bottom);
        ColorStateList backgroundColors = ColorResources.getColorStateList(context, array, 4);
        ColorStateList textColors = ColorResources.getColorStateList(context, array, 9);
        ColorStateList strokeColors = ColorResources.getColorStateList(context, array, 7);
        int strokeWidth = array.getDimensionPixelSize(8, 0);
        ShapeModel shapeModel = ShapeModel.builder(context, array.getResourceId(5, 0), array.getResourceId(6, 0)).build();
        // The typed array is recycled only after every attribute, including the shape resource
        // ids, has been read; it must not be touched afterwards.
        array.recycle();
        return new KindDispatcherLibraryKinds(backgroundColors, textColors, strokeColors, strokeWidth, shapeModel, rect);
    }

    /**
     * The ConfigBuilder methods below record nothing and always return this, so chained calls work
     * but have no effect. Some still call getClass on their argument so a null argument throws a
     * NullPointerException.
     */
    @Override
    public final ConfigBuilder keepOriginal() {
        return this;
    }

    @Override
    public final ConfigBuilder setAnnotations(AnnotationList annotationList) {
        annotationList.getClass();
        return this;
    }

    @Override
    public final ConfigBuilder setOwner(OwnerRef ownerRef) {
        ownerRef.getClass();
        return this;
    }

    @Override
    public final ConfigBuilder keepSource() {
        return this;
    }

    @Override
    public final ConfigBuilder setAccess(Access access) {
        return this;
    }

    @Override
    public final ConfigBuilder markSynthetic() {
        return this;
    }

    @Override
    public final ConfigBuilder markHidden() {
        return this;
    }

    @Override
    public final ConfigBuilder setParameter(ParameterSpec parameterSpec) {
        return this;
    }

    @Override
    public final ConfigBuilder setSubstitution(TypeSubstitution substitution) {
        substitution.getClass();
        return this;
    }

    @Override
    public final ConfigBuilder setLayout(Name name) {
        return this;
    }

    @Override
    public final ConfigBuilder setItems(List list) {
        return this;
    }

    @Override
    public final ConfigBuilder setOrder(Ordering ordering) {
        return this;
    }

    @Override
    public final ConfigBuilder setTheme(AnnotatedTypeNode annotatedTypeNode) {
        annotatedTypeNode.getClass();
        return this;
    }

    @Override
    public final ConfigBuilder selectAll() {
        return this;
    }

    @Override
    public final ConfigBuilder clearAll() {
        return this;
    }

    @Override
    public final ConfigBuilder selectNone() {
        return this;
    }

    /**
     * Kinds 7, 8, 10 and 19 get fresh state of their own: a metrics builder, an empty
     * AtomicReference, an empty CopyOnWriteArrayList or a task pool. Kind 22 leaves value null.
     * Every other kind gets a composite info factory.
     */
    public KindDispatcherLibraryKinds(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                MetricsBuilder metricsBuilder = new MetricsBuilder();
                metricsBuilder.source = null;
                this.value = metricsBuilder;
                return;
            case 8:
                this.value = new AtomicReference(null);
                return;
            case 10:
                this.value = new CopyOnWriteArrayList();
                return;
            case 19:
                // The getClass calls only check for null. The pool is built on the shared default
                // TaskRunner.
                TimeUnit.MINUTES.getClass();
                TaskRunner taskRunner = TaskRunner.DEFAULT;
                taskRunner.getClass();
                TaskPool taskPool = new TaskPool(taskRunner);
                this.value = taskPool;
                return;
            case 22:
                return;
            default:
                SchemaRegistry schemaRegistry = SchemaRegistry.instance;
                InfoFactory infoFactory;
                try {
                    // Looks the factory class up by name and calls its static getInstance. Any
                    // failure (class absent, method missing, invocation error) selects
                    // FALLBACK_FACTORY instead of propagating.
                    infoFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                    infoFactory = FALLBACK_FACTORY;
                }
                // Order matters to the composite: the default instance comes first, then the
                // looked-up or fallback factory.
                InfoFactory[] infoFactories = {DefaultInfoFactory.instance, infoFactory};
                CompositeInfoFactory compositeInfoFactory = new CompositeInfoFactory();
                compositeInfoFactory.factories = infoFactories;
                Charset charset = Encodings.CHARSET;
                this.value = compositeInfoFactory;
                return;
        }
    }

    /**
     * Casts value to DescriptorProvider and collects the package fragments for the class id's
     * package name. It returns the first non-null result from a fragment that is a
     * ClassDescriptor. Fragment order therefore decides which class wins. The method returns null
     * when none resolves.
     */
    @Override
    public final ResolvedClass create(ClassId classId) {
        classId.getClass();
        DescriptorProvider descriptorProvider = (DescriptorProvider) this.value;
        FqName fqName = classId.fqName;
        fqName.getClass();
        ArrayList arrayList = new ArrayList();
        descriptorProvider.collectPackageFragments(fqName, arrayList);
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            PackageFragment packageFragment = (PackageFragment) it2.next();
            if (packageFragment instanceof ClassDescriptor) {
                ClassDescriptor classDescriptor = (ClassDescriptor) packageFragment;
                ResolvedClass resolvedClass = classDescriptor.classFactory.create(classId);
                if (resolvedClass != null) {
                    return resolvedClass;
                }
            }
        }
        return null;
    }

    /**
     * Forwards the close only when the menu view's O callback is set; otherwise the close is
     * dropped.
     */
    @Override
    public final void onCloseMenu(MenuModel menu) {
        MenuBuilderCallback callback = ((ActionMenuView) this.value).O;
        if (callback != null) {
            callback.onCloseMenu(menu);
        }
    }

    /**
     * Always returns true. The window callback is told of the open with feature id 108 only for a
     * root menu when there is an action bar, a callback and the delegate is not destroyed.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel menu) {
        WindowDelegate windowDelegate = (WindowDelegate) this.value;
        if (menu != menu.getRootMenu() || !windowDelegate.hasActionBar) {
            return true;
        }
        Window.Callback callback = windowDelegate.window.getCallback();
        if (callback == null || windowDelegate.destroyed) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * For a submenu, the panel is looked up by its root menu. It is closed fully after the
     * panel-closed notification, with closeAll forced to true. For a root menu, the caller's
     * closeAll is passed through. If no panel owns the menu, nothing happens.
     */
    @Override
    public final void onMenuClosed(MenuModel menu, boolean closeAll) {
        Object obj = this.value;
        MenuModel rootMenu = menu.getRootMenu();
        int i = rootMenu != menu ? 1 : 0;
        WindowDelegate windowDelegate = (WindowDelegate) obj;
        if (i != 0) {
            menu = rootMenu;
        }
        PanelState[] panels = windowDelegate.panels;
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        int i2 = 0;
        while (i2 < length) {
            PanelState candidate = panels[i2];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
            i2++;
        }
        if (panel != null) {
            if (i != 0) {
                windowDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                windowDelegate.closePanel(panel, true);
            } else {
                windowDelegate.closePanel(panel, closeAll);
            }
        }
    }

    /**
     * Returns false when the menu view's T listener is unset. Otherwise the toolbar's c0 gets the
     * item first, and only if it declines does the e0 click listener decide.
     */
    @Override
    public final boolean onSubMenuSelected(MenuModel menu, MenuItem menuItem) {
        ActionMenuItemListener listener = ((ActionMenuView) this.value).T;
        boolean result = false;
        if (listener == null) {
            return false;
        }
        Toolbar toolbar = (Toolbar) ((RequestHolder) listener).target;
        boolean handled;
        if (toolbar.c0.a(menuItem)) {
            handled = true;
        } else {
            MenuItemClickListener clickListener = toolbar.e0;
            if (clickListener != null) {
                handled = clickListener.onMenuItemClick(menuItem);
            } else {
                handled = false;
            }
        }
        if (handled) {
            result = true;
        }
        return result;
    }

    /**
     * The media listener callbacks are empty except onComplete.
     */
    @Override
    public final void onPause(MediaView mediaView) {
    }

    @Override
    public final void onPlay(MediaView mediaView) {
    }

    @Override
    public final void onVolumeChange(MediaView mediaView, float f) {
    }

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public final void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public final void onExitFullscreen(MediaView mediaView) {
    }

    /**
     * Passes video completion on to the mediation callback only if the ad mapper has one.
     */
    @Override
    public final void onComplete(MediaView mediaView) {
        NativeAdMapper nativeAdMapper = (NativeAdMapper) this.value;
        MediationNativeAdCallback mediationNativeAdCallback = nativeAdMapper.adCallback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override
    public final Type getType() {
        return (Type) this.value;
    }

    @Override
    public final FunctionInfo build() {
        return (FunctionRecord) this.value;
    }

    /**
     * Null settings log a warning and yield an already completed task with a null result.
     * Otherwise the returned task completes when both the report flush and the upload on the
     * worker's serial executor complete.
     */
    @Override
    public final Task then(Object obj) {
        AppSettings appSettings = (AppSettings) obj;
        CrashController controller = ((CrashReportTask) this.value).controller;
        String str = "FirebaseCrashlytics";
        if (appSettings == null) {
            Log.w(str, "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        ReportFilter reportFilter = CrashController.REPORT_FILTER;
        return Tasks.whenAll(controller.flushReports(), controller.uploader.sendReports(null, (SerialExecutor) controller.worker.executor));
    }

    /**
     * A load state of 1 returns an already-true state. Otherwise the returned state starts as
     * false, and a StateCallback holding it and this dispatcher is registered with the
     * accessibility instance.
     */
    public final BooleanState checkAndWait() {
        Accessibility accessibility = Accessibility.get();
        if (accessibility.getLoadState() == 1) {
            return new ImmediateState(true);
        }
        SettableState state = Descriptor.settable(Boolean.valueOf(false));
        accessibility.registerCallback(new StateCallback(state, this));
        return state;
    }

    /**
     * The event name comes from the first non-null event, checked in the order fe, ce, be, ie,
     * vce, and is empty when none is set. A RuntimeException is reported and yields null. Any
     * other Throwable passes unchanged through rethrow.
     */
    public final JSONObject buildPerfMetricsJson() {
        try {
            MetricsBuilder metricsBuilder = (MetricsBuilder) this.value;
            try {
                JSONObject properties = new PolymorphicHandler(new MetricsSnapshot(metricsBuilder), (byte) 7).toJson();
                String str = "";
                if (metricsBuilder.feEvent != null) {
                    str = "fe";
                } else if (metricsBuilder.ceEvent != null) {
                    str = "ce";
                } else if (metricsBuilder.beEvent != null) {
                    str = "be";
                } else if (metricsBuilder.ieEvent != null) {
                    str = "ie";
                } else if (metricsBuilder.vceEvent != null) {
                    str = "vce";
                }
                JSONObject jSONObject = new JSONObject();
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("eventSource", "aps_android_sdk");
                jSONObject2.put("eventTime", System.currentTimeMillis());
                jSONObject2.put("eventName", str);
                jSONObject2.put("eventCategory", "funnel");
                jSONObject2.put("eventProperties", properties);
                jSONObject.put("Data", jSONObject2);
                // currentTimeMillis is called again here, so PartitionKey may differ slightly from
                // eventTime.
                jSONObject.put("PartitionKey", System.currentTimeMillis());
                return jSONObject;
            } catch (RuntimeException e) {
                Logger2.report(LogLevel.FATAL, EventType.EXCEPTION, "Error building the perf metrics object from builder", e);
                return null;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * A missing or "und" language gives an empty display name. The result joins the display name
     * with the role label. When both are empty, it falls back to the format's label, or an empty
     * string when that is empty too.
     */
    public final String buildLocaleLabel(Format format) {
        String language = format.language;
        String label = format.label;
        String displayName;
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale forLanguageTag = Locale.forLanguageTag(language);
            String device = MediaUtil.DEVICE;
            Locale locale = Locale.getDefault(Locale.Category.DISPLAY);
            displayName = forLanguageTag.getDisplayName(locale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // offsetByCodePoints keeps a surrogate pair whole when uppercasing the first
                    // character, so "english" becomes "English". An IndexOutOfBoundsException just
                    // leaves the name unchanged.
                    int codePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, codePoints).toUpperCase(locale) + displayName.substring(codePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String joined = joinNonEmpty(displayName, buildRoleLabel(format));
        return TextUtils.isEmpty(joined) ? TextUtils.isEmpty(label) ? "" : label : joined;
    }

    /**
     * Each matching flag adds its string through joinNonEmpty. For example, roleFlags 6 sets bits
     * 2 and 4 and gives the alternate and supplementary strings joined by the list format. Any bit
     * of the mask 1088 adds the closed-captions string last.
     */
    public final String buildRoleLabel(Format format) {
        Resources resources = (Resources) this.value;
        String string = "";
        int i = format.roleFlags;
        if ((i & 2) != 0) {
            string = resources.getString(R.string.exo_track_role_alternate);
        }
        // The later checks read roleFlags again into i2; both reads give the same flags.
        int i2 = format.roleFlags;
        if ((i2 & 4) != 0) {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((i2 & 8) != 0) {
            string = joinNonEmpty(string, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((i2 & 1088) != 0) {
            return joinNonEmpty(string, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return string;
    }

    public final String buildTrackLabel(Format format) {
        Resources resources = (Resources) this.value;
        String sampleMimeType = format.sampleMimeType;
        int bitrate = format.bitrate;
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        String codecs = format.codecs;
        int trackType = MimeTypeUtil.getTrackType(sampleMimeType);
        if (trackType == -1) {
            // Without a sample MIME type, derive the track type from the codecs or the format's dimensions.
            String videoMimeType;
            // A video codec is searched for first. Only if none is found are audio codecs, then
            // known width or height, then channel count and sample rate consulted.
            videoSearch: {
                if (codecs != null) {
                    for (String codec : MediaUtil.splitCodecs(codecs)) {
                        videoMimeType = MimeTypeUtil.getMediaMimeType(codec);
                        if (videoMimeType != null && MimeTypeUtil.isVideo(videoMimeType)) {
                            break videoSearch;
                        }
                    }
                }
                videoMimeType = null;
            }
            if (videoMimeType == null) {
                String audioMimeType = null;
                if (codecs != null) {
                    for (String codec : MediaUtil.splitCodecs(codecs)) {
                        String mimeType = MimeTypeUtil.getMediaMimeType(codec);
                        if (mimeType != null && MimeTypeUtil.isAudio(mimeType)) {
                            audioMimeType = mimeType;
                            break;
                        }
                    }
                }
                if (audioMimeType == null) {
                    // Known width or height means a video track. No width, height, channel count
                    // or sample rate leaves the type unknown. Only channel count or sample rate
                    // being known means audio.
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        String trackLabel;
        if (trackType == 2) {
            // Video labels join role, resolution and bitrate in megabits. For example, bitrate
            // 1500000 passes 1.5 to the bitrate format, and a missing width or height drops the
            // resolution part.
            trackLabel = joinNonEmpty(buildRoleLabel(format),
                    width != -1 && height != -1
                            ? resources.getString(R.string.exo_track_resolution, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : "");
        } else if (trackType == 1) {
            String localeLabel = buildLocaleLabel(format);
            String channelLabel;
            // Channel counts below 1 give no channel label. Counts 6 and 7 both map to the 5.1
            // surround string, and any other count above 2 except 8 to plain surround.
            if (channelCount == -1 || channelCount < 1) {
                channelLabel = "";
            } else if (channelCount == 1) {
                channelLabel = resources.getString(R.string.exo_track_mono);
            } else if (channelCount == 2) {
                channelLabel = resources.getString(R.string.exo_track_stereo);
            } else if (channelCount == 6 || channelCount == 7) {
                channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
            } else if (channelCount == 8) {
                channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
            } else {
                channelLabel = resources.getString(R.string.exo_track_surround);
            }
            trackLabel = joinNonEmpty(localeLabel, channelLabel,
                    bitrate != -1 ? resources.getString(R.string.exo_track_bitrate, Float.valueOf(bitrate / 1E06F)) : "");
        } else {
            // Tracks that are neither video nor audio, including unknown ones, are labelled by
            // locale and role only.
            trackLabel = buildLocaleLabel(format);
        }
        // An empty label falls back to an unknown-name string carrying the language when it is
        // non-blank, else to the plain unknown string.
        if (!trackLabel.isEmpty()) {
            return trackLabel;
        }
        String language = format.language;
        if (language != null && !language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language);
        }
        return resources.getString(R.string.exo_track_unknown);
    }

    /**
     * Items must be non-null, because isEmpty is called on each. Empty items are skipped. The
     * first non-empty item becomes the result and each later one is combined with it through the
     * list format resource. For example, "A", "", "B" gives the list format of A and B.
     */
    public final String joinNonEmpty(String... strArr) {
        String str = "";
        int length = strArr.length;
        int i = 0;
        while (i < length) {
            String item = strArr[i];
            if (!item.isEmpty()) {
                if (TextUtils.isEmpty(str)) {
                    str = item;
                } else {
                    str = ((Resources) this.value).getString(R.string.exo_item_list, str, item);
                }
            }
            i++;
        }
        return str;
    }

    /**
     * Null is ignored so an existing label is kept. Value must be a MetricsBuilder, as set up by
     * kind 7.
     */
    public final void setLabel(String str) {
        if (str != null) {
            ((MetricsBuilder) this.value).label = str;
        }
    }
}
