/*
 * Routes stream callbacks to one of several UI or config objects, chosen by the kind byte fixed at
 * construction. Both onNext and onError switch on kind and cast target to the type that kind
 * expects, so a mismatched pair fails with ClassCastException on the first callback. Success paths
 * update views, paging state or readiness. Error paths show dialogs, flag empty states or schedule
 * retries. Kinds without a branch in a callback fall through to the ErrorReportingObserver behaviour.
 */
package unnamed;

import android.view.View;
import flipboard.activities.ServiceLoginActivity;
import flipboard.app.R;
import flipboard.gui.FLFlippableVideoView;
import flipboard.gui.section.item.AdItemView;
import flipboard.model.Ad;
import flipboard.model.FeedSectionLink;
import flipboard.model.UserInfo;
import flipboard.model.UserListResult;

import java.util.List;

public final class ViewUpdateSubscriber extends ErrorReportingObserver {
    /**
     * Selects the branch in both callbacks: 0 ad views, 1 autoplay video, 2 flippable video, 3
     * favorites sheet, 4 launcher, 5 followers list, 6 storyboard video, 7 remote config, 8
     * service login.
     */
    public final byte kind;
    public final Object target;

    public ViewUpdateSubscriber(Object target, byte kind) {
        super((byte) 0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(Throwable error) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                // getClass() here only forces a NullPointerException when error is null, before
                // any dialog is built.
                error.getClass();
                error.printStackTrace();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
                alertDialogBuilder.setTitleRes(R.string.compose_upload_failed_title);
                alertDialogBuilder.setMessageRes(R.string.please_try_again_later);
                alertDialogBuilder.show(((FavoritesReorderSheet) target).activity, "error");
                return;
            case 5:
                error.getClass();
                ((FollowersListController) target).updateEmptyState(true);
                return;
            case 7:
                FlipLogger flipLogger = RemoteConfigFile.LOG;
                Object[] objArr = new Object[2];
                RemoteConfigFile remoteConfigFile = (RemoteConfigFile) target;
                objArr[0] = remoteConfigFile.cacheKey;
                objArr[1] = error.getMessage();
                flipLogger.debug("failed to load %s: %s", objArr);
                // A file that has already become ready retries after 60000, and one still waiting
                // for its first load retries after 5000, so initial failures are retried much
                // sooner; ready is set by onNext kind 7.
                remoteConfigFile.scheduleRefetch(remoteConfigFile.ready ? 60000 : 5000);
                return;
            case 8:
                error.getClass();
                ServiceLoginActivity serviceLoginActivity = (ServiceLoginActivity) target;
                // The alert is only shown while the activity is resumed; otherwise the error is
                // dropped without any feedback.
                if (serviceLoginActivity.isResumed) {
                    CommonUtils2.showAlert(serviceLoginActivity, serviceLoginActivity.getString(R.string.generic_login_err_title), serviceLoginActivity.getString(R.string.generic_login_err_msg), true);
                    return;
                }
                return;
            default:
                super.onError(error);
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Ad ad = (Ad) obj;
                AdItemView adItemView = (AdItemView) target;
                // This is a reference comparison: a view count is added only when the emitted Ad
                // is the very instance this view currently holds, so events for an ad the view has
                // since replaced are ignored.
                if (ad == adItemView.ad) {
                    adItemView.viewCount.incrementAndGet();
                    return;
                }
                return;
            case 1:
                VideoStateEvent autoplayEvent = (VideoStateEvent) obj;
                AutoplayVideoItemView autoplayVideoItemView = (AutoplayVideoItemView) target;
                autoplayEvent.getClass();
                VideoState state = autoplayEvent.state;
                // The numbers are positions in AutoplayVideoStateMapping's table, not ordinals,
                // and a null state maps to -1 and does nothing. Positions 1 to 4 hide the progress
                // bar with GONE (8), 5 and 6 show it with VISIBLE (0), and 7 reports an error.
                switch (state != null ? AutoplayVideoStateMapping.$SwitchMap$unnamed$VideoPlaybackState[state.ordinal()] : -1) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        AutoplayVideoItemView.progressBarOf(autoplayVideoItemView).setVisibility(View.GONE);
                        return;
                    case 5:
                    case 6:
                        AutoplayVideoItemView.progressBarOf(autoplayVideoItemView).setVisibility(View.VISIBLE);
                        return;
                    case 7:
                        ErrorReporter2.report(null, new IllegalStateException("Error playing video"));
                        return;
                    default:
                        return;
                }
            case 2:
                FLFlippableVideoView fLFlippableVideoView = (FLFlippableVideoView) target;
                obj.getClass();
                // Only PrepareVideoEvent and ReleaseVideoEvent act; any other event is ignored.
                if (obj instanceof PrepareVideoEvent) {
                    int i = FLFlippableVideoView.INITIAL_STATE;
                    fLFlippableVideoView.prepare(true);
                    return;
                } else {
                    if (obj instanceof ReleaseVideoEvent) {
                        fLFlippableVideoView.releasePlayer();
                        return;
                    }
                    return;
                }
            case 4:
                AbstractLauncher abstractLauncher = (AbstractLauncher) obj;
                ((AbstractLauncher) target).execute();
                return;
            case 5:
                UserListResult userListResult = (UserListResult) obj;
                FollowersListController controller = (FollowersListController) target;
                userListResult.getClass();
                List<FeedSectionLink> list = userListResult.items;
                // A null or empty page leaves query and the adapter untouched but still updates
                // the empty state with false. Otherwise pageKey becomes the next query and picks
                // the addItems flag: non-null passes true, null passes false.
                if (list != null && !list.isEmpty()) {
                    String pageKey = userListResult.pageKey;
                    controller.pageKey = pageKey;
                    SectionLinkAdapter adapter = controller.adapter;
                    if (pageKey != null) {
                        adapter.addItems(list, true);
                    } else {
                        adapter.addItems(list, false);
                    }
                }
                controller.updateEmptyState(false);
                return;
            case 6:
                VideoStateEvent storyboardEvent = (VideoStateEvent) obj;
                StoryboardVideoView storyboardVideoView = (StoryboardVideoView) target;
                storyboardEvent.getClass();
                VideoState storyboardState = storyboardEvent.state;
                // These are table positions again, from StoryboardVideoStateMapping. 1 to 3 hide
                // the bar, 4 and 5 show it, 6 and 7 hide it and reveal the play button, and 8
                // reports an error.
                switch (storyboardState != null ? StoryboardVideoStateMapping.$SwitchMap$unnamed$VideoPlaybackState[storyboardState.ordinal()] : -1) {
                    case 1:
                    case 2:
                    case 3:
                        storyboardVideoView.getProgressBar().setVisibility(View.GONE);
                        return;
                    case 4:
                    case 5:
                        // While the play button is visible, positions 4 and 5 return early, so the
                        // bar is not shown over the button.
                        if (storyboardVideoView.getPlayButton().getVisibility() == View.VISIBLE) {
                            return;
                        }
                        storyboardVideoView.getProgressBar().setVisibility(View.VISIBLE);
                        return;
                    case 6:
                    case 7:
                        storyboardVideoView.getProgressBar().setVisibility(View.GONE);
                        storyboardVideoView.getPlayButton().setVisibility(View.VISIBLE);
                        return;
                    case 8:
                        ErrorReporter2.report(null, new IllegalStateException("Error playing video"));
                        return;
                    default:
                        return;
                }
            case 7:
                retrofit2.Response loadResult = (retrofit2.Response) obj;
                // Order matters here. notifyLoaded and setReady run before loadedSubject emits, so
                // its observers already see a ready file, and later failures in onError use the
                // longer retry delay.
                RemoteConfigFile.LOG.info("%s: ready", ((RemoteConfigFile) target).cacheKey);
                ((RemoteConfigFile) target).notifyLoaded(true);
                RemoteConfigFile remoteConfigFile = (RemoteConfigFile) target;
                remoteConfigFile.setReady(true);
                remoteConfigFile.loadedSubject.post(remoteConfigFile);
                return;
            case 8:
                UserInfo userInfo = (UserInfo) obj;
                userInfo.getClass();
                // A failed login is not handled here: its errormessage goes to
                // ConfigHelper.throwIOException, and only successful results reach
                // handleLoginResult.
                if (userInfo.success) {
                    ServiceLoginActivity serviceLoginActivity = (ServiceLoginActivity) target;
                    FlipLogger log = ServiceLoginActivity.log;
                    serviceLoginActivity.handleLoginResult(userInfo);
                    return;
                } else {
                    ConfigHelper.throwIOException(userInfo.errormessage);
                    return;
                }
            default:
                // Kinds with no branch here, including 3, defer to ErrorReportingObserver.onNext.
                super.onNext(obj);
                return;
        }
    }
}
