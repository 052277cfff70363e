/*
 * Adapts many one-argument callbacks to ActionHandler3. Each instance pairs a receiver with a kind
 * byte, and invoke casts both the receiver and the argument to the types that kind expects. It
 * then does that branch's work and returns its result, most often Unit.INSTANCE. The
 * branches cover link opening, location results, dialogs and plain forwarding; the library
 * branches stand in MultiActionCallbackLibraryKinds. A receiver or argument of the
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

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionCallback implements ActionHandler3 {
    /**
     * Chooses the branch in invoke. The app kinds have their own cases; the library kinds stand in
     * MultiActionCallbackLibraryKinds, and any other value throws.
     */
    public final byte kind;
    public final Object receiver;

    public MultiActionCallback(Object obj, byte b) {
        this.kind = b;
        this.receiver = obj;
    }

    @Override // unnamed.ActionHandler3
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        // Shared defaults; the library kinds that used remaining and snapshot stand in
        // MultiActionCallbackLibraryKinds.
        boolean falseResult = false;
        Object result = null;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    View view = (ItemActionBar) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    // getClass calls here and in later branches only force a NullPointerException
                    // on a null argument before any work starts.
                    link.getClass();
                    Context context = view.getContext();
                    context.getClass();
                    SectionNavigator.startSection(SectionNavigator.forSection(link, null, null), context, "layout", null, null, null, null, 0);
                    return Unit.INSTANCE;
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
                    SectionCoverView host = (SectionCoverView) receiver;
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
                    InviteViewModel viewModel = communityState.getViewModel();
                    // The state is set synchronously before LeaveVisibilityUpdate is launched in
                    // the view model's scope with the same flag, so readers see the new value
                    // before that job runs.
                    viewModel.get_isLeaveVisible().setValue(visible);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LeaveVisibilityUpdate(viewModel, booleanValue, null, (byte) 0));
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
            case 13:
                {
                    PackageViewHolder holder = (PackageViewHolder) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    link.getClass();
                    // Kinds 13, 14 and 16 share this path: they null-check the link and open it in
                    // the holder's section context.
                    holder.owner.openSectionLink(link, holder.owner.navFrom);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    PackageHeaderViewHolder holder = (PackageHeaderViewHolder) receiver;
                    ValidSectionLink link = (ValidSectionLink) obj;
                    link.getClass();
                    holder.actionHandler.openSectionLink(link, holder.actionHandler.navFrom);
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
                                    FloaterDismissListener dismissListener = persistentVideoAdView.dismissListener;
                                    if (dismissListener != null) {
                                        ((FloaterDismissHandler) dismissListener).dismissAt(position);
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
                    SectionLinks.open(holder.sectionContext, validSectionLink);
                    return Unit.INSTANCE;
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
            case 20:
                {
                    String[] ids = (String[]) receiver;
                    Magazine magazine = (Magazine) obj;
                    magazine.getClass();
                    // Searches ids in order for the magazine id and stops at the first match. An
                    // empty array or no match returns false. A matched null entry also leaves
                    // result null, so that case returns false too.
                    Iterator iterator = kotlin.collections.ArraysKt.asList(ids).iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (GsonHelper.equalsNullable((String) next, magazine.getId())) {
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
                    topicInfo.getClass();
                    // Matches when the topic's remoteid equals the branch params' remoteId.
                    return GsonHelper.equalsNullable(topicInfo.remoteid, branchParams.remoteId);
                }
            case 22:
                ((ValueConsumer) receiver).accept(obj);
                return Unit.INSTANCE;
            case 25:
                {
                    ReportIssueActivity reportIssueActivity = (ReportIssueActivity) receiver;
                    androidx.activity.OnBackPressedCallback handle = (androidx.activity.OnBackPressedCallback) obj;
                    ReportIssueCompanion toolbarDefaults = ReportIssueActivity.defaultConfig;
                    handle.getClass();
                    // Asks before leaving the report screen. Discard runs the kind-13
                    // DialogClickHandler, stay only closes the dialog, and cancelable false means
                    // one of the buttons must be pressed.
                    AlertBuilder builder = AlertBuilderFactory.withTitle(new AlertBuilder(reportIssueActivity, 0), R.string.report_issue_onback_title);
                    builder.setMessage(R.string.report_issue_onback_message);
                    com.google.android.material.dialog.MaterialAlertDialogBuilder dialog = builder.setPositiveButton(R.string.report_issue_discard, new DialogClickHandler(reportIssueActivity, (byte) 13))
                            .setNegativeButton(R.string.report_issue_stay, null);
                    dialog.setCancelable(false);
                    dialog.show();
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    Repository repository = (Repository) receiver;
                    LoadRequest request = (LoadRequest) obj;
                    request.getClass();
                    return repository.load(request);
                }
            default:
                throw new IllegalStateException("MultiActionCallback kind " + kind);
        }
    }
}
