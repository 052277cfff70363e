/*
 * Library code that the original build merged into TaskRunnable (androidx.credentials Play Services controllers, media3 audio routing, Adjust SDK and other SDK callbacks). Moved here verbatim from
 * TaskRunnable: its constructors and helpers for those kinds, and the case bodies of the kinds that only
 * library code constructs (kind 15 names the app's TaskRunnable in full, as the nested stand-in has no such constructor
 * and is no Runnable); the nested stand-in declares the fields as TaskRunnable does. Left out of the build because it
 * needs the libraries' internals.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.LongSparseArray;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.amazon.device.ads.DtbCommonUtils;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;
import com.google.common.util.concurrent.ListenableFuture;
import flipboard.activities.AccountLoginActivity;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;

final class TaskRunnableLibraryKinds {
    static final class TaskRunnable {
        public final byte kind;
        public final Object first;
        public final Object second;

    // TaskRunnable.java, first-commit line 54
   /**
    * Fixes kind to 5, so run() passes second, the future, to first.handleFuture; the int argument
    * is not kept.
    */
   public TaskRunnable(ClientConnection first, int unusedValue, ListenableFuture second) {
      this.kind = 5;
      this.first = first;
      this.second = second;
   }

        void statements() {
    // TaskRunnable.java, first-commit line 73
               EventConstants unusedConstants = AccountLoginActivity.lazyAccessor;
    // TaskRunnable.java, first-commit line 570
               CreatePublicKeyCredentialController.$r8$lambda$87J9bQWIR7JRQRUDAAURv25N6wY((CreatePublicKeyCredentialController) this.first, (ProviderRequest) this.second);
        }

        void runLibraryKinds(int kind) throws Throwable {
            switch (kind) {
    // TaskRunnable.java, first-commit line 86
            case 1: {
               ActivityHandler handler = (ActivityHandler) this.first;
               AdjustThirdPartySharing sharing = (AdjustThirdPartySharing) this.second;
               // The helper takes the sharing settings first and the handler second, the reverse
               // of the operand order.
               ActivityHandler.U(sharing, handler);
               return;
            }
            case 2:
               ActivityHandler.g((ActivityHandler) this.first, (AdjustConfig) this.second);
               return;
            case 3: {
               AdMediaSession session = (AdMediaSession) this.first;
               AdsLoaderConfig player = (AdsLoaderConfig) this.second;
               // The pause message and resume position are recorded only when an ad state exists,
               // content is paused, and the player reports no error; the volume and progress
               // snapshot below always runs.
               if (!session.adProgressState.equals(AdProgressState.NONE) && session.contentPaused && player.getPlayerError() == null) {
                  PlaybackListener2 listener = session.listener;
                  if (listener != null) {
                     listener.send(JavaScriptMessage$MsgType.pause);
                  }

                  AdProgressState state = session.adProgressState;
                  long resumePositionUs;
                  // The resume position is the player's current position while an ad is playing,
                  // otherwise 0.
                  if (session.playingAd) {
                     resumePositionUs = LogTags.msToUs(player.getCurrentPosition());
                  } else {
                     resumePositionUs = 0L;
                  }
                  // A new state is built only when the resume position differs, copying every
                  // other field; an unchanged position keeps the same instance.
                  session.adProgressState = state.adResumePositionUs != resumePositionUs
                        ? new AdProgressState(state.adsId, state.adGroups, resumePositionUs, state.contentDurationUs, state.removedAdGroupCount)
                        : state;
               }

               // The volume snapshot falls through three sources: with no player the last value is
               // kept; if command 22 is available the volume is scaled and truncated, e.g. 0.456
               // becomes 45; otherwise 100 if command 1 is available, else 0.
               AdsLoaderConfig currentPlayer = session.player;
               int volumePercent = 0;
               if (currentPlayer == null) {
                  volumePercent = session.lastVolumePercent;
               } else if (currentPlayer.isCommandAvailable(22)) {
                  volumePercent = (int) (currentPlayer.getVolume() * 100.0F);
               } else if (currentPlayer.getAvailableCommands().contains(1)) {
                  volumePercent = 100;
               }

               session.lastVolumePercent = volumePercent;
               session.lastAdProgress = session.getAdProgress();
               session.lastContentProgress = session.getContentProgress();
               // The listener is removed and the player cleared only after all snapshots are
               // taken.
               player.removeListener(session);
               session.player = null;
               return;
            }
            case 4: {
               AdPlaybackListener listener = (AdPlaybackListener) this.first;
               AdProgressState newState = (AdProgressState) this.second;
               // A released listener ignores late state updates entirely.
               if (listener.released) {
                  return;
               }

               AdMediaSource source = listener.source;
               AdProgressState oldState = source.adPlaybackState;
               // With a previous state, the new one must extend it: same placeholder presence, no
               // fewer groups, same group times, and items whose state is 1 unchanged; any
               // violation fails a checkState.
               if (oldState != null) {
                  boolean oldHasPlaceholder = oldState.hasPlaceholderGroup();
                  int oldGroupCount = oldState.adGroupCount;
                  Preconditions.checkState(oldHasPlaceholder == newState.hasPlaceholderGroup());
                  int addedGroups = newState.adGroupCount - oldGroupCount;
                  Preconditions.checkState(addedGroups >= 0);

                  // The scan starts at the new state's removedAdGroupCount, so groups it has
                  // removed are not compared.
                  for (int index = newState.removedAdGroupCount; index < oldGroupCount; ++index) {
                     TimelineSlot oldGroup = oldState.getAdGroup(index);
                     boolean placeholder = oldGroup.isPlaceholder();
                     int oldCount = oldGroup.count;
                     if (placeholder) {
                        // Only the last group may be a placeholder.
                        Preconditions.checkState(index == oldGroupCount - 1);
                        break;
                     }

                     TimelineSlot newGroup = newState.getAdGroup(index);
                     Preconditions.checkState(oldGroup.timeUs == newGroup.timeUs);
                     if (oldGroup.hasMediaItems()) {
                        Preconditions.checkState(oldCount <= newGroup.count);

                        for (int itemIndex = 0; itemIndex < oldCount; ++itemIndex) {
                           MediaItem item = oldGroup.mediaItems[itemIndex];
                           if (item != null && oldGroup.states[itemIndex] == 1) {
                              Preconditions.checkState(item.equals(newGroup.mediaItems[itemIndex]));
                           }
                        }
                     }
                  }

                  // Existing holders are kept and each added group gets an empty array, e.g. 3
                  // holders plus 2 added groups gives length 5 with slots 3 and 4 empty.
                  if (addedGroups > 0) {
                     TrackGroupArray[][] holders = source.adGroupHolders;
                     int newLength = holders.length + addedGroups;
                     TrackGroupArray[][] grown = new TrackGroupArray[newLength][];
                     System.arraycopy(holders, 0, grown, 0, holders.length);

                     for (int holderIndex = holders.length; holderIndex < newLength; ++holderIndex) {
                        grown[holderIndex] = new TrackGroupArray[0];
                     }

                     source.adGroupHolders = grown;
                  }

                  // Each period waiting in pendingTimeoutMap is rebounded to run from 0 to its
                  // group's time in the new state.
                  for (Map.Entry entry : (Set<Map.Entry>) source.pendingTimeoutMap.entrySet()) {
                     long groupTimeUs = newState.getAdGroup((Integer) entry.getValue()).timeUs;
                     ChildPeriod period = (ChildPeriod) entry.getKey();
                     period.startUs = 0L;
                     period.endUs = groupTimeUs;
                  }
               } else {
                  // On the first state there is one holder per group, excluding a trailing
                  // placeholder, e.g. 4 groups with a placeholder gives 3 holders; Arrays.fill
                  // puts one shared empty array in every slot.
                  Arrays.fill(source.adGroupHolders = new TrackGroupArray[newState.adGroupCount - (newState.hasPlaceholderGroup() ? 1 : 0)][], new TrackGroupArray[0]);
               }

               // The new state is stored before the two refresh calls that follow.
               source.adPlaybackState = newState;
               source.prepareHolders();
               source.updateAdPlaybackState();
               return;
            }
            case 5:
               ((ClientConnection) this.first).handleFuture((ListenableFuture) this.second);
               return;
            case 6:
               ((ClientConnection) this.first).dispatchResult((ResultEvent) this.second);
               return;
            case 7:
               VariationSettings.applyBatch((SparseEventBatch) this.first, (LongSparseArray) this.second);
               return;
            case 8: {
               ReentrantGuard guard = (ReentrantGuard) this.first;
               Runnable task = (Runnable) this.second;
               // The finally block guarantees onTaskFinished even when the task throws; the
               // exception still propagates afterwards.
               try {
                  task.run();
               } finally {
                  guard.onTaskFinished();
               }
               return;
            }
            case 9: {
               Integer key = (Integer) this.first;
               List items = (List) this.second;
               // Only keys that are absent from excludedKeys and present in allowedKeys are
               // processed.
               if (!CollectionUtils.contains(RecentItemsCache.excludedKeys, key) && CollectionUtils.contains(RecentItemsCache.allowedKeys, key)) {
                  // Five accepted batches are each prepended at index 0, so the newest batch comes
                  // first; the sixth accepted call clears the list and resets the count instead of
                  // adding its items.
                  if (RecentItemsCache.refillCount >= 5) {
                     RecentItemsCache.getItems().clear();
                     RecentItemsCache.refillCount = 0;
                  } else {
                     RecentItemsCache.getItems().addAll(0, items);
                     ++RecentItemsCache.refillCount;
                  }
               }
               return;
            }
            case 10:
               StringSink.write((StringSink) this.first, (String) this.second);
               return;
            case 11: {
               AsyncCallback request = (AsyncCallback) this.first;
               AsyncCallback callback = (AsyncCallback) this.second;
               // The result stays FAILURE and fired stays null unless the impression call returns
               // normally; the callback is completed exactly once in every case.
               CallbackResult result = CallbackResult.FAILURE;
               Boolean fired = null;
               try {
                  fired = DtbCommonUtils.fireAAXImpressionCall(request.response.getImpressionUrl());
                  result = CallbackResult.SUCCESS;
               } catch (Exception e) {
                  Log.e("n", "Error running the thread", e);
               } finally {
                  callback.complete(result, fired);
               }
               return;
            }
            case 12: {
               Context context = (Context) this.first;
               AudioListener listener = (AudioListener) this.second;
               // The audio manager is stored in the static holder before the listener is told it
               // is ready, so the listener can read it.
               AudioManagerHolder.audioManager = (AudioManager) context.getSystemService("audio");
               listener.onReady();
               return;
            }
            case 13: {
               CallbackDispatcher dispatcher = (CallbackDispatcher) this.first;
               FormatMap formats = (FormatMap) this.second;
               ServiceHolder holder = dispatcher.callback;
               String unusedTag = LogTags.DEFAULT_TAG;
               holder.service.eventQueue.publish(formats);
               return;
            }
            case 14: {
               CallbackDispatcher dispatcher = (CallbackDispatcher) this.first;
               // Waits for any holder of the token to release it before continuing.
               synchronized ((SyncToken) this.second) {
               }

               // After the token is free, an event is sent for the period the tracker is currently
               // reading.
               ServiceHolder holder = dispatcher.callback;
               String unusedTag = LogTags.DEFAULT_TAG;
               ViewRenderer2 renderer = holder.service.analytics;
               renderer.sendEvent(renderer.createEventTime((MediaPeriodId) renderer.periodTracker.readingPeriodId), 1013, new AnalyticsEventInvoker((byte) 8));
               return;
            }
            case 15: {
               AudioRoutingMonitor monitor = (AudioRoutingMonitor) this.first;
               // The routed device is read on the current thread; the follow-up is posted only
               // when a device is reported.
               AudioDeviceInfo routedDevice = ((AudioRouting) this.second).getRoutedDevice();
               if (routedDevice != null) {
                  ((Handler) monitor.handler).post(new unnamed.TaskRunnable(monitor, routedDevice, (byte) 16));
               }
               return;
            }
            case 16: {
               AudioRoutingMonitor monitor = (AudioRoutingMonitor) this.first;
               AudioDeviceInfo device = (AudioDeviceInfo) this.second;
               if ((CapabilitiesListener) monitor.listener != null) {
                  AudioRouteState routeState = ((AudioOutputHolder) ((SubmitCallback) monitor.callback).owner).routeState;
                  // The device is recorded before resolving, and work is skipped when it matches
                  // the recorded one. Registering a null receiver for the plug action returns the
                  // current sticky broadcast, which feeds the HDMI resolution.
                  if (routeState != null && !device.equals((AudioDeviceInfo) routeState.routedDevice)) {
                     routeState.routedDevice = device;
                     Context context = (Context) routeState.context;
                     HdmiAudioState hdmiState = (HdmiAudioState) routeState.attributes;
                     List profiles = routeState.collectProfiles();
                     SupportedFormats unusedFormats = HdmiAudioDetector.defaultFormats;
                     routeState.update(HdmiAudioDetector.resolve(context,
                           context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), hdmiState, device, profiles));
                  }
               }
               return;
            }
            case 17: {
               StateHolder holder = (StateHolder) this.first;
               // The new state is stored in place at once; the change task is posted only if the
               // queue's looper thread is still alive, otherwise the state changes without being
               // announced.
               Object newState = holder.state = ((StateUpdater) this.second).apply(holder.state);
               StateChangeTask task = new StateChangeTask(holder, newState, (byte) 1);
               HandlerQueue queue = (HandlerQueue) holder.queue;
               if (queue.handler.getLooper().getThread().isAlive()) {
                  queue.post(task);
               }
               return;
            }
    // TaskRunnable.java, first-commit line 465
            case 19: {
               String eventName = (String) this.first;
               Bundle parameters = (Bundle) this.second;
               // Logging is skipped entirely once this class is recorded as crashing; any
               // throwable is handed to CrashGuard instead of propagating.
               if (!CrashGuard.crashingClasses.contains(EventConstants.class)) {
                  try {
                     Context context = com.facebook.b0.a();
                     new com.facebook.appevents.k(context, null).d(parameters, eventName);
                  } catch (Throwable e) {
                     CrashGuard.handleThrowable(EventConstants.class, e);
                  }
               }
               return;
            }
            case 20: {
               LifecycleHost host = (androidx.fragment.app.v) this.first;
               PendingAction action = (PendingAction) this.second;
               // The action is not run here; it is wrapped in an observer on the host's lifecycle.
               host.getLifecycle().addObserver(new LifecycleCallbackObserver(action, host, (byte) 0));
               return;
            }
            case 21: {
               ProviderHolder holder = (ProviderHolder) this.first;
               ProviderResult result = (ProviderResult) this.second;
               // Only the first result is accepted; a second call raises an illegal-state error.
               if (holder.provider == ProviderHolder.PENDING) {
                  DeferredHandler handler;
                  // The handler is taken and cleared, and the result stored, under the holder's
                  // lock; the handler is called after the lock is released.
                  synchronized (holder) {
                     handler = holder.handler;
                     holder.handler = null;
                     holder.provider = result;
                  }
                  handler.onProvided(result);
               } else {
                  ConfigDispatcher.throwIllegalState("provide() can be called only once.");
               }
               return;
            }
            case 22: {
               LazySetProvider provider = (LazySetProvider) this.first;
               ProviderResult result = (ProviderResult) this.second;
               synchronized (provider) {
                  // Before the set exists the result is queued in pendingProviders; afterwards its
                  // value is added directly. Both happen under the provider's lock.
                  if (provider.providedSet == null) {
                     provider.pendingProviders.add(result);
                  } else {
                     provider.providedSet.add(result.get());
                  }
               }
               return;
            }
            case 23:
               ((ConfirmDialogBuilder) this.first).submit((DialogRequest) this.second);
               return;
            case 24:
               ((FlagStore) this.first).setFlag((String) this.second, Boolean.FALSE);
               return;
            case 25: {
               AuthSession session = (AuthSession) this.first;
               String value = (String) this.second;
               TokenStore store = session.metadata.store;
               // The value is cut to 1024 characters before comparison, so two values that differ
               // only beyond that length count as equal.
               String truncated = StringLimits.truncate(1024, value);
               AtomicMarkableReference reference = (AtomicMarkableReference) store.valueRef;
               synchronized (reference) {
                  String current = (String) ((AtomicMarkableReference) store.valueRef).getReference();
                  boolean unchanged;
                  // The comparison handles null: a null value equals only a null current value.
                  if (truncated == null) {
                     unchanged = current == null;
                  } else {
                     unchanged = truncated.equals(current);
                  }

                  // An equal value returns without marking or scheduling anything. A change stores
                  // the value with mark true under the lock, then queues a kind-21 task on the
                  // builder's serial executor outside it.
                  if (unchanged) {
                     return;
                  }

                  ((AtomicMarkableReference) store.valueRef).set(truncated, true);
               }

               ((SerialExecutor) ((ConfirmDialogBuilder) store.builder).executor).enqueue(new DeferredActionRunnable(store, (byte) 21));
               return;
            }
            case 26:
               // Kinds 26 to 28 and the default each delegate to a static helper of a credential
               // controller with the two operands.
               CreateDigitalCredentialController.$r8$lambda$274CEehyqW22xyQS_KeKm1ZXMUE((CreateDigitalCredentialController) this.first, (ProviderRequest) this.second);
               return;
            case 27:
               CreatePasswordCredentialController.$r8$lambda$XIRfo0sGk007R50jaDwwyr4p0aU((CreatePasswordCredentialController) this.first, (ProviderRequest) this.second);
               return;
            case 28:
               CreatePublicKeyCredentialController.$r8$lambda$BRPev__kVq7w295qbsSiomk3uFU((CredentialRequester) this.first, (CredentialResponse) this.second);
               return;
            // Any kind not matched above, including out-of-range values, reaches this branch.
            }
        }
    }
}
