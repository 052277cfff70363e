/*
 * Acts as one multi-role holder: each constructor fixes `kind` and fills the two untyped slots
 * `delegate` and `target`, and only the methods matching that role are meant to be called on the
 * instance. The roles are a media session wrapper, two serializer caches, an annotation-argument
 * reader, a poller switch, device and app info, a floating ad view's slide animation, a magazine
 * editor form, action-mode callbacks, card padding and a picked avatar's upload. `accept` and
 * `apply` branch on `kind`. All other methods cast `delegate` and `target` directly, so calling
 * one on an instance built for another role fails with ClassCastException.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import flipboard.activities.AccountLoginActivity;
import flipboard.app.FlipboardApplication;
import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;
import flipboard.model.BoardsResponse;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedSectionLink;
import flipboard.model.FlapObjectResult;
import flipboard.model.TocSection;
import flipboard.model.TopicInfo;
import flipboard.model.flapresponse.CheckEmailResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlinx.serialization.KSerializer;

/**
 * Implements many single-method interfaces so one object can be passed wherever any of them is
 * expected. Which interface is really served depends on the constructor used, not on the type.
 */
public final class ComposeBridgeHolder implements ItemFilter2, ThrowingConsumer, Sink, ValueMapper, ComposeBridgePresenter {
    /**
     * Set once by each constructor and never changed. `accept` handles 5, 6, 15 and 17 and sends
     * every other value to its default branch. `apply` handles 16 and sends everything else to its
     * default branch.
     */
    public final byte kind;
    /**
     * Holds whatever the constructor passed; its runtime type differs per role, and each method
     * casts it to what it expects.
     */
    public Object delegate;
    /**
     * Second slot, paired with `delegate`. Several constructors leave it null, and the
     * four-argument constructor fills the two slots in the reverse order of its parameters.
     */
    public Object target;

    static Bitmap rotate(Bitmap bitmap, float degrees) {
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Expects an instance from the single-activity constructor, because `delegate` is cast to
     * ComposeBridgeActivity. Builds a prompt with a title, a message, a confirm button bound back
     * to this holder with code 7, and a cancel button.
     */
    public void showDiscardDialog() {
        AlertBuilder builder = DialogUtils.withTitle(new AlertBuilder((ComposeBridgeActivity) delegate, 0), R.string.magazine_editing_discard_changes_prompt);
        builder.setMessage(R.string.magazine_editing_discard_changes_message);
        builder.setPositiveButton(R.string.verify_email_data_loss_confirm_button, new DialogClickHandler(this, (byte) 7))
                .setNegativeButton(R.string.cancel_button, new DialogClickListener((byte) 1)).show();
    }

    @Override
    public void accept(Object obj) throws IOException {
        // Each case first calls `getClass()` on its input, which throws NullPointerException on
        // null before any side effect happens.
        switch (kind) {
            // Error path: the throwable is only null-checked. The callback in `delegate` runs
            // first, then a generic error toast is shown using `target` as the Context.
            case 5:
                {
                    ((Throwable) obj).getClass();
                    ((Function0<?>) delegate).invoke();
                    ToastUtils.showError(R.string.generic_social_error_message_generic, (Context) target);
                    return;
                }
            // Each commentary item is stored in the section log by its id. A later item with the
            // same id replaces the earlier one. Only after every item is stored is the whole
            // result handed to the consumer in `target`.
            case 6:
                {
                    CommentaryResult commentaryResult = (CommentaryResult) obj;
                    commentaryResult.getClass();
                    SectionLog sectionLog = (SectionLog) delegate;
                    for (CommentaryResult.Item item : (List<CommentaryResult.Item>) commentaryResult.getItems()) {
                        sectionLog.itemsById.put(item.getId(), item);
                    }
                    ((ActionHandler3) target).invoke(commentaryResult);
                    return;
                }
            // Rotates the picked bitmap to match the orientation read from the image at the
            // `target` Uri, compresses it and uploads it. `delegate` supplies both the activity
            // used to open the stream and the handlers that receive the upload outcome.
            case 15:
                {
                    Bitmap bitmap = (Bitmap) obj;
                    bitmap.getClass();
                    AppSessionManager appSessionManager = AppSessionManager.instance;
                    appSessionManager.getClass();
                    AudioRoutingMonitor uploader = (AudioRoutingMonitor) delegate;
                    // The loading dialog is posted before the file is read, so it is queued
                    // ahead of the rotation, compression and upload work below.
                    appSessionManager.postToMain(new AvatarPickerAction(uploader, (byte) 3));
                    InputStream openInputStream = ((flipboard.activities.FlipboardActivity) uploader.activity).getContentResolver()
                            .openInputStream((Uri) target);
                    if (openInputStream != null) {
                        try {
                            // Only three orientation values change the bitmap: 3 rotates by 180
                            // degrees, 6 by 90 and 8 by 270. Any other value keeps it as decoded.
                            int orientation = new androidx.exifinterface.media.ExifInterface(openInputStream).getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION, 0);
                            if (orientation != 3) {
                                if (orientation != 6) {
                                    if (orientation == 8) {
                                        bitmap = rotate(bitmap, 270.0f);
                                    }
                                } else {
                                    bitmap = rotate(bitmap, 90.0f);
                                }
                            } else {
                                bitmap = rotate(bitmap, 180.0f);
                            }
                        } finally {
                            openInputStream.close();
                        }
                    }
                    // The possibly rotated bitmap is compressed to JPEG at quality 85 into memory.
                    // Those bytes are the whole upload body.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    byte[] bArr = byteArrayOutputStream.toByteArray();
                    FlapService flowProvider = DeviceUtils.api(AppSessionManager.instance);
                    okhttp3.MediaType mediaType = okhttp3.MediaType.parse("image/jpeg");
                    io.reactivex.rxjava3.core.Observable<FlapObjectResult<String>> upload = flowProvider.uploadImage(okhttp3.RequestBody.create(bArr, mediaType));
                    upload.getClass();
                    // TaskDispatcher2 with code 7 takes each result; PolymorphicHandler with code 10 each error.
                    DeviceUtils.track(upload.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext(new TaskDispatcher2(uploader, (byte) 7)).doOnError(new PolymorphicHandler(uploader, (byte) 10)));
                    return;
                }
            // Every other kind lands here. The input is only null-checked, and the callback in
            // `delegate` receives whether the section in `target` reports membership.
            default:
                {
                    ((BaseHolder) obj).getClass();
                    ((LeaveGroupArgs) delegate).onResult(((Section) target).getMeta().isMember());
                    return;
                }
        }
    }

    /**
     * The response is only null-checked. The result is true only when the email field's current
     * text equals the string in `target` exactly, so a mismatch such as a trailing space gives
     * false.
     */
    @Override
    public boolean test(Object obj) {
        ((CheckEmailResponse) obj).getClass();
        AccountLoginActivity activity = (AccountLoginActivity) delegate;
        return kotlin.jvm.internal.Intrinsics.areEqual(activity.getUsernameOrEmailEditText().getText().toString(), (String) target);
    }

    @Override
    public Object apply(Object obj) {
        // Mapping function whose return value depends on `kind`.
        switch (kind) {
            default:
                {
                    // Uses the version of the first TocSection in the results, or
                    // 0 when it yields null. The version is sent with the section remote id and
                    // the link remote id to fetch the board section.
                    BoardsResponse boardsResponse = (BoardsResponse) obj;
                    boardsResponse.getClass();
                    TocSection tocSection = (TocSection) kotlin.collections.CollectionsKt.firstOrNull(boardsResponse.getResults());
                    int version = tocSection != null ? tocSection.getVersion() : 0;
                    return DeviceUtils.api(AppSessionManager.instance).fetchBoardSection(((Section) delegate).getBoardIdOrDefault(), ((FeedSectionLink) target).remoteid, version);
                }
        }
    }

    /**
     * General constructor: the first argument goes to `delegate` and the second to `target`.
     */
    public ComposeBridgeHolder(Object delegate, Object target, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.target = target;
    }

    /**
     * The boolean is ignored. Unlike the three-argument constructor, the first argument is stored
     * in `target` and the second in `delegate`.
     */
    public ComposeBridgeHolder(Object target, Object delegate, boolean ignored, byte kind) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Draws the editor as a column holding the top bar, a weighted inner column with the title
     * field, and the privacy block. The save action's enabled flag is derived afterwards.
     */
    @Override
    public void Content(Composer composer, int changed) {
        renderContent(composer, changed);
    }

    public void renderContent(Composer composer, int changed) {
        composer.startRestartGroup(398049997);
        // The dirty bits combine the caller's `changed` with 4 when `composer.changedInstance(this)`
        // reports this holder changed, or 2 when it did not. `composer.shouldExecute` then decides
        // whether the body runs or is skipped through `composer.skipToGroupEnd()`.
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier modifier = SharedHelpers.background(SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F), ResourceColors.colorResource(composer, R.color.surface_secondary), SharedHelpers.RECTANGLE_SHAPE);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement, horizontalAlignment, composer, 48);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNodes.CONSTRUCTOR;
            // When inserting, a new layout node is created from the factory. Otherwise the
            // existing node is reused. Measure policy, local map, hash and modifier are then
            // applied in that order.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = NodeSetters.SET_LOCALS;
            ComposeHelpers.set(composer, setLocalMap, localMap);
            Integer hash = hashCode;
            Function2 setHash = NodeSetters.SET_KEY_HASH;
            ComposeHelpers.set(composer, setHash, hash);
            ComposeHelpers.reconcile(composer);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposeHelpers.set(composer, setModifier, materialized);
            int childChanged = dirty & 0xe;
            renderTopBar(composer, childChanged);
            Modifier weightedModifier = ColumnScopeInstance.INSTANCE.weight(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), 1.0F, true);
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), composer, 0);
            int innerHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposeHelpers.materialize(composer, weightedModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, setMeasurePolicy, innerPolicy);
            ComposeHelpers.set(composer, setLocalMap, innerLocalMap);
            ComposeHelpers.set(composer, setHash, innerHash);
            ComposeHelpers.set(composer, setModifier, innerModifier);
            renderTitleField(composer, childChanged);
            // The first `p(true)` closes the inner column and the second closes the outer column,
            // matching the two node starts above.
            composer.endNode();
            renderPrivacyToggle(composer, childChanged);
            composer.endNode();
            ProfileViewModel viewModel = (ProfileViewModel) target;
            // A null view model makes `throwUninitializedPropertyAccessException` report the name "viewModel", and the following
            // `throw null` ends rendering.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean hasInput;
            // True when either the title or the description text is non-empty. Only both empty
            // gives false.
            if (viewModel.getMagazineTitle().getValue().getText().length() <= 0) {
                ProfileViewModel currentViewModel = (ProfileViewModel) target;
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (currentViewModel.getMagazineDescription().getValue().getText().length() <= 0) {
                    hasInput = false;
                } else {
                    hasInput = true;
                }
            } else {
                hasInput = true;
            }
            boolean changedThis = composer.changedInstance(this);
            Object onClick = composer.rememberedValue();
            // The click lambda is kept in the remembered slot and rebuilt only when this holder
            // changed or the slot is still empty.
            if (changedThis || onClick == Composer.Companion.getEmpty()) {
                onClick = new MagazineEditorAction(this, (byte) 0);
                composer.updateRememberedValue(onClick);
            }
            androidx.activity.compose.BackHandlerKt.BackHandler(hasInput, (Function0) onClick, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a restart lambda with code 1, so this method can run again on its own when its
        // inputs change.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 1));
        }
    }

    /**
     * Activity role: only `delegate` is set, which `showDiscardDialog` relies on.
     */
    public ComposeBridgeHolder(ComposeBridgeActivity composeBridgeActivity) {
        this.kind = 1;
        this.delegate = composeBridgeActivity;
    }

    /** Magazine editor role: the form's view model, kept in `target`. */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) target;
    }

    public final void setViewModel(ProfileViewModel viewModel) {
        target = viewModel;
    }

    /**
     * Renders the title text field with two focus requesters, which are created once and then kept
     * in remembered slots.
     */
    public void renderTitleField(Composer composer, int changed) {
        composer.startRestartGroup(-2067476622);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            String title = viewModel.displayName(true);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = new FocusRequester();
                composer.updateRememberedValue(remembered);
            }
            FocusRequester focusRequester = (FocusRequester) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new FocusRequester();
                composer.updateRememberedValue(remembered2);
            }
            FocusRequester nextFocusRequester = (FocusRequester) remembered2;
            SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            Modifier fillMaxWidth = SizeModifiers.fillMaxSize(Modifier.Companion, 1.0F);
            // The handler is rebuilt when this holder, the keyboard controller or the title
            // changes. Otherwise the remembered one is reused.
            boolean invalid = composer.changedInstance(this) | composer.changed(keyboardController) | composer.changed(title);
            Object remembered3 = composer.rememberedValue();
            if (invalid || remembered3 == empty) {
                DispatchAction handler = new DispatchAction(focusRequester, this, nextFocusRequester, keyboardController, title, (byte) 3);
                composer.updateRememberedValue(handler);
                remembered3 = handler;
            }
            LazyDslKt.LazyColumn(fillMaxWidth, null, null, false, null, null, null, true, null, (Function1) remembered3, composer, 6, 510);
            Object remembered4 = composer.rememberedValue();
            if (remembered4 == empty) {
                // The focus effect is created once and launched keyed on Unit, so it runs with
                // the first focus requester captured at creation.
                remembered4 = new FocusRequestEffect(focusRequester);
                composer.updateRememberedValue(remembered4);
            }
            Effects.launchedEffect(composer, (Function2) remembered4, Unit.INSTANCE);
        } else {
            composer.skipToGroupEnd();
        }
        // Restart lambda with code 2, the title field's own recomposition entry.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 2));
        }
    }

    /**
     * Draws a full-width row with a close button and a done button, padded 12 on one axis by
     * `PaddingModifiers.paddingSymmetric`.
     */
    public void renderTopBar(Composer composer, int changed) {
        composer.startRestartGroup(1949420273);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean titleBlank = kotlin.text.StringsKt.isBlank(viewModel.getMagazineTitle().getValue().getText());
            ProfileViewModel currentViewModel = (ProfileViewModel) target;
            if (currentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean saving = currentViewModel.isSaving().getValue();
            Modifier modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, 12.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(UiNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, NodeSetters.SET_MEASURE_POLICY, rowPolicy);
            ComposeHelpers.set(composer, NodeSetters.SET_LOCALS, localMap);
            Integer hash = hashCode;
            ComposeHelpers.set(composer, NodeSetters.SET_KEY_HASH, hash);
            ComposeHelpers.reconcile(composer);
            ComposeHelpers.set(composer, NodeSetters.SET_MODIFIER, materialized);
            long iconTint = ResourceColors.colorResource(composer, R.color.text_primary);
            // Close is disabled only while saving.
            boolean closeEnabled = !saving;
            boolean changedThis = composer.changedInstance(this);
            Object onClose = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || onClose == empty) {
                onClose = new MagazineEditorAction(this, (byte) 2);
                composer.updateRememberedValue(onClose);
            }
            Function0<?> close = (Function0<?>) onClose;
            // Disabled buttons are dimmed to 0.38 and ignore clicks.
            IconButtons.iconButton(R.drawable.dismiss, () -> { if (closeEnabled) close.invoke(); }, Modifier.Companion, StringResources_androidKt.stringResource(R.string.cancel_button, composer, 0), false, null, iconTint, closeEnabled ? 1.0F : 0.38F, composer, 0, 0);
            long doneTint = ResourceColors.colorResource(composer, R.color.text_primary);
            // Done needs both a non-blank title and no save in progress. Either
            // condition alone disables it.
            boolean doneEnabled = !titleBlank && !saving;
            // The done handler captures the context, so it is rebuilt when either this holder or
            // the context changes.
            boolean invalid = composer.changedInstance(this) | composer.changedInstance(context);
            Object onDone = composer.rememberedValue();
            if (invalid || onDone == empty) {
                onDone = new DispatchingLambda(this, context, (byte) 1);
                composer.updateRememberedValue(onDone);
            }
            Function0<?> done = (Function0<?>) onDone;
            IconButtons.iconButton(R.drawable.ic_check, () -> { if (doneEnabled) done.invoke(); }, Modifier.Companion, StringResources_androidKt.stringResource(R.string.done_button, composer, 0), false, null, doneTint, doneEnabled ? 1.0F : 0.38F, composer, 0, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 0));
        }
    }

    /**
     * Draws a padded column holding a clickable row with a label and a switch bound to
     * `isPrivate`, then a 4-unit spacer, a divider, a 12-unit spacer and a hint text.
     */
    public void renderPrivacyToggle(Composer composer, int changed) {
        composer.startRestartGroup(-2047345565);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier modifier = PaddingModifiers.paddingSymmetric(SizeModifiers.wrapContent(SizeModifiers.fillMaxWidth(baseModifier, 1.0F)), 16.0F, 12.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposeHelpers.materialize(composer, modifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = UiNodes.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeHelpers.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = NodeSetters.SET_LOCALS;
            ComposeHelpers.set(composer, setLocalMap, localMap);
            Integer hash = hashCode;
            Function2 setHash = NodeSetters.SET_KEY_HASH;
            ComposeHelpers.set(composer, setHash, hash);
            ComposeHelpers.reconcile(composer);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposeHelpers.set(composer, setModifier, materialized);
            Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier rowModifier = SizeModifiers.fillMaxWidth(baseModifier, 1.0F);
            boolean changedThis = composer.changedInstance(this);
            Object onRowClick = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedThis || onRowClick == empty) {
                onRowClick = new MagazineEditorAction(this, (byte) 1);
                composer.updateRememberedValue(onRowClick);
            }
            // The whole row is clickable through its own remembered handler, separate from the
            // switch's toggle handler.
            Modifier clickableRow = ClickModifiers.clickable(rowModifier, true, null, (Function0) onRowClick);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spaceBetween, verticalAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposeHelpers.materialize(composer, clickableRow);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeHelpers.set(composer, setMeasurePolicy, rowPolicy);
            ComposeHelpers.set(composer, setLocalMap, rowLocalMap);
            ComposeHelpers.set(composer, setHash, rowHash);
            ComposeHelpers.set(composer, setModifier, rowMaterialized);
            TextComposable.text(StringResources_androidKt.stringResource(R.string.magazine_private, composer, 0), null, ResourceColors.colorResource(composer, R.color.text_primary), 0L, null, 0L, null, 0L, 0, false, 0, 0, SecondaryTextStyles.BODY, composer, 0, 0, 65530);
            ProfileViewModel viewModel = (ProfileViewModel) target;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            boolean booleanValue = viewModel.getMagazineVisibility().getValue();
            boolean changedThis2 = composer.changedInstance(this);
            Object onToggle = composer.rememberedValue();
            if (changedThis2 || onToggle == empty) {
                onToggle = new MagazineEditorAction(this, (byte) 3);
                composer.updateRememberedValue(onToggle);
            }
            // The switch shows the view model's current privacy value. Its colors are built around
            // the brand red resource.
            ToggleControls.toggleSwitch(booleanValue, (Function1) onToggle, null, false, ToggleControls.switchColors(ResourceColors.colorResource(composer, R.color.brand_red), 0L, composer, 1022), composer, 0);
            composer.endNode();
            SpacerComposable.spacer(composer, SizeModifiers.height(baseModifier, 4.0F));
            ToggleControls.divider(SizeModifiers.fillMaxWidth(baseModifier, 1.0F), 0L, 1.0F, composer, 390, 10);
            SpacerComposable.spacer(composer, SizeModifiers.height(baseModifier, 12.0F));
            TextComposable.text(StringResources_androidKt.stringResource(R.string.magazine_creation_hint, composer, 0), null, ResourceColors.colorResource(composer, R.color.text_tertiary), 0L, null, 0L, null, 0L, 0, false, 0, 0, SecondaryTextStyles.CAPTION, composer, 0, 0, 65530);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Restart lambda with code 3 for the privacy block.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HolderRenderRestarter(this, changed, (byte) 3));
        }
    }

}
