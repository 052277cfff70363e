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
public final class ShaderProgram implements ThrowingConsumer, ColorResolver, SectionReader {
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
     * Runs create, compile and attach both stages, link, verify, make current, then enumerate.
     * Active attributes and uniforms only exist after a successful link, so the enumeration has to
     * come last. Like every GLES20 call, this needs a current GL context on the calling thread.
     */
    public ShaderProgram(String vertexShader, String fragmentShader) throws GlException {
        this.programHandle = GLES20.glCreateProgram();
        // Checks for an error from glCreateProgram before the handle is used.
        GlChecks.checkError();

        compileAndAttach(this.programHandle, GLES20.GL_VERTEX_SHADER, vertexShader);
        compileAndAttach(this.programHandle, GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glLinkProgram(this.programHandle);

        // Starts at GL_FALSE so a query that writes nothing counts as a failed link.
        int[] linkStatus = {GLES20.GL_FALSE};
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        boolean success = linkStatus[0] == GLES20.GL_TRUE;
        // The info log is read whether or not linking worked; it only goes into the message handed
        // to GlChecks.check.
        String linkError = GLES20.glGetProgramInfoLog(this.programHandle);
        GlChecks.check("Unable to link shader program: \n" + linkError, success);

        // Makes the program current right after linking, so the caller's later attribute and
        // uniform calls apply to it.
        GLES20.glUseProgram(this.programHandle);

        this.attributeMap = new HashMap();
        int[] attrCount = new int[1];
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_ACTIVE_ATTRIBUTES, attrCount, 0);
        // Sized to the active attribute count; a program with none gets an empty array and the
        // loop does nothing.
        this.attributes = new ShaderAttribute[attrCount[0]];
        for (int i = 0; i < attrCount[0]; i++) {
            int handle = this.programHandle;
            int[] maxLength = new int[1];
            // The maximum name length GL reports includes the terminating NUL, so a buffer of that
            // size fits any active name.
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, maxLength, 0);
            int bufLength = maxLength[0];
            byte[] nameBytes = new byte[bufLength];
            GLES20.glGetActiveAttrib(handle, i, bufLength, new int[1], 0, new int[1], 0, new int[1], 0, nameBytes, 0);
            // Starts at the full buffer length so a name without a NUL byte keeps every byte;
            // otherwise the first NUL ends it, e.g. bytes "pos\0\0" give length 3.
            int nameLen = bufLength;
            for (int j = 0; j < bufLength; j++) {
                if (nameBytes[j] == 0) {
                    nameLen = j;
                    break;
                }
            }
            // The same object is stored at index i and under this name, so lookups by index and by
            // name reach one entry.
            String name = new String(nameBytes, 0, nameLen);
            GLES20.glGetAttribLocation(handle, name);
            ShaderAttribute attr = new ShaderAttribute((byte) 24);
            ((ShaderAttribute[]) this.attributes)[i] = attr;
            ((HashMap) this.attributeMap).put(name, attr);
        }

        this.uniformMap = new HashMap();
        int[] uniformCount = new int[1];
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_ACTIVE_UNIFORMS, uniformCount, 0);
        // Uniforms are indexed exactly like attributes, with the same NUL trimming below.
        this.uniforms = new ShaderUniform[uniformCount[0]];
        for (int i = 0; i < uniformCount[0]; i++) {
            int handle = this.programHandle;
            int[] maxLength = new int[1];
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, maxLength, 0);
            int[] dummy = new int[1];
            int bufLength = maxLength[0];
            byte[] nameBytes = new byte[bufLength];
            GLES20.glGetActiveUniform(handle, i, bufLength, new int[1], 0, new int[1], 0, dummy, 0, nameBytes, 0);
            int nameLen = bufLength;
            for (int j = 0; j < bufLength; j++) {
                if (nameBytes[j] == 0) {
                    nameLen = j;
                    break;
                }
            }
            String name = new String(nameBytes, 0, nameLen);
            GLES20.glGetUniformLocation(handle, name);
            ShaderUniform uniform = new ShaderUniform((byte) 24);
            ((ShaderUniform[]) this.uniforms)[i] = uniform;
            ((HashMap) this.uniformMap).put(name, uniform);
        }

        // One final check catches any error raised while querying attributes and uniforms.
        GlChecks.checkError();
    }

    /**
     * Compiles one stage of the given type and attaches it to program. On a failed compile,
     * GlChecks.check gets the shader log followed by the full source, so the message shows what
     * failed.
     */
    public static void compileAndAttach(int program, int type, String source) throws GlException {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // Same GL_FALSE default as the link check, so no written status means failure.
        int[] compileStatus = {GLES20.GL_FALSE};
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        boolean success = compileStatus[0] == GLES20.GL_TRUE;
        GlChecks.check(GLES20.glGetShaderInfoLog(shader) + ", source: \n" + source, success);
        GLES20.glAttachShader(program, shader);
        // Deleting right after attach only flags the shader in GL; it stays alive while attached,
        // so linking still works and the caller never tracks the shader id.
        GLES20.glDeleteShader(shader);
        GlChecks.checkError();
    }

    /**
     * Stores the event store state, declaration container and index offset, and numbers the
     * owner's type parameters. It then wraps a SwitchingFunction over this object in a memoized
     * function from the context's storage, which resolve later reads.
     */
    public ShaderProgram(EventStoreState state, DeclarationContainer container, TypeParameterOwner owner, int indexOffset) {
        this.attributes = state;
        this.uniforms = container;
        this.programHandle = indexOffset;
        ArrayList typeParameters = owner.getTypeParameters();
        // Maps each declared type parameter to its position.
        Map map = new LinkedHashMap<>();
        // Positions start at 0 in declaration order, and the LinkedHashMap keeps that order when
        // iterated. A parameter listed twice keeps its later position, e.g. [A, B, A] maps A to 2
        // and B to 1.
        int index = 0;
        for (Object parameter : typeParameters) {
            map.put(parameter, index);
            index++;
        }
        this.attributeMap = map;
        // Created once here; resolve casts it to a ValueCache and looks ColorKeys up in it.
        this.uniformMap = ((ResolverContext) ((EventStoreState) this.attributes).context).storage
                .createMemoizedFunction(new SwitchingFunction(this, (byte) 20));
    }

    /**
     * programHandle starts at 3 and stands for the Paint's current blend mode, so setBlendMode(3)
     * does nothing until another mode has been set.
     */
    public ShaderProgram(Paint paint) {
        this.attributes = paint;
        this.programHandle = 3;
    }

    /**
     * checkArgument rejects arrays of different lengths. The selections array is cloned, so later
     * changes to the caller's array do not reach this object, but the elements themselves are
     * shared.
     */
    public ShaderProgram(RendererSetup[] configs, SelectedTrack[] selections, ShaderState state, Object extra) {
        Preconditions.checkArgument(configs.length == selections.length);
        this.attributes = configs;
        this.uniforms = selections.clone();
        this.attributeMap = state;
        this.uniformMap = extra;
        // The entry count equals both array lengths once the check has passed.
        this.programHandle = configs.length;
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
     * Prepares the section reader with a scratch BitBuffer for fixed-size header fields and empty
     * maps for the readers and PIDs being collected. pesPid is the PID whose reader is removed
     * from the shared map once its section is parsed.
     */
    public ShaderProgram(StreamState state, int pesPid) {
        this.uniformMap = state;
        // Five bytes is the largest fixed chunk consume copies at once, the per-stream entry
        // header; the two-byte fields reuse its start.
        this.attributes = new BitBuffer(new byte[5], 5);
        this.uniforms = new SparseArray();
        this.attributeMap = new SparseIntArray();
        this.programHandle = pesPid;
    }

    /**
     * Returns the location for later vertex attribute pointer calls. GL gives -1 for a name that
     * is not an active attribute, and that value is passed on unchanged.
     */
    public int enableAttribute(String name) throws GlException {
        int handle = GLES20.glGetAttribLocation(this.programHandle, name);
        GLES20.glEnableVertexAttribArray(handle);
        GlChecks.checkError();
        return handle;
    }

    /**
     * On API 29 and later the color is read as a long through PaintColorHelper; on older versions
     * the packed ARGB int is converted with ColorConverter.fromArgb.
     */
    public long getColor() {
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            return PaintColorHelper.INSTANCE.getColorLong(paint);
        }
        return ColorConverter.fromArgb(paint.getColor());
    }

    /**
     * Maps the Paint's stroke cap through the PaintMappings switch table: table value 2 gives 1, 3
     * gives 2, and 1, any other value or a null cap give 0. setStrokeCap2 takes the same codes.
     */
    public int getStrokeCapValue() {
        Paint.Cap cap = ((Paint) this.attributes).getStrokeCap();
        int mapped;
        // -1 stands in for a null cap and falls through to 0.
        if (cap == null) {
            mapped = -1;
        } else {
            mapped = PaintMappings.$SwitchMap$android$graphics$Paint$Style[cap.ordinal()];
        }
        if (mapped != 1) {
            if (mapped == 2) {
                return 1;
            }
            if (mapped == 3) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Uses the same scheme for joins: table value 2 gives 2, 3 gives 1, and everything else gives
     * 0, matching setStrokeJoin2's codes 0 miter, 1 round, 2 bevel.
     */
    public int getStrokeJoinValue() {
        Paint.Join join = ((Paint) this.attributes).getStrokeJoin();
        int mapped;
        if (join == null) {
            mapped = -1;
        } else {
            mapped = PaintMappings.$SwitchMap$android$graphics$Paint$Join[join.ordinal()];
        }
        if (mapped != 1) {
            if (mapped == 2) {
                return 2;
            }
            if (mapped == 3) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Objects.equals treats two nulls as equal. Both objects must come from the renderer
     * constructor, with arrays longer than index.
     */
    public boolean sameEntryAt(ShaderProgram other, int index) {
        return Objects.equals(((RendererSetup[]) this.attributes)[index], ((RendererSetup[]) other.attributes)[index]) &&
               Objects.equals(((SelectedTrack[]) this.uniforms)[index], ((SelectedTrack[]) other.uniforms)[index]);
    }

    /**
     * A hit in the memoized cache is returned as is, and a miss goes to the stored state's parent
     * resolver. The local cache therefore overrides the parent only for keys it holds.
     */
    @Override
    public ColorResult resolve(ColorKey colorKey) {
        // getClass on a null key throws NullPointerException before any lookup.
        colorKey.getClass();
        ValueCache cache = (ValueCache) this.uniformMap;
        CachedColorResult cached = (CachedColorResult) cache.get(colorKey);
        if (cached != null) {
            return cached;
        }
        return ((ColorResolver) ((EventStoreState) this.attributes).parentResolver).resolve(colorKey);
    }

    /**
     * index must lie inside the setup array; a null slot means no setup there.
     */
    public boolean hasEntry(int index) {
        return ((RendererSetup[]) this.attributes)[index] != null;
    }

    /**
     * Maps alpha from 0..1 to 0..255 with Math.rint, which rounds halves to even: 0.5 gives 127.5
     * and then 128, 0.3 gives 76.5 and then 76, and 1.0 gives 255.
     */
    public void setAlpha2(float alpha) {
        ((Paint) this.attributes).setAlpha((int) (float) Math.rint(alpha * 255.0f));
    }

    /**
     * Keeps the last mode in programHandle and returns early on a repeat, so no new Xfermode is
     * built per call. API 29 and later pass the mode to PaintColorHelper; older versions translate
     * it to a PorterDuff mode and install a PorterDuffXfermode.
     */
    public void setBlendMode(int mode) {
        if (this.programHandle == mode) return;
        this.programHandle = mode;
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColorHelper.INSTANCE.setBlendMode(paint, mode);
            return;
        }
        PorterDuff.Mode porterMode = BlendModes.toPorterDuffMode(mode);
        paint.setXfermode(new PorterDuffXfermode(porterMode));
    }

    /**
     * On API 29 and later the long goes straight to the Paint; older versions first pack it to an
     * ARGB int with ColorConverter.toArgb.
     */
    public void setColor(long color) {
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColorHelper.INSTANCE.setColorLong(paint, color);
        } else {
            int argb = ColorConverter.toArgb(color);
            paint.setColor(argb);
        }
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
     * Follows the color filter pattern, with the holder stored in uniformMap; null clears both.
     */
    public void setPathEffect2(PathEffectHolder pathEffect) {
        ((Paint) this.attributes).setPathEffect(pathEffect != null ? pathEffect.effect : null);
        this.uniformMap = pathEffect;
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
        Section2 section = (Section2) obj;
        // A null section throws here, before any widget work.
        section.getClass();
        FlipboardWidgetBase widgetBase = (FlipboardWidgetBase) this.attributes;
        Context context = (Context) this.uniforms;
        AppWidgetManager appWidgetManager = (AppWidgetManager) this.attributeMap;
        WidgetAction action = (WidgetAction) this.uniformMap;
        int appWidgetId = this.programHandle;

        AppSessionManager sessionManager = AppSessionManager.instance;
        sessionManager.getClass();
        // Both conditions must hold; otherwise control skips the whole block to the sample layout.
        if (sessionManager.getAccount().isLoggedIn()) {
            AppSessionManager.instance.getClass();
            if (!AppSessionManager.shouldShowSample()) {
                // The loading layout only wires a logo tap to the launch intent tagged "logo", and
                // returns without reading the section.
                if (action == WidgetAction.ACTION_WIDGET_LOADING) {
                    UriOptions dimens = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
                    int requestCode = LaunchActivity.requestCode;
                    Intent logoIntent = LaunchIntents.create(context, "widget");
                    logoIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                    logoIntent.putExtra("launch_from", "widget");
                    FlipboardActivityCompanion companion = FlipboardActivity.Companion;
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
                    remoteViews.setOnClickPendingIntent(R.id.appwidget_loading_logo, PendingIntent.getActivity(context, 0, logoIntent, 201326592));
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                    return;
                }

                // Clearing the saved id makes the lookup below find nothing, so a refresh restarts
                // at the first item.
                if (action == WidgetAction.ACTION_WIDGET_REFRESH) {
                    WidgetRefreshScheduler refreshScheduler = WidgetRefreshScheduler.INSTANCE;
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
                // loadToc runs before tocSection is read, because the intents below use its remote
                // id.
                section2.loadToc();
                TocSection tocSection = section2.tocSection;

                WidgetRefreshScheduler scheduler = WidgetRefreshScheduler.INSTANCE;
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
                    LogConfig config = AppPrefsHub.logging().config;
                    boolean enabled = config.enabled;
                    if (enabled) {
                        // The default config logs under the bare tag; any other config appends ":
                        // " and its name.
                        String tag = config == LogConfig.DEFAULT ? LogConfig.TAG : StringConcat.concat(LogConfig.TAG, ": ", config.name);
                        Log.e(tag, "flattenItems is empty.");
                    }
                } else {
                    int foundIndex = -1;
                    // An empty saved id skips the search and counts as not found.
                    if (!Equality.areEqual(savedItemId, "")) {
                        int idx = 0;
                        for (FeedItem item : items) {
                            if (Equality.areEqual(item.getId(), savedItemId)) {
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
                        targetItem = (FeedItem) CollectionUtils.last(items);
                    } else if (effectiveIndex == items.size()) {
                        targetItem = (FeedItem) CollectionUtils.first(items);
                    } else {
                        targetItem = (FeedItem) items.get(effectiveIndex);
                    }
                    WidgetRefreshScheduler itemScheduler = WidgetRefreshScheduler.INSTANCE;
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
                            FeedSectionUpdater.refresh(section3, false, false, 0, null, 120);
                        }
                    }
                    return;
                }

                // The options are loaded again here for the width and size that the item layout
                // uses.
                UriOptions dimens2 = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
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
                    SectionNavigatable navigatable = SectionLinkResolver.resolve(detailLink);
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
                            if (linkRemoteId != null && !section2.getSectionInfo().getVideoIcon()) {
                                detailSectionId = linkRemoteId;
                            }
                        }
                        String rawUrl = targetItem.getVideoUrl();
                        openIntent = PlaybackUsageLogger.createVideoIntent(context, tocId, detailSectionId, targetItem, rawUrl, "widget", false, null);
                    } else {
                        String entryId = targetItem.getId();
                        String tocId = tocSection.getRemoteid();
                        openIntent = AppNavigator.createItemIntent(context, entryId, tocId, "widget", false);
                        openIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
                        openIntent.putExtra("extra_opened_from_widget", true);
                        FlipboardActivityCompanion companion = FlipboardActivity.Companion;
                        openIntent.putExtra("extra_widget_type", contentSizeEnum.getValue());
                        openIntent.putExtra("extra_widget_tap_type", "main");
                    }
                }
                // Builds the same logo intent as the loading layout, so a logo tap behaves alike
                // in both layouts.
                int requestCode = LaunchActivity.requestCode;
                logoIntent2 = LaunchIntents.create(context, "widget");
                logoIntent2.putExtra("appWidgetIds", new int[]{appWidgetId});
                logoIntent2.putExtra("launch_from", "widget");
                FlipboardActivityCompanion companion2 = FlipboardActivity.Companion;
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

                remoteViews2.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0, openIntent, 201326592));
                remoteViews2.setOnClickPendingIntent(R.id.widget_logo, PendingIntent.getActivity(context, 0, logoIntent2, 201326592));
                // Broadcasts use the widget id as request code, so each widget's chevrons stay
                // separate PendingIntents; the activity intents all use 0.
                remoteViews2.setOnClickPendingIntent(R.id.widget_chevron_previous, PendingIntent.getBroadcast(context, appWidgetId, prevIntent, 201326592));
                remoteViews2.setOnClickPendingIntent(R.id.widget_chevron_next, PendingIntent.getBroadcast(context, appWidgetId, nextIntent, 201326592));
                String title = targetItem.getTitle();
                // A missing title shows as empty text.
                if (title == null) title = "";
                remoteViews2.setTextViewText(R.id.widget_title, title);

                CharSequence subtitle = AppUtils.buildSubtitle(context, section.section, targetItem, 0, true, true, false);
                remoteViews2.setTextViewText(R.id.widget_subtitle, subtitle);
                // A null or blank subtitle is set to GONE (8); any other subtitle is VISIBLE (0).
                if (subtitle == null || StringUtils.isBlank(subtitle)) {
                    remoteViews2.setViewVisibility(R.id.widget_subtitle, 8);
                } else {
                    remoteViews2.setViewVisibility(R.id.widget_subtitle, 0);
                }

                // A width of 0 or less leaves text sizes alone. Medium and large titles take a
                // size from ExceptionHelper.scaleTextSize with the width, and any size under 95
                // wide hides the subtitle.
                if (widgetWidth > 0) {
                    if (contentSizeEnum == ContentSize.Medium || contentSizeEnum == ContentSize.Large) {
                        remoteViews2.setTextViewTextSize(R.id.widget_title, 1, ExceptionHelper.scaleTextSize(widgetWidth, 170, 55, 17));
                    }
                    if (widgetWidth < 95) {
                        remoteViews2.setViewVisibility(R.id.widget_subtitle, 8);
                    }
                }

                // Only the large layout lists further items: the flattened items are mapped and
                // filtered, then joined by IteratorUtils.joinToString with newlines, the
                // provenance string and 38.
                if (contentSizeEnum == ContentSize.Large) {
                    String plusText = "";
                    if (!section.flattenedItems.isEmpty()) {
                        ItemSource itemSource = new ItemSource(section.flattenedItems, (byte) 1);
                        ItemMapper mapper = new ItemMapper(itemSource, new EntryValueTransform((byte) 22));
                        ItemFilterStage filterStage = new ItemFilterStage(mapper, false, new EntryValueTransform((byte) 23));
                        ItemJoiner joiner = new ItemJoiner((byte) 3);
                        ItemSequence seq = new ItemSequence(filterStage, joiner, (byte) 0);
                        String extraText = context.getResources().getString(R.string.cover_stories_provenance_and_more);
                        plusText = IteratorUtils.joinToString(seq, "\n", extraText, 38);
                    }
                    remoteViews2.setTextViewText(R.id.widget_plus_list, plusText);
                }

                // The pattern background and a visible progress bar are set before any image is
                // requested.
                remoteViews2.setImageViewResource(R.id.widget_background_image, R.drawable.background_pattern);
                remoteViews2.setViewVisibility(R.id.widget_progress_bar, 0);

                Image image = targetItem.getAvailableImage();
                ReactiveStream imageObs;
                // Only an image with a valid URL is loaded; otherwise the pattern stays and an
                // empty stream stands in.
                if (image != null && image.hasValidUrl()) {
                    DisplayMetrics metrics = DisplayUtil.displayMetrics;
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
                    int wPx = DisplayUtil.dpToPx(minW, context);
                    int hPx = DisplayUtil.dpToPx(minH, context);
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
                    // through CanvasTransform with the widget base and views.
                    io.reactivex.rxjava3.core.Observable scaled = builder.fetchSized(wPx, hPx);
                    ReportErrorMapper errorMapper = new ReportErrorMapper(remoteViews2, (byte) 1);
                    ErrorCallback onError = RxActions.ON_ERROR;
                    NoArgAction emptyAction = RxActions.EMPTY_ACTION;
                    EventHookStream hooked = scaled.doOnEvents(errorMapper, onError, emptyAction, emptyAction);
                    CanvasTransform transform = new CanvasTransform(widgetBase, remoteViews2);
                    imageObs = new ObservableTransform(hooked, transform, (byte) 2);
                } else {
                    remoteViews2.setImageViewResource(R.id.widget_background_image, R.drawable.background_pattern);
                    imageObs = EmptyStream.INSTANCE;
                }

                // Subscribes on AdEventSink.scheduler, and CallbackObserver gets the Disposable3
                // and the callback holding the views, manager and widget id.
                ReactiveStream loadedImage = imageObs.subscribeOn(AdEventSink.scheduler);
                MultiCallback2 mc = new MultiCallback2(remoteViews2, appWidgetManager, appWidgetId);
                Disposable3 mq = new Disposable3((byte) 0);
                try {
                    loadedImage.subscribeActual(new CallbackObserver(mq, mc));
                    return;
                } catch (NullPointerException npe) {
                    throw npe;
                } catch (Throwable t) {
                    throw ExceptionHelper.toNullPointerException(t, t, "Actually not, but can't throw other exceptions due to RS", t);
                }
            }
        }

        // In the sample layout, the logo intent targets LaunchActivity directly and is tagged
        // "sample"; both the sample area and its call-to-action open it.
        UriOptions dimens = FlipboardWidgetBase.loadWidgetOptions(context, appWidgetManager, appWidgetId);
        Intent logoIntent = new Intent(context, (Class<?>) LaunchActivity.class);
        logoIntent.putExtra("appWidgetIds", new int[]{appWidgetId});
        logoIntent.putExtra("launch_from", "widget");
        FlipboardActivityCompanion companion = FlipboardActivity.Companion;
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
        PendingIntent pendingLogo = PendingIntent.getActivity(context, 0, logoIntent, 201326592);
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

    /**
     * Reads the PCR PID, skips program descriptors, then walks the elementary stream entries,
     * deriving a stream id from each entry's descriptors. Readers are created only for tracks not
     * yet known. Chosen readers are then initialised and stored by PID in the controller, and the
     * controller's program count and finish state are updated. Bit-level fields are copied into
     * the scratch BitBuffer and decoded there.
     */
    @Override
    public void consume(BitReader bitReader) {
        SparseArray streamMap = (SparseArray) this.uniforms;
        SparseIntArray pidMap = (SparseIntArray) this.attributeMap;
        BitBuffer sectionHeader = (BitBuffer) this.attributes;
        StreamState controller = (StreamState) this.uniformMap;
        SparseArray streamRefs = controller.readers;
        SparseBooleanArray pidValid = controller.trackIds;
        UriOptions programHelper = controller.readerFactory;
        List tsStreamList = controller.clocks;
        byte streamKind = controller.mode;
        // Only sections with table id 2 are handled.
        boolean startHeader = bitReader.readUnsignedByte() == 2;
        if (startHeader) {
            PtsClock timestamp;
            // Outside modes 1 and 2, with more than one program remaining, each section gets its
            // own PtsClock built from the first clock's base; otherwise all sections share the
            // first clock.
            if (streamKind != 1 && streamKind != 2 && controller.remainingPrograms != 1) {
                timestamp = new PtsClock(((PtsClock) tsStreamList.get(0)).getBase());
                tsStreamList.add(timestamp);
            } else {
                timestamp = (PtsClock) tsStreamList.get(0);
            }
            // The section is parsed only when the next byte has its top bit set; otherwise it is
            // ignored.
            if ((bitReader.readUnsignedByte() & 0x80) != 0) {
                bitReader.skipBytes(1);
                int programNumber = bitReader.readUnsignedShort();
                bitReader.skipBytes(3);
                // Skips 3 bits of the two copied bytes; the remaining 13 bits are the PCR PID.
                bitReader.readBytes(0, sectionHeader.data, 2);
                sectionHeader.setPosition(0);
                sectionHeader.skipBits(3);
                controller.pcrPid = sectionHeader.readBits(13);
                bitReader.readBytes(0, sectionHeader.data, 2);
                sectionHeader.setPosition(0);
                // Skips 4 bits; the 12 bits after them give the length of the program descriptors,
                // which are skipped whole.
                sectionHeader.skipBits(4);
                int descriptorBytes = sectionHeader.readBits(12);
                bitReader.skipBytes(descriptorBytes);
                // In mode 2, one reader for stream type 21 is created once and shared by every
                // entry of that type.
                if (streamKind == 2 && controller.sharedReader == null) {
                    TsStream sharedStream = programHelper.createReader(21, new SearchResultHandler(21, null, 0, null, BuildInfo.EMPTY_BYTES));
                    controller.sharedReader = sharedStream;
                    if (sharedStream != null) {
                        sharedStream.init(timestamp, controller.output, new TsPacketHeader(programNumber, 21, 8192));
                    }
                }
                // Cleared per section, so only this section's entries are collected.
                streamMap.clear();
                pidMap.clear();
                // Counts down by 5 plus each entry's descriptor length, and the loop ends once no
                // bytes remain.
                int bytesRemaining = bitReader.bytesLeft();
                while (bytesRemaining > 0) {
                    // The entry header holds an 8-bit stream type, 3 skipped bits, a 13-bit
                    // elementary PID, 4 skipped bits and a 12-bit descriptor length.
                    bitReader.readBytes(0, sectionHeader.data, 5);
                    sectionHeader.setPosition(0);
                    int streamType = sectionHeader.readBits(8);
                    sectionHeader.skipBits(3);
                    int elementaryPid = sectionHeader.readBits(13);
                    sectionHeader.skipBits(4);
                    int infoLength = sectionHeader.readBits(12);
                    int infoStart = bitReader.position;
                    int infoEnd = infoStart + infoLength;
                    int streamId = -1;
                    String language = null;
                    ArrayList<DescriptorEntry> entries = null;
                    int audioType = 0;
                    // Descriptors are read as tag, length, body. One that would run past this
                    // entry's area stops the loop, and setPosition below realigns to infoEnd in
                    // any case.
                    while (bitReader.position < infoEnd) {
                        int descriptorTag = bitReader.readUnsignedByte();
                        int descriptorLength = bitReader.readUnsignedByte();
                        int descriptorEnd = bitReader.position + descriptorLength;
                        if (descriptorEnd > infoEnd) break;
                        // Tag 5 carries a four-byte value matched against fixed constants; an
                        // unmatched value leaves streamId as it was.
                        if (descriptorTag == 5) {
                            long formatId = bitReader.readUnsignedInt();
                            if (formatId == 1094921523L) {
                                streamId = 129;
                            } else if (formatId == 1161904947L) {
                                streamId = 135;
                            } else if (formatId == 1094921524L) {
                                streamId = 172;
                            } else if (formatId == 1212503619L) {
                                streamId = 36;
                            }
                        } else if (descriptorTag == 106) {
                            streamId = 129;
                        } else if (descriptorTag == 122) {
                            streamId = 135;
                        } else if (descriptorTag == 127) {
                            // Tag 127 is followed by an extension byte that selects the id.
                            int ext = bitReader.readUnsignedByte();
                            if (ext == 21) {
                                streamId = 172;
                            } else if (ext == 14) {
                                streamId = 136;
                            } else if (ext == 33) {
                                streamId = 139;
                            }
                        } else if (descriptorTag == 123) {
                            streamId = 138;
                        } else if (descriptorTag == 10) {
                            language = bitReader.readString(3, StandardCharsets.UTF_8).trim();
                            audioType = bitReader.readUnsignedByte();
                        } else if (descriptorTag == 89) {
                            entries = new ArrayList<>();
                            while (bitReader.position < descriptorEnd) {
                                String entryLanguage = bitReader.readString(3, StandardCharsets.UTF_8).trim();
                                bitReader.readUnsignedByte();
                                byte[] entryBytes = new byte[4];
                                bitReader.readBytes(0, entryBytes, 4);
                                entries.add(new DescriptorEntry(entryLanguage, entryBytes));
                            }
                            streamId = 89;
                        } else if (descriptorTag == 111) {
                            streamId = 257;
                        }
                        // Skips unread descriptor bytes, so the next tag is read at descriptorEnd.
                        bitReader.skipBytes(descriptorEnd - bitReader.position);
                    }
                    bitReader.setPosition(infoEnd);
                    // The entry's raw descriptor bytes travel with the derived id, language, audio
                    // type and entries to createReader.
                    SearchResultHandler streamInfo = new SearchResultHandler(streamId, language, audioType, entries, Arrays.copyOfRange(bitReader.data, infoStart, infoEnd));
                    // Types 5 and 6 take the descriptor-derived id, e.g. type 6 with a tag 106
                    // descriptor becomes 129, and -1 when no descriptor set one; other types keep
                    // their value.
                    if (streamType == 6 || streamType == 5) {
                        streamType = streamId;
                    }
                    infoLength += 5;
                    bytesRemaining -= infoLength;
                    // Mode 2 keys tracks by stream type, other modes by PID. Keys already marked
                    // in trackIds are skipped, so a repeated section creates no new readers.
                    int trackKey = streamKind == 2 ? streamType : elementaryPid;
                    if (!pidValid.get(trackKey)) {
                        TsStream resolvedStream = (streamKind == 2 && streamType == 21) ? controller.sharedReader : programHelper.createReader(streamType, streamInfo);
                        // In mode 2 the lowest PID wins for each stream type. The default 8192
                        // exceeds any 13-bit PID, so the first entry of a type is always taken,
                        // and a later one replaces it only with a smaller PID.
                        if (streamKind != 2 || elementaryPid < pidMap.get(trackKey, 8192)) {
                            pidMap.put(trackKey, elementaryPid);
                            streamMap.put(trackKey, resolvedStream);
                        }
                    }
                }
                // Each chosen track is marked in trackIds and trackPids even when it has no
                // reader, so it is not retried. The shared reader was already initialised above,
                // so it is only stored.
                int streamCount = pidMap.size();
                for (int i = 0; i < streamCount; i++) {
                    int trackKey = pidMap.keyAt(i);
                    int pid = pidMap.valueAt(i);
                    pidValid.put(trackKey, true);
                    controller.trackPids.put(pid, true);
                    TsStream tsStream = (TsStream) streamMap.valueAt(i);
                    if (tsStream != null) {
                        if (tsStream != controller.sharedReader) {
                            tsStream.init(timestamp, controller.output, new TsPacketHeader(programNumber, trackKey, 8192));
                        }
                        streamRefs.put(pid, tsStream);
                    }
                }
                // Mode 2 finishes output after its first parsed section and sets the count to 0;
                // later sections do not finish again.
                if (streamKind == 2) {
                    if (!controller.tracksEnded) {
                        controller.output.finish();
                        controller.remainingPrograms = 0;
                        controller.tracksEnded = true;
                    }
                } else {
                    // Other modes drop this section's reader and count programs down. Mode 1
                    // finishes at once; otherwise a count starting at 3 reaches 0 and finishes on
                    // the third parsed section.
                    streamRefs.remove(programHandle);
                    int newCount = streamKind == 1 ? 0 : controller.remainingPrograms - 1;
                    controller.remainingPrograms = newCount;
                    if (newCount == 0) {
                        controller.output.finish();
                        controller.tracksEnded = true;
                    }
                }
            }
        }
    }

    /**
     * Required by the reader interface and does nothing; all setup comes through the constructor.
     */
    @Override
    public void init(PtsClock ptsClock, ChannelController channelController, TsPacketHeader tsPacketHeader) {
    }
}
