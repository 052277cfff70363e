/*
 * Adapts many one-argument callbacks to ActionHandler3. Each instance pairs a receiver with a kind
 * byte, and invoke casts both the receiver and the argument to the types that kind expects. It
 * then does that branch's work and returns its result, most often UnitResult.INSTANCE. The
 * branches cover link opening, scroll and counter deltas, location results, serialization
 * descriptors, recomposer shutdown, dialogs and plain forwarding. A receiver or argument of the
 * wrong type for the kind fails with ClassCastException, so the receiver passed at construction
 * must match the kind.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.view.MotionEvent;
import android.view.View;

import com.flipboard.data.models.Magazine;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.RecommendedFollowActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.section.ItemActionBar;
import flipboard.jira.ReportIssueActivity;
import flipboard.model.Ad;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;
import flipboard.model.TopicInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MultiActionCallback implements ActionHandler3 {
    /**
     * Chooses the branch in invoke. The values 0 to 28 have their own cases, and any other value
     * falls to the CounterState branch.
     */
    public final byte kind;
    public final Object receiver;

    /**
     * Fixes the kind at 11, so this callback unlocks the given mutex. The request argument is not
     * stored.
     */
    public MultiActionCallback(Mutex2 mutex, LockRequest request) {
        this.kind = 11;
        this.receiver = mutex;
    }

    public MultiActionCallback(Object obj, byte b) {
        this.kind = b;
        this.receiver = obj;
    }

    @Override // unnamed.ActionHandler3
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        // These are shared defaults. remaining stays 0 when a scroll is refused, and snapshot and
        // result stay null unless a shifted snapshot is accepted.
        float remaining = 0.0F;
        boolean falseResult = false;
        boolean trueResult = true;
        MeasureSnapshot snapshot = null;
        Object result = null;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    View view = (ItemActionBar) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    DelegatedProperty[] properties = ItemActionBar.delegatedProperties;
                    // getClass calls here and in later branches only force a NullPointerException
                    // on a null argument before any work starts.
                    link.getClass();
                    Context context = view.getContext();
                    context.getClass();
                    int navigatorState = SectionNavigator.state;
                    SectionNavigator.open(LinkTargets.create(link, null, null), context, "layout", null, null, null, null, 124);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ListEffectOwner listOwner = (ListEffectOwner) receiver;
                    EffectScope scope = (EffectScope) obj;
                    // Returns a DisposeCallback tied to the list owner with kind 7; the effect
                    // scope argument is not used. Kind 2 does the same for the grid owner with
                    // kind 9.
                    return new DisposeCallback(listOwner, (byte) 7);
                }
            case 2:
                {
                    GridEffectOwner gridOwner = (GridEffectOwner) receiver;
                    EffectScope scope = (EffectScope) obj;
                    return new DisposeCallback(gridOwner, (byte) 9);
                }
            case 3:
                {
                    ((Integer) obj).getClass();
                    // Acts as a constant function: after the null check on the index, it always
                    // returns the stored receiver.
                    return receiver;
                }
            case 4:
                {
                    LazyScrollController controller = (LazyScrollController) receiver;
                    // The argument is negated here and the result is negated again on return, so
                    // the caller gets the consumed amount in its own sign.
                    float delta = -(Float) obj;
                    // Refuses a drag toward an end that cannot scroll. In that case nothing is
                    // consumed and 0 is returned.
                    if ((!(delta < 0.0F) || controller.canScrollBackward()) && (!(delta > 0.0F) || controller.canScrollForward())) {
                        // A new drag expects pendingScroll within half a pixel. A larger leftover
                        // is reported through requireState.
                        if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                            ArgumentChecks.requireState("entered drag with non-zero pending scroll");
                        }
                        controller.scrollInProgress = true;
                        // Sub-pixel drag accumulates, and the code tries to shift the layout only
                        // once more than half a pixel is pending. For example, 0.3 pending plus a
                        // delta of 0.4 gives 0.7, which rounds to a shift of 1.
                        if (Math.abs(controller.pendingScroll += delta) > 0.5F) {
                            float pending = controller.pendingScroll;
                            int round = Math.round(pending);
                            // scrolledBy tries to shift the current snapshot by whole pixels, and
                            // its second argument is the negated lookahead flag. A null result
                            // sends the code down the remeasure path below.
                            MeasureSnapshot scrolled = ((MeasureSnapshot) controller.snapshotState.getValue()).scrolledBy(round, !controller.lookahead);
                            if (scrolled != null) {
                                MeasureSnapshot approach = controller.approachSnapshot;
                                // When an approach snapshot exists, it must shift as well. If it
                                // cannot, result stays null and the remeasure path runs, so the
                                // main snapshot is not applied without the approach one.
                                if (approach != null) {
                                    MeasureSnapshot approachScrolled = approach.scrolledBy(round, true);
                                    if (approachScrolled != null) {
                                        controller.approachSnapshot = approachScrolled;
                                        snapshot = scrolled;
                                        result = snapshot;
                                    }
                                } else {
                                    snapshot = scrolled;
                                    result = snapshot;
                                }
                            } else {
                                snapshot = scrolled;
                                result = snapshot;
                            }
                            if (result != null) {
                                // Applies the shifted snapshot and sets remeasureTrigger. It then
                                // reports the consumed amount, which is the old pending value
                                // minus whatever is still in pendingScroll.
                                controller.applySnapshot(snapshot, controller.lookahead, true);
                                controller.remeasureTrigger.setValue(Unit.INSTANCE);
                                controller.notifyScrolled(pending - controller.pendingScroll, snapshot);
                            } else {
                                // With no shift possible, the code forces a remeasure when a node
                                // is attached and reports the scroll against the current snapshot.
                                UiNode remeasurement = controller.remeasurement;
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure();
                                }
                                controller.notifyScrolled(pending - controller.pendingScroll, controller.currentSnapshot());
                            }
                        }
                        // A leftover larger than half a pixel counts as unconsumed: it is taken
                        // off delta and cleared. For example, an argument of -10 gives delta 10,
                        // and if 3 is still pending, delta becomes 7 and -7 is returned.
                        if (!(Math.abs(controller.pendingScroll) <= 0.5F)) {
                            delta -= controller.pendingScroll;
                            controller.pendingScroll = 0.0F;
                        }
                        remaining = delta;
                    }
                    return -remaining;
                }
            case 5:
                {
                    ValueFilter filter = (ValueFilter) receiver;
                    // A null filter accepts everything. Kind 28 follows the same rule with the
                    // filter held by a LinkedStore.
                    return filter != null ? filter.accepts(obj) : trueResult;
                }
            case 6:
                {
                    LocationResultListener listener = (LocationResultListener) receiver;
                    Location location = (Location) obj;
                    // A non-null location is cached in lastLocation before the listener gets
                    // onLocation and then onFinished. A null location is reported as a retrieval
                    // timeout wrapping a new NullPointerException, and onFinished is not called on
                    // that path.
                    if (location != null) {
                        LocationPermissionHelper.lastLocation = location;
                        listener.onLocation(location);
                        listener.onFinished();
                    } else {
                        listener.onFailure(new LocationFailure(LocationFailureReason.LOCATION_RETRIEVAL_TIMEOUT, new NullPointerException()));
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    CommentaryHost host = (CommentaryHost) receiver;
                    CommentaryResult commentaryResult = (CommentaryResult) obj;
                    commentaryResult.getClass();
                    List profileMetrics = commentaryResult.getProfileMetrics();
                    // Only results that carry profile metrics hand a kind-15 SwitchRunnable to
                    // runOnMain. Without metrics, nothing is scheduled.
                    if (profileMetrics != null) {
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        appSessionManager.getClass();
                        appSessionManager.runOnMain(new SwitchRunnable(host, profileMetrics, (byte) 15));
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    CommunityState communityState = (CommunityState) receiver;
                    Boolean visible = (Boolean) obj;
                    boolean booleanValue = visible;
                    InviteViewModel viewModel = communityState.viewModel();
                    // The state is set synchronously before LeaveVisibilityUpdate is launched in
                    // the view model's scope with the same flag, so readers see the new value
                    // before that job runs.
                    viewModel.isLeaveVisible.setValue(visible);
                    AppPrefsHub.launch(Logger3.scopeOf(viewModel), null, null, new LeaveVisibilityUpdate(viewModel, booleanValue, null, (byte) 0), 3);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    ServerPickerFragment fragment = (ServerPickerFragment) receiver;
                    String str = (String) obj;
                    str.getClass();
                    // Starts ServiceLoginActivity for the mastodon service on the chosen host
                    // through loginLauncher, and records where the login was opened from.
                    Intent intent = new Intent(fragment.getActivity(), ServiceLoginActivity.class);
                    intent.putExtra("service", "mastodon");
                    intent.putExtra("service_host", str);
                    intent.putExtra("extra_usage_login_opened_from", fragment.openedFrom);
                    fragment.loginLauncher.launch(intent);
                    return Unit.INSTANCE;
                }
            case 10:
                return ((PositionLookup) receiver).lookup((Integer) obj);
            case 11:
                {
                    Mutex2 mutex = (Mutex2) receiver;
                    Throwable cause = (Throwable) obj;
                    // Unlocks whatever the completion cause is, null included.
                    mutex.unlock(null);
                    return Unit.INSTANCE;
                }
            case 12:
                ((ElementCollector) receiver).add((ModifierElement) obj);
                // Always returns true after adding the element.
                return Boolean.TRUE;
            case 13:
                {
                    PackageViewHolder holder = (PackageViewHolder) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    link.getClass();
                    // Kinds 13, 14 and 16 share this path: they null-check the link and open it in
                    // the holder's section context.
                    LinkOpener.open(holder.sectionContext, link);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    PackageHeaderViewHolder holder = (PackageHeaderViewHolder) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    link.getClass();
                    LinkOpener.open(holder.sectionContext, link);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    PersistentVideoAdView persistentVideoAdView = (PersistentVideoAdView) receiver;
                    Intent intent = (Intent) obj;
                    // Every step is guarded, so a null intent, null extras or a missing flag array
                    // leaves those parts of the view untouched.
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            boolean[] booleanArray = extras.getBooleanArray("video_fired_imp");
                            if (booleanArray != null) {
                                persistentVideoAdView.viewabilityFlags = booleanArray;
                            }
                            // Bundle.getInt yields 0 when vast_seek_to is absent, so the video
                            // then seeks to the start.
                            persistentVideoAdView.videoController.seekTo(extras.getInt("vast_seek_to"));
                            // The ad is removed only after completed playback, at the position its
                            // flint ad reports, and only if a dismiss listener is set. A null
                            // adItem throws through throwUninitialized.
                            if (extras.getBoolean("result_data_playback_completed")) {
                                FeedItem feedItem = persistentVideoAdView.adItem;
                                if (feedItem == null) {
                                    GsonHelper.throwUninitialized("adItem");
                                    throw null;
                                }
                                Ad flintAd = feedItem.getFlintAd();
                                if (flintAd != null) {
                                    int position = flintAd.getPosition();
                                    AdPositionListener dismissListener = persistentVideoAdView.dismissListener;
                                    if (dismissListener != null) {
                                        ((ReportErrorMapper) dismissListener).removeAdAt(position);
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    SectionLinkHolder holder = (SectionLinkHolder) receiver;
                    ValidSectionLink validSectionLink = (ValidSectionLink) obj;
                    validSectionLink.getClass();
                    LinkOpener.open(holder.sectionContext, validSectionLink);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    SerialDescriptor serialDescriptor = (SerialDescriptor) receiver;
                    int intValue = (Integer) obj;
                    // Returns text for the element at intValue, joining two descriptor lookups
                    // with ": ".
                    return serialDescriptor.e(intValue) + ": " + serialDescriptor.g(intValue).h();
                }
            case 18:
                {
                    FeedRequestStateObserver feedRequestStateObserver = (FeedRequestStateObserver) receiver;
                    MotionEvent motionEvent = (MotionEvent) obj;
                    TouchListener listener = feedRequestStateObserver.listener;
                    // A missing touch listener throws through throwUninitialized rather than
                    // dropping the event.
                    if (listener == null) {
                        GsonHelper.throwUninitialized("onTouchEvent");
                        throw null;
                    }
                    listener.onTouch(motionEvent);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    PolymorphicTypeSerializer serializer = (PolymorphicTypeSerializer) receiver;
                    DescriptorSink descriptorSink = (DescriptorSink) obj;
                    descriptorSink.getClass();
                    // Describes the polymorphic form as two elements: a string "type" and a
                    // contextual "value". The value's serial name embeds the base class's simple
                    // name, for example kotlinx.serialization.Polymorphic<Foo> for base class Foo.
                    descriptorSink.element("type", StringSerializerHolder.descriptor);
                    descriptorSink.element("value",
                            MetricsLogger.buildDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName() + ">", DescriptorKinds.contextual, new SerialDescriptor[0]));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    String[] ids = (String[]) receiver;
                    Magazine magazine = (Magazine) obj;
                    magazine.getClass();
                    // Searches ids in order for the magazine id and stops at the first match. An
                    // empty array or no match returns false. A matched null entry also leaves
                    // result null, so that case returns false too.
                    Iterator iterator = ArrayUtils.asList(ids).iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (GsonHelper.equalsNullable((String) next, magazine.id)) {
                            result = next;
                            break;
                        }
                    }
                    return result != null ? true : falseResult;
                }
            case 21:
                {
                    BranchParams branchParams = (BranchParams) receiver;
                    TopicInfo topicInfo = (TopicInfo) obj;
                    int defaultResult = RecommendedFollowActivity.defaultResult;
                    topicInfo.getClass();
                    // Matches when the topic's remoteid equals the branch params' remoteId.
                    return GsonHelper.equalsNullable(topicInfo.remoteid, branchParams.remoteId);
                }
            case 22:
                ((ValueConsumer) receiver).accept(obj);
                return Unit.INSTANCE;
            case 23:
                {
                    RecomposeLoop loop = (RecomposeLoop) receiver;
                    Throwable cause = (Throwable) obj;
                    CancellationException cancellation = ItemOrder.cancellation("Recomposer effect job completed", cause);
                    // Holding stateLock covers both the phase and the job fields. A running job is
                    // set to ShuttingDown, cancelled with a cancellation that wraps the cause, has
                    // its pending continuation dropped, and gets a kind-27 ShutdownHandler for
                    // when it completes. Without a job, the cancellation is stored as closeCause
                    // and the phase goes straight to ShutDown.
                    synchronized (loop.stateLock) {
                        TaskHandle job = loop.runnerJob;
                        if (job != null) {
                            loop.phase.set(RecomposerPhase.ShuttingDown);
                            job.cancel(cancellation);
                            loop.pendingContinuation = null;
                            job.onCompletion(new ShutdownHandler(loop, cause, (byte) 27));
                        } else {
                            loop.closeCause = cancellation;
                            loop.phase.set(RecomposerPhase.ShutDown);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                ((EditApplier) receiver).apply((EditOperation) obj);
                return Unit.INSTANCE;
            case 25:
                {
                    ReportIssueActivity reportIssueActivity = (ReportIssueActivity) receiver;
                    BackPressHandle handle = (BackPressHandle) obj;
                    ToolbarDefaults toolbarDefaults = ReportIssueActivity.defaultConfig;
                    handle.getClass();
                    // Asks before leaving the report screen. Discard runs the kind-13
                    // DialogClickHandler, stay only closes the dialog, and cancelable false means
                    // one of the buttons must be pressed.
                    AlertBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(reportIssueActivity, 0), R.string.report_issue_onback_title);
                    builder.message(R.string.report_issue_onback_message);
                    DialogBuilder dialog = builder.positiveButton(R.string.report_issue_discard, new DialogClickHandler(reportIssueActivity, (byte) 13))
                            .negativeButton(R.string.report_issue_stay, null);
                    dialog.params.cancelable = false;
                    dialog.show();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    HandlerSlot slot = (HandlerSlot) receiver;
                    ResultHandler resultHandler = (ResultHandler) obj;
                    resultHandler.getClass();
                    // Replaces any stored handler. A null handler throws before the slot changes.
                    slot.handler = resultHandler;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Repository repository = (Repository) receiver;
                    LoadRequest request = (LoadRequest) obj;
                    request.getClass();
                    return repository.load(request);
                }
            case 28:
                {
                    ValueFilter filter = ((LinkedStore) receiver).filter;
                    return filter != null ? filter.accepts(obj) : trueResult;
                }
            default:
                {
                    CounterState counterState = (CounterState) receiver;
                    float floatValue = (Float) obj;
                    IntCell value = counterState.value;
                    // Adds the delta and the carried fractional remainder to the value, clamps the
                    // sum to 0..maxValue, stores the rounded step and keeps the fraction for the
                    // next call. For example, value 5, delta 1.7, remainder 0.2 and max 10 give
                    // target 6.9, consumed 1.9, value 7 and remainder -0.1, and 1.7 is returned.
                    // At a bound only the consumed part is returned: value 9 with delta 3 and max
                    // 10 returns 1.
                    float target = value.get() + floatValue + counterState.remainder;
                    float clamped = LayoutUtils.clamp(target, 0.0F, counterState.maxValue.get());
                    boolean unclamped = target == clamped ? true : falseResult;
                    float consumed = clamped - value.get();
                    int round = Math.round(consumed);
                    value.set(value.get() + round);
                    counterState.remainder = consumed - round;
                    return !unclamped ? consumed : floatValue;
                }
        }
    }
}
