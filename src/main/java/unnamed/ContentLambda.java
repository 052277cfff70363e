/*
 * Runs one of several bodies chosen by the kind byte, using the two captured objects first and
 * second as that body's inputs. The kinds are composable content blocks: they take a scope, a
 * Composer and the changed-flags integer, use shouldExecute to decide whether to run or skip to
 * the group end, and cache callbacks in remembered slots keyed on the captured values. Each branch
 * casts first and second without checks, so the captured types must match the kind. (Kinds 5, 10,
 * 11 and the default branch, library code, are in ContentLambdaLibraryKinds.java; what the kinds
 * hand their content to is in ContentLambdaParts.kt.)
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.Composer;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import flipboard.app.R;

import java.util.List;

import kotlin.Unit;

public final class ContentLambda implements Function3 {

    /**
     * Selects the branch in invoke: values 0 to 9 but 5 have their own case. It is final, so one
     * instance always runs the same body.
     */
    public final byte kind;

    /**
     * First captured value. Its type depends on kind, for example an InstanceSelectorUiState for
     * kind 0, and the matching case casts it with no check.
     */
    public final Object first;
    /**
     * Second captured value, cast per kind like first. Kind 0 treats it as the Action click
     * action.
     */
    public final Object second;


    // The kind selects which composable body this instance runs.
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // These locals are set once before the switch so every branch can share them. Only unit is
        // reassigned: it stays null on the illegal-state exits and becomes Unit.INSTANCE on normal
        // completion.
        byte kind = this.kind;
        // Alpha for the dimmed tint in kind 2: a dimmed group draws brand red at 0.38 opacity
        // instead of 1.0.
        float dimmedAlpha = 0.38F;
        // Empty starting modifier on which the padding, size, width and pointer-input chains below
        // are built.
        Modifier modifier2 = Modifier.Companion;
        Unit unit = null;
        // Sentinel that rememberedValue returns when a slot is still empty. Every remember block
        // compares against it by identity, so its value is built only on first composition or when
        // a key reports a change.
        Object empty = Composer.Companion.getEmpty();
        Unit done = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        // Zero used as the false value for shouldRender in several kinds and as the font style
        // fallback in kind 11.
        int i = 0;
        switch (kind) {
            case 0:
                {
                    InstanceSelectorUiState instanceSelectorUiState = (InstanceSelectorUiState) first;
                    Action action = (Action) second;
                    Object scope = p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    // Dereferences the scope so that a null argument fails at once with
                    // NullPointerException; the scope is not used otherwise.
                    scope.getClass();
                    // Rendering may be skipped only when the masked flags equal exactly 16,
                    // meaning bit 4 is set and bit 0 is clear. For example, changedFlags 16 gives
                    // false, while 17 or 0 gives true. Bit 0 is also passed separately as the
                    // force flag.
                    boolean shouldRender = (changedFlags & 0x11) != 16;
                    int forceFlag = changedFlags & 1;
                    // When shouldExecute returns false, the branch only calls skipToGroupEnd, so
                    // the previously composed content stays as it was.
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        ConnectionStatus errorType = instanceSelectorUiState.error;
                        String message = instanceSelectorUiState.errorMessageFromServer;
                        // Each error type opens its own replace group with a distinct constant
                        // key. Switching from one type to another therefore discards the old
                        // subtree instead of reusing its remembered slots. NONE opens an empty
                        // group and shows nothing.
                        switch (errorType) {
                            case NONE:
                                composer.startReplaceGroup(785337166);
                                composer.endReplaceGroup();
                                break;
                            case CONNECTION:
                                {
                                    composer.startReplaceGroup(-1424298773);
                                    // The click lambda is rebuilt only when the action instance
                                    // changed or the slot is empty. Otherwise the cached
                                    // ErrorActionLambda is reused, so the ClickHandler gets the
                                    // same callback object.
                                    boolean changed = composer.changed(action);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        // Byte 3 sets this lambda apart from the NO_INSTANCE (0)
                                        // and UNKNOWN (1) variants, which are built from the same
                                        // action.
                                        remembered = new ErrorActionLambda(action, (byte) 3);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Action onClick = (Action) remembered;
                                    // The connection message is fixed and ignores errorMessage,
                                    // unlike the two branches below.
                                    ErrorViews.errorMessage("It looks like there might be an issue with the internet connection. Please try again.",
                                            onClick, composer, 54);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case NO_INSTANCE:
                                {
                                    composer.startReplaceGroup(-1423866261);
                                    // A non-null errorMessage from the state is shown as is; the
                                    // fixed hostname hint is used only when it is null.
                                    if (message == null) {
                                        message = "We are unable to login to this instance. Please check that the provided hostname is correct.\n\n e.g. mastodon.social, instance.example, mstdn.social";
                                    }
                                    boolean changed = composer.changed(action);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        remembered = new ErrorActionLambda(action, (byte) 0);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Action onClick = (Action) remembered;
                                    ErrorViews.errorMessage(message, onClick, composer, 6);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case UNKNOWN:
                                {
                                    composer.startReplaceGroup(-1423407089);
                                    // As with NO_INSTANCE, the generic validation text is only the
                                    // fallback when no message was supplied.
                                    if (message == null) {
                                        message = "An error occured when validating your instance. Please try again.";
                                    }
                                    boolean changed = composer.changed(action);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        remembered = new ErrorActionLambda(action, (byte) 1);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Action onClick = (Action) remembered;
                                    ErrorViews.errorMessage(message, onClick, composer, 6);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            // Any other enum constant closes an empty group, calls
                            // Strings.illegalState and returns unit, which is still null at this
                            // point.
                            default:
                                composer.startReplaceGroup(785336893);
                                composer.endReplaceGroup();
                                throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    // Every branch that completes normally, including a skipped one, returns
                    // Unit.INSTANCE.
                    unit = done;
                    return unit;
                }
            case 1:
                {
                    SocialCardView commentCard = (SocialCardView) first;
                    ReplyInput iconFlag = (ReplyInput) second;
                    Object scope = p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    scope.getClass();
                    // Same skip test as kind 0, stored as an int: 1 means render and 0 (i) allows
                    // skipping.
                    int shouldRender = (changedFlags & 0x11) != 16 ? 1 : i;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender != 0, forceFlag)) {
                        // One ValueRef is shared by the edit callback (PairLambda 21) and the
                        // post-anyway callback, so both work on the same value field. It is seeded
                        // from the remembered slot, which holds Boolean.TRUE from the first
                        // composition on.
                        ValueRef holder = new ValueRef();
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = Boolean.TRUE;
                            composer.updateRememberedValue(remembered);
                        }
                        holder.setValue((Boolean) remembered);
                        // Builds the toxic-comment confirmation dialog. The edit-button string
                        // labels the action that gets the PairLambda, the post-anyway string
                        // labels the PostAnywayLambda action, and the body is a remembered
                        // CommentComposableLambda over the same commentCard.
                        AlertDialogs.confirmDialog(new PairLambda(commentCard, holder, (byte) 21), StringResources_androidKt.stringResource(R.string.edit_button, composer, 0), null, null,
                                StringResources_androidKt.stringResource(R.string.toxic_comment_confirmation_post_anyway_button, composer, 0), new PostAnywayLambda(holder, commentCard, iconFlag),
                                TypeSystemBase.dialogDefaults, ComposableLambdaKt.rememberComposableLambda(-969615329, true, new CommentComposableLambda(commentCard, (byte) 2), composer, 54), 0L, 0L, null, false, false, composer,
                                14155776, 16140);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 2:
                {
                    GroupState groupState = (GroupState) first;
                    Function2 function2 = (Function2) second;
                    Object scope = p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    scope.getClass();
                    int shouldRender = (changedFlags & 0x11) != 16 ? 1 : i;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender != 0, forceFlag)) {
                        // Alpha is 1.0 for a normal group and 0.38 (dimmedAlpha) when groupState.dimmed is
                        // true; withAlpha applies it to the brand_red color resource.
                        long tint = ColorConstants.withAlpha(ResourceColors.colorResource(composer, R.color.brand_red), !groupState.dimmed ? 1.0F : dimmedAlpha);
                        // The non-short-circuit | makes both change checks run on every pass. Each
                        // changed call consumes a comparison slot, so skipping the second one
                        // would misalign every later check.
                        boolean changed = composer.changed(function2) | composer.changedInstance(groupState);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new PairLambda(function2, groupState, (byte) 22);
                            composer.updateRememberedValue(remembered);
                        }
                        // The click handler is the remembered PairLambda (kind 22), rebuilt only
                        // when function2 or the groupState instance changes.
                        TintedButtons.button((Action) remembered, null, null, tint, 0L, null, composer, 12582912);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 3:
                {
                    SocialCardView commentCard = (SocialCardView) first;
                    MutableState state = (MutableState) second;
                    // Here the first lambda argument is a CommentSection enum value rather than a
                    // scope, so its change bits are worked out below.
                    CommentSection commentSection = (CommentSection) p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    commentSection.getClass();
                    // When the caller left the parameter's change bits (mask 6) empty, they are
                    // filled in by comparing the enum ordinal: 4 if it changed, 2 if it is the
                    // same.
                    if ((changedFlags & 6) == 0) {
                        int ordinal = commentSection.ordinal();
                        changedFlags |= composer.changed(ordinal) ? 4 : 2;
                    }
                    // Skipping requires the masked bits to equal 18: section unchanged (2), bit 4
                    // set and force clear. For example, changedFlags 16 with the same ordinal
                    // becomes 18 and may skip. With a new ordinal it becomes 20, masks to 16 and
                    // renders.
                    boolean shouldRender = (changedFlags & 0x13) != 18;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        switch (commentSection) {
                            case CommentList:
                                {
                                    // Each section has its own replace group key, so switching
                                    // between the list and the composer does not reuse the other's
                                    // slots.
                                    composer.startReplaceGroup(1431069724);
                                    boolean changed = composer.changedInstance(commentCard);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        // The list callback captures both the card and the
                                        // MutableState but is rebuilt only when the card instance
                                        // changes.
                                        remembered = new CommentStateLambda(commentCard, state, (byte) 9);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    commentCard.Content((Function2) remembered, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            case NewComment:
                                {
                                    composer.startReplaceGroup(1431817103);
                                    // Attachments come from the input state's flow, passed through
                                    // bufferFlow with 0 and 3, remembered, and collected with an
                                    // empty list as the initial value. The first frame therefore
                                    // shows no attachments until the flow emits.
                                    State attachmentsState = SnapshotStateKt.collectAsState(commentCard.getCommentViewModel().getMentionSuggestions(), null, composer, 0, 1);
                                    // The text, reply target, posting flag and post mode are read
                                    // as current values and passed unchanged to newComment.
                                    TextFieldValue textRange = commentCard.getCommentViewModel().getTextFieldValue().getValue();
                                    MentionInputState comment = commentCard.getCommentViewModel().getState();
                                    List list = (List) attachmentsState.getValue();
                                    boolean posting = commentCard.getCardViewModel().isSubmitting().getValue();
                                    MentionSelection postMode = commentCard.getCardViewModel().mentionSelection.getValue();
                                    // Three callbacks are remembered in consecutive slots, all
                                    // keyed only on the commentCard instance. The state object is
                                    // captured by the two CommentActionLambda variants (1 and 2)
                                    // but is not a key.
                                    boolean changed = composer.changedInstance(commentCard);
                                    Object remembered = composer.rememberedValue();
                                    if (changed || remembered == empty) {
                                        remembered = new CommentCallbackLambda(commentCard, (byte) 22);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Function1 function1 = (Function1) remembered;
                                    boolean changed2 = composer.changedInstance(commentCard);
                                    Object remembered2 = composer.rememberedValue();
                                    if (changed2 || remembered2 == empty) {
                                        remembered2 = new CommentActionLambda(commentCard, state, (byte) 1);
                                        composer.updateRememberedValue(remembered2);
                                    }
                                    Action firstAction = (Action) remembered2;
                                    boolean changed3 = composer.changedInstance(commentCard);
                                    Object remembered3 = composer.rememberedValue();
                                    if (changed3 || remembered3 == empty) {
                                        remembered3 = new CommentActionLambda(commentCard, state, (byte) 2);
                                        composer.updateRememberedValue(remembered3);
                                    }
                                    commentCard.renderCommentComposer(textRange, comment, list, posting, postMode, function1, firstAction, (Action) remembered3, composer, 32768);
                                    composer.endReplaceGroup();
                                    break;
                                }
                            // An unexpected section closes an empty group, calls
                            // Strings.illegalState and returns the still-null unit.
                            default:
                                composer.startReplaceGroup(-1477856857);
                                composer.endReplaceGroup();
                                throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    unit = done;
                    return unit;
                }
            case 4:
                {
                    SocialCardView commentCard = (SocialCardView) first;
                    String str = (String) second;
                    ColumnScope columnScope = (ColumnScope) p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    // Null-checks the column scope, which is not used otherwise.
                    columnScope.getClass();
                    int shouldRender = (changedFlags & 0x11) != 16 ? 1 : i;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender != 0, forceFlag)) {
                        // Shows a text button titled with the show-more overflow string. Its click
                        // PairLambda (kind 20) is rebuilt when the card instance or the str value
                        // changes.
                        String title = StringResources_androidKt.stringResource(R.string.show_more_overflow_title, composer, 0);
                        boolean changed = composer.changedInstance(commentCard) | composer.changed(str);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new PairLambda(commentCard, str, (byte) 20);
                            composer.updateRememberedValue(remembered);
                        }
                        Action onClickAction = (Action) remembered;
                        // Padding of 16 and 8 is applied on top of the empty base modifier.
                        Modifier padding = PaddingModifiers.paddingSymmetric(modifier2, 16.0F, 8.0F);
                        // The editor's outlined text button (TypeSystemBase) draws it.
                        TypeSystemBase.textButton(title, onClickAction, padding, true, ButtonStyle.Outlined, composer, 384, 8);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 6:
                {
                    CustomFeedEditor screen = (CustomFeedEditor) first;
                    MutableState state = (MutableState) second;
                    Object scope = p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    scope.getClass();
                    boolean shouldRender = (changedFlags & 0x11) != 16;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        // The exit prompt's wording follows whether the feed is new.
                        boolean hasSelection = screen.newFeed;
                        // The first callback captures only the MutableState and is created once
                        // with no key, so it persists even if screen changes. The second is
                        // rebuilt whenever the screen instance changes.
                        Object remembered = composer.rememberedValue();
                        if (remembered == empty) {
                            remembered = new StateLambda(state, (byte) 7);
                            composer.updateRememberedValue(remembered);
                        }
                        Action onClickAction = (Action) remembered;
                        boolean changed = composer.changedInstance(screen);
                        Object remembered2 = composer.rememberedValue();
                        if (changed || remembered2 == empty) {
                            remembered2 = new ScreenStateLambda(screen, state, (byte) 0);
                            composer.updateRememberedValue(remembered2);
                        }
                        screen.ExitConfirmDialog(hasSelection, onClickAction, (Action) remembered2, composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 7:
                {
                    CommunityState communityState = (CommunityState) first;
                    String text = (String) second;
                    Object scope = p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    scope.getClass();
                    int shouldRender = (changedFlags & 0x11) != 16 ? 1 : i;
                    int forceFlag = changedFlags & 1;
                    // Both dialog callbacks are GroupActionLambda over the same communityState,
                    // with bytes 6 and 7. They sit in separate slots and are rebuilt when the
                    // state instance changes.
                    if (composer.shouldExecute(shouldRender != 0, forceFlag)) {
                        boolean changed = composer.changedInstance(communityState);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new GroupActionLambda(communityState, (byte) 6);
                            composer.updateRememberedValue(remembered);
                        }
                        Action onClickAction = (Action) remembered;
                        String confirmText = StringResources_androidKt.stringResource(R.string.community_group_confirm_leave, composer, 0);
                        boolean changed2 = composer.changedInstance(communityState);
                        Object remembered2 = composer.rememberedValue();
                        if (changed2 || remembered2 == empty) {
                            remembered2 = new GroupActionLambda(communityState, (byte) 7);
                            composer.updateRememberedValue(remembered2);
                        }
                        // confirmDialog receives callback 6 first and callback 7 third, the
                        // leave-confirmation and cancel strings as button labels, the leave dialog
                        // properties, and a remembered body lambda that renders text.
                        AlertDialogs.confirmDialog(onClickAction, confirmText, (Action) remembered2, null, StringResources_androidKt.stringResource(R.string.cancel_button, composer, 0), null, TypeSystemBase.dialogDefaults,
                                ComposableLambdaKt.rememberComposableLambda(1163446424, true, new TextComposableLambda(text, (byte) 3), composer, 54), 0L, 0L, null, false, false, composer, 14155776,
                                16168);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 8:
                {
                    CommunityState communityState = (CommunityState) first;
                    State valueState = (State) second;
                    ColumnScope columnScope = (ColumnScope) p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    columnScope.getClass();
                    boolean shouldRender = (changedFlags & 0x11) != 16;
                    int forceFlag = 1 & changedFlags;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        // The switch shows valueState's current Boolean. Changes go to a
                        // GroupToggleLambda that is rebuilt only when the communityState instance
                        // changes.
                        boolean checked = (Boolean) valueState.getValue();
                        boolean changed = composer.changedInstance(communityState);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new GroupToggleLambda(communityState, (byte) 8);
                            composer.updateRememberedValue(remembered);
                        }
                        Toggles.switchRow(checked, (Function1) remembered, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 9:
                {
                    SortOrder selected = (SortOrder) first;
                    SortOrder option = (SortOrder) second;
                    RowScope rowScope = (RowScope) p1;
                    Composer composer = (Composer) p2;
                    int changedFlags = (Integer) p3;
                    rowScope.getClass();
                    boolean shouldRender = (changedFlags & 0x11) != 16;
                    int forceFlag = changedFlags & 1;
                    if (composer.shouldExecute(shouldRender, forceFlag)) {
                        // A start-arranged, vertically centered row (the Row layout, which the
                        // original build had inlined) holds the check or spacer, a gap and the label.
                        RowLayout.row(modifier2, composer, rowComposer -> {
                        // The check icon appears only when selected and option are the
                        // same reference.
                        if (selected == option) {
                            composer.startReplaceGroup(211226135);
                            Modifier iconSize = SizeModifiers.size(modifier2, 24.0F);
                            IconViews.icon(Painters.painter(R.drawable.ic_check, composer, 0), "", iconSize, ResourceColors.colorResource(composer, R.color.text_primary), composer, 440, 0);
                            composer.endReplaceGroup();
                        } else {
                            // Rows without the check get a spacer 24 wide, the same size as the
                            // icon, so labels line up across rows.
                            composer.startReplaceGroup(211422706);
                            SpacerComposable.spacer(composer, SizeModifiers.width(modifier2, 24.0F));
                            composer.endReplaceGroup();
                        }
                        // A fixed gap of 12 separates the icon or spacer from the label.
                        SpacerComposable.spacer(composer, SizeModifiers.width(modifier2, 12.0F));
                        // The label is the text SortOrderLabels gives for option.
                        TextComposable.text(SortOrderLabels.label(option, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                        return Unit.INSTANCE;
                        });
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * General constructor: the byte becomes kind and decides which invoke branch reads first and
     * second.
     */
    public ContentLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
