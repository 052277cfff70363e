/*
 * Kinds of MultiActionCallback that stay out of the build, verbatim; nothing constructs them. 6: a location result
 * reported to a LocationResultListener with LocationFailure reasons (none exist; the tree's location fetch keeps
 * LocationPermissionHelper.lastLocation itself); 7: a CommentaryHost's profile metrics (exists nowhere); 8: a
 * CommunityState/InviteViewModel leave flag (exist nowhere); 9: a ServerPickerFragment with loginLauncher/openedFrom
 * (exists nowhere); 15: a VideoActivity result for PersistentVideoAdView, which never launches VideoActivity and whose
 * VideoComponent has no seekTo; 16: a SectionLinkHolder opened through LinkOpener; 18: a FeedRequestStateObserver's
 * touch listener; 27: a Repository.load(LoadRequest) - those classes exist nowhere and nothing says what they hold.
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
    static Object kind6(Object receiver, Object obj) {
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
    }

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

    static Object kind9(Object receiver, Object obj) {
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

    static Object kind16(Object receiver, Object obj) {
        {
            SectionLinkHolder holder = (SectionLinkHolder) receiver;
            ValidSectionLink validSectionLink = (ValidSectionLink) obj;
            validSectionLink.getClass();
            LinkOpener.open(holder.sectionContext, validSectionLink);
            return Unit.INSTANCE;
        }
    }

    static Object kind18(Object receiver, Object obj) {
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
