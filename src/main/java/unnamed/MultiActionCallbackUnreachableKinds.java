/*
 * Kinds of MultiActionCallback that stay out of the build, verbatim (6, 9, 16, 18 are back). 7 (and SwitchRunnable 15,
 * which it posts): a commentary result's profile metrics handed to a CommentaryHost/ItemPreviewPresenter whose
 * loader.load(first four, ResultMapper 21 = always false) is all the code says of it: what that loader loads and
 * shows can't be told. 8: InviteViewModel.isLeaveVisible and the LeaveVisibilityUpdate coroutine lambda (a
 * suspend-lambda class the Kotlin compiler makes; the tree's InviteViewModel keeps _isLeaveVisible itself).
 * 15: PersistentVideoAdView's VideoActivity result (its VideoComponent has no seekTo, its dismiss listener is
 * FloaterDismissListener, no AdPositionListener/removeAdAt) - not yet written (h48b, time). 27: Repository.load(LoadRequest):
 * the tree's Repository refreshes and its LoadRequest is an image request; a load over them would be an image
 * loader's (library) call.
 */
package unnamed;

import kotlin.Unit;

import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.view.MotionEvent;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.ServiceLoginActivity;
import flipboard.model.Ad;
import flipboard.model.CommentaryResult;
import flipboard.model.FeedItem;

import java.util.List;

final class MultiActionCallbackUnreachableKinds {

    static Object kind7(Object receiver, Object obj) {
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
    }

    static Object kind8(Object receiver, Object obj) {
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
    }


    static Object kind15(Object receiver, Object obj) {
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
    }



    static Object kind27(Object receiver, Object obj) {
        {
            Repository repository = (Repository) receiver;
            LoadRequest request = (LoadRequest) obj;
            request.getClass();
            return repository.load(request);
        }
    }
}
