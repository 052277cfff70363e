/*
 * Routes many unrelated callbacks through one class. The byte kind picks which branch runs and
 * what type the shared target field is cast to, so each instance serves a single role and its kind
 * must match the object it holds. accept, perform and the no-target constructor switch on kind.
 * The other interface methods ignore kind and always cast target to one fixed type, such as
 * EventStoreState for the animation-spec methods or VideoActivity for the media-control methods.
 * Constructors either take a target, build a default one (a Region or a list), or for kind 19
 * build spring animation state.
 */
package unnamed;

import android.app.UiModeManager;
import android.graphics.Region;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import flipboard.activities.SectionActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.activities.VideoActivity;
import flipboard.gui.section.SectionHeaderView;
import flipboard.app.R;
import flipboard.gui.UsernameTextInput;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.flapresponse.CheckUsernameResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedActionHandler implements ThrowingConsumer, Sink, MediaPlayerController {
   /**
    * Selects the behaviour in accept, perform and the single-byte constructor; a kind that no case
    * lists falls through to that switch's default branch rather than being rejected.
    */
   public final byte kind;
   /**
    * Owner of the state each branch works on; its real type depends on kind and on which method is
    * called, and a mismatched pairing fails with ClassCastException at the cast.
    */
   public Object target;

   /**
    * Consumes one value per call. The value is ignored for kinds 2 and 3; for the other kinds its
    * type is fixed by the branch, e.g. a Long tick for the default video-progress branch.
    */
   @Override
   public void accept(Object value) {
      switch(this.kind) {
      case 2:
         ((SectionActivity)this.target).finish();
         break;
      case 3:
         Ad pagedAd = ((AdHolder)this.target).ad;
         // Each call moves the held ad forward by exactly one page.
         pagedAd.setPage(pagedAd.getPage() + 1);
         break;
      case 4:
         UsageSignal signal = (UsageSignal)value;
         SectionPresenter presenter = (SectionPresenter)this.target;
         // Signals that arrive while the presenter is inactive are dropped entirely, including the
         // pending-ad handling below.
         if(presenter.active) {
            if(signal instanceof ForegroundSignal) {
               // compareAndSet makes the foreground report fire once per transition: a second
               // ForegroundSignal while the flag is already true does nothing.
               if(presenter.visibilityFlag.compareAndSet(false, true)) {
                  presenter.usageTracker.trackSectionEnter(presenter.section, presenter.currentSectionId);
               }
            } else if(signal instanceof BackgroundSignal) {
               if(presenter.visibilityFlag.compareAndSet(true, false)) {
                  presenter.usageTracker.trackSectionView(presenter.section, presenter.currentSectionId);
                  // After the background report, currentSectionId is replaced, so a later
                  // onEnterForeground receives this value unless currentSectionId is reassigned
                  // first.
                  presenter.currentSectionId = "background";
               }

               // The pending-ad check runs on every BackgroundSignal, even when the flag was
               // already false.
               AdController adManager = ((SectionPresenter)this.target).paginator.adManager;
               if(adManager.active) {
                  AdHolder pending;
                  // The lock makes take-and-clear atomic, so of two concurrent background signals
                  // only one receives the pending ad. While pageBlocked is set, accept returns
                  // here and the pending ad stays in place.
                  synchronized(adManager) {
                     if(adManager.pageBlocked) {
                        return;
                     }

                     pending = adManager.pendingAd;
                     adManager.pendingAd = null;
                  }

                  // An ad whose impression is already logged is skipped; otherwise it is tagged
                  // with reason "background" and logged as UNPLACED with its own tracking URLs.
                  if(pending != null && !pending.ad.impressionLogged) {
                     AdController.LOG.info("logging an 'unplaced' impression for next ad to place");
                     Ad pendingAd = pending.ad;
                     pendingAd.impressionReason = "background";
                     String impressionValue = pendingAd.getImpressionValue();
                     ImpressionType impressionType = ImpressionType.UNPLACED;
                     Ad trackedAd = pending.ad;
                     AdController.logImpression(impressionValue, impressionType, trackedAd.impression_tracking_urls, trackedAd, null);
                  }
               }
            } else {
               // Any UsageSignal other than the two handled subtypes is passed to
               // Errors.noWhenBranchMatched.
               Errors.noWhenBranchMatched();
            }
         }
         break;
      case 6:
         ((Throwable)value).getClass();
         // The getClass() call above forces a NullPointerException on a null throwable. The error
         // itself is not shown: the "authenticating" dialog is closed and a generic login-failure
         // message is displayed.
         ServiceLoginActivity loginActivity = (ServiceLoginActivity)this.target;
         loginActivity.setAuthenticating(false);
         DialogHelper.dismissDialog(loginActivity, "authenticating");
         ToastUtils.showError(R.string.native_sign_in_progress_login_failed, loginActivity);
         break;
      case 9:
         Boolean pinned = (Boolean)value;
         // getClass() acts as a null check, as in the other branches, before the pinned state is
         // pushed to the view.
         pinned.getClass();
         CommentaryItemView.updatePinned((CommentaryItemView)this.target, pinned);
         break;
      case 10:
         Boolean visible = (Boolean)value;
         visible.getClass();
         IndicatorViewHolder holder = (IndicatorViewHolder)this.target;
         int visibility;
         // true maps to View.VISIBLE (0) and false to View.GONE (8), so a hidden indicator also
         // gives up its layout space.
         if(visible.booleanValue()) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         holder.indicatorView.setVisibility(visibility);
         break;
      case 13:
         CharSequence query = (CharSequence)value;
         query.getClass();
         TocViewController controller = (TocViewController)this.target;
         TocState tocState = controller.getTocState();
         // Only the query changes. The current category and selection are read back from tocState,
         // so the filter is reapplied with everything else as it was.
         controller.applyFilter(tocState.currentTocFilter(), query, tocState.currentTocSortOrder(), true);
         break;
      case 14:
         AbstractSectionEvent event = (AbstractSectionEvent)value;
         event.getClass();
         Section eventSection = event.sectionItem;
         SectionHeaderView headerView = (SectionHeaderView)this.target;
         Section currentSection = headerView.section;
         String currentRemoteId;
         // With no bound section the current id is null, so the comparison below can only match an
         // event whose remote id is also null.
         if(currentSection == null) {
            currentRemoteId = null;
         } else {
            currentRemoteId = currentSection.toc.getRemoteid();
         }

         // Events for other sections are ignored; a matching event rebinds the header to the
         // event's section state.
         if(GsonHelper.equalsNullable(currentRemoteId, eventSection.toc.getRemoteid())) {
            headerView.bind(eventSection);
         }
         break;
      case 18:
         CheckUsernameResponse response = (CheckUsernameResponse)value;
         UsernameTextInput usernameInput = (UsernameTextInput)this.target;
         response.getClass();
         // A failed check leaves the previous checkResponse in place. Validation and the
         // state-change callback still run either way, so observers hear about every response.
         if(response.success) {
            usernameInput.setCheckResponse(response);
         }

         Pattern usernamePattern = UsernameTextInput.Companion.getUsernamePattern();
         usernameInput.validate();
         usernameInput.getOnStateChanged().invoke();
         break;
      default:
         Long tick = (Long)value;
         tick.getClass();
         VideoComponent component = (VideoComponent)this.target;
         // Ticks are ignored while isScrubbing is set.
         if(!component.isScrubbing) {
            ExoPlayer player = component.getPlayer();
            long duration;
            if(player != null) {
               duration = player.getDuration();
            } else {
               duration = -9223372036854775807L;
            }

            // The fallback used when no player is present is negative, so this single check covers
            // a missing player as well as a zero duration, which the division below must not
            // receive.
            if(duration > 0L) {
               player = component.getPlayer();
               long position;
               if(player != null) {
                  position = player.getCurrentPosition();
               } else {
                  position = -9223372036854775807L;
               }

               // Example: position 30000 and duration 120000 give 25.0. A position past the
               // duration gives more than 100 and is dropped by the range check.
               float percent = position * 100.0F / duration;
               if(0.0F <= percent && percent <= 100.0F) {
                  ProgressListener listener = component.progressListener;
                  if(listener != null) {
                     listener.onProgress(duration, percent);
                  }
               }
            }
         }
      }

   }

   /**
    * Reduces a list of FeedItems to the first one that the current account does not hide and whose
    * source link is not already in the section's items or pendingItems. AMP items are compared by
    * getSourceAMPURL and all others by getSourceURL. Every item is checked, although only the
    * first survivor is returned; when none survive the result is NoItem.INSTANCE rather than null.
    */
   @Override
   public Object apply(Object value) {
      Iterable items = (List)value;
      ArrayList visibleItems = new ArrayList();

      for(Object element : items) {
         FeedItem item = (FeedItem)element;
         if(!AppSessionManager.instance.getCurrentAccount().isItemHidden(item, true)) {
            Section section = (Section)((SimilarArticleManager)this.target).section;
            // skip items whose source is already shown or pending in the section
            boolean duplicate = false;
            if(item.isAMP()) {
               for(Object existing : section.items) {
                  if(GsonHelper.equalsNullable(((FeedItem)existing).getSourceAMPURL(), item.getSourceAMPURL())) {
                     duplicate = true;
                     break;
                  }
               }

               // pendingItems are searched only when items held no match.
               if(!duplicate) {
                  for(Object pending : section.pendingItems) {
                     if(GsonHelper.equalsNullable(((FeedItem)pending).getSourceAMPURL(), item.getSourceAMPURL())) {
                        duplicate = true;
                        break;
                     }
                  }
               }
            } else {
               for(Object existing : section.items) {
                  if(GsonHelper.equalsNullable(((FeedItem)existing).getSourceURL(), item.getSourceURL())) {
                     duplicate = true;
                     break;
                  }
               }

               if(!duplicate) {
                  for(Object pending : section.pendingItems) {
                     if(GsonHelper.equalsNullable(((FeedItem)pending).getSourceURL(), item.getSourceURL())) {
                        duplicate = true;
                        break;
                     }
                  }
               }
            }

            if(!duplicate) {
               visibleItems.add(element);
            }
         }
      }

      FeedItem first = (FeedItem)kotlin.collections.CollectionsKt.firstOrNull(visibleItems);
      if(first == null) {
         return NoItem.INSTANCE;
      }

      return first;
   }

   /**
    * Builds a default target. Kind 5 gets an empty Region, which setRegion needs; every other kind
    * gets an empty ArrayList with initial capacity 7.
    */
   public TaggedActionHandler(byte kind) {
      this.kind = kind;
      switch(kind) {
      case 5:
         this.target = new Region();
         return;
      default:
         this.target = new ArrayList(7);
         return;
      }
   }

   /**
    * Records the Boolean completion result in the push-token preferences under
    * "push_token_synced".
    */
   public void onComplete(Serializable result) {
      Boolean synced = (Boolean)result;
      ((PushTokenManager)this.target).preferences.put(synced, "push_token_synced");
   }

   public TaggedActionHandler(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Once playback has completed, the full duration is reported instead of the view's position, so
    * progress reads as finished.
    */
   public int getCurrentPosition() {
      VideoActivity activity = (VideoActivity)this.target;
      boolean completed = activity.playbackCompleted;
      VideoView videoView = activity.videoView;
      if(completed) {
         return videoView.getDuration();
      }

      return videoView.getCurrentPosition();
   }

   public int getDuration() {
      return ((VideoActivity)this.target).videoView.getDuration();
   }

   /** Stops the video once the auto-next countdown is over. */
   public void stop() {
      ((VideoActivity)this.target).videoView.stopPlayback();
   }

   /**
    * Returns true only when the activity has both a section and a current item, and the section's
    * next video after that item has a non-null URL.
    */
   public boolean hasVideoUrl() {
      VideoActivity activity = (VideoActivity)this.target;
      Section section = activity.section;
      if(section != null) {
         FeedItem current = activity.feedItem;
         if(current != null) {
            FeedItem next = section.findNextVideo(current);
            if(next != null && next.getVideoUrl() != null) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Uses the same lookup as hasVideoUrl but launches whenever a next item exists; it does not
    * check the URL itself and passes getVideoUrl() as it is.
    */
   public void launchVideoPlayer() {
      VideoActivity activity = (VideoActivity)this.target;
      Section section = activity.section;
      if(section != null) {
         FeedItem current = activity.feedItem;
         if(current != null) {
            FeedItem next = section.findNextVideo(current);
            if(next != null) {
               PlaybackUsageLogger.launchVideo(activity, activity.sectionId, null, next, next.getVideoUrl(), activity.navFrom, true, null);
            }
         }
      }

   }

   /**
    * Applies a section move from the SectionMove target. Both indices are checked against the list
    * size before the removal; the section is then reinserted and the whole reordered list is
    * passed to syncMovedSections. Returns false with nothing changed when either check fails, e.g.
    * fromIndex 5 in a list of 5.
    */
   public boolean tryRun() {
      SectionMove move = (SectionMove)this.target;
      int toIndex = move.toIndex;
      int fromIndex = move.fromIndex;
      UserSession session = move.session;
      if(fromIndex < session.sections.size() && toIndex < session.sections.size()) {
         Section moved = (Section)session.sections.remove(fromIndex);
         session.sections.add(toIndex, moved);
         session.syncMovedSections(session.sections, true);
         return true;
      }

      return false;
   }

   /**
    * Leaves target null, so only methods that never read target work on such an instance; marker
    * is not used.
    */
   public TaggedActionHandler(byte kind, boolean marker) {
      this.kind = kind;
   }

}
