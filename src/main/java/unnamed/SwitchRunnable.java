/*
 * Bundles many unrelated small tasks into one Action. invoke switches on caseId and casts receiver
 * and argument to the types that case expects, so a caseId paired with the wrong objects fails
 * with ClassCastException. Most cases run side effects and return Unit.INSTANCE; cases 5, 6, 11
 * and 13 build and return a value instead. Case 3 applies peer HTTP/2 settings and queues a case 4
 * instance that notifies the connection's listener.
 */
package unnamed;

import kotlin.Unit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.flipboard.data.models.Magazine;
import com.flipboard.data.models.Mention;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.JsonExplorerActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.section.ItemActionBar;
import flipboard.model.Ad;
import flipboard.model.Commentary;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.flapresponse.ContentGuideItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SwitchRunnable implements Action {
    /**
     * Selects the branch in invoke. Values above 28 and negative values reach the default case.
     */
    public final byte caseId;
    /**
     * First operand of the chosen case; its runtime type must match that case's cast.
     */
    public final Object receiver;
    /**
     * Second operand, cast the same way. Cases 3 and 4 share a FlowState through it.
     */
    public final Object argument;

    public SwitchRunnable(Object receiver, Object argument, byte caseId) {
        super();
        this.caseId = caseId;
        this.receiver = receiver;
        this.argument = argument;
    }

   @Override
    public final Object invoke() {
      byte caseId = this.caseId;
      switch(caseId) {
         case 0:
            ((ModifierOwner)(this.receiver)).applyModifier((ModifierNode)(this.argument));
            return Unit.INSTANCE;
         case 1: {
            // Reads the presenter straight from the activity field. A null field is reported
            // through throwUninitialized.
            ResultConsumer receiver = (ResultConsumerAdapter)(this.receiver);
            BottomNavController presenter = ((HomeCarouselActivity)(this.argument)).bottomNavUiPresenter;
            if (presenter == null) {
               GsonHelper.throwUninitialized("bottomNavUiPresenter");
               // throw null raises NullPointerException, so accept is never reached with a null
               // presenter even if the helper returns.
               throw null;
            }

            // The consumer receives whether the bottom navigation can go back.
            receiver.accept(presenter.canGoBack());
            return Unit.INSTANCE;
         }
         case 2: {
            Http2Connection connection = (Http2Connection)(this.receiver);
            Http2Stream stream = (Http2Stream)(this.argument);

            // A listener failure is logged with the connection name and resets only that stream
            // with PROTOCOL_ERROR. A second IOException while closing is ignored, and the
            // connection itself is not closed here.
            try {
               connection.listener.onStream(stream);
            } catch (IOException e) {
               Platform.instance.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);

               try {
                  stream.close(ErrorCode.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }

            return Unit.INSTANCE;
         }
         case 3: {
            SettingsUpdate settingsUpdate = (SettingsUpdate)(this.receiver);
            Settings settings = (Settings)(this.argument);
            // Mutable holder for the merged settings, shared with the case 4 task queued below.
            FlowState newSettingsRef = new FlowState();
            Http2Connection connection = (Http2Connection)(settingsUpdate.connection);
            Http2Stream[] streamsToNotify = null;
            long delta;

            // Takes the writer lock, then the connection lock. The ack further down is written
            // before the writer lock is released.
            synchronized (connection.writer) {
               synchronized (connection) {
                  Settings peerSettings = connection.peerSettings;
                  Settings newPeerSettings = new Settings();
                  // getClass throws NullPointerException if there are no stored peer settings.
                  peerSettings.getClass();

                  // Merge the current peer settings, then the received ones on top.
                  for (int i = 0; i < 10; i++) {
                     // Bit i of set marks setting id i as present, and ids 0 to 9 are checked. The
                     // second loop overrides a stored value only where the peer sent one, so
                     // stored ids 1 and received id 2 give a result with both.
                     if ((1 << i & peerSettings.set) != 0) {
                        newPeerSettings.set(i, peerSettings.values[i]);
                     }
                  }

                  for (int i = 0; i < 10; i++) {
                     if ((1 << i & settings.set) != 0) {
                        newPeerSettings.set(i, settings.values[i]);
                     }
                  }

                  newSettingsRef.value = newPeerSettings;
                  // The change in initial window size. For example, 65535 stored and 131070
                  // received gives a delta of 65535, which is added to every open stream below.
                  delta = (long)(newPeerSettings.getInitialWindowSize()) - peerSettings.getInitialWindowSize();
                  // The streams are copied while the connection lock is held, so the per-stream
                  // update further down runs without it.
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     streamsToNotify = (Http2Stream[]) connection.streams.values().toArray(new Http2Stream[0]);
                  }

                  Settings newSettings = (Settings) newSettingsRef.value;
                  newSettings.getClass();
                  // The connection's peer settings change inside the lock. The listener is told
                  // later on settingsListenerQueue, outside these locks.
                  connection.peerSettings = newSettings;
                  QueueExecutor.execute(connection.settingsListenerQueue, connection.connectionName + " onSettings",
                        new SwitchRunnable(connection, newSettingsRef, (byte)4));
               }

               try {
                  // Writes the settings ack. An IOException closes the whole connection with
                  // PROTOCOL_ERROR for both codes.
                  connection.writer.applyAndAckSettings((Settings) newSettingsRef.value);
               } catch (IOException e) {
                  ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                  connection.close(errorCode, errorCode, e);
               }
            }

            if (streamsToNotify != null) {
               for (Http2Stream stream : streamsToNotify) {
                  synchronized (stream) {
                     // Each stream's send limit shifts by delta under that stream's own lock. Only
                     // an increase wakes threads waiting on the stream; a decrease leaves nothing
                     // new to send.
                     stream.writeBytesMaximum += delta;
                     if (delta > 0L) {
                        stream.notifyAll();
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 4: {
            Http2Connection connection = (Http2Connection)(this.receiver);
            FlowState newSettingsRef = (FlowState)(this.argument);
            // Runs on settingsListenerQueue and hands the listener the merged settings that case 3
            // stored in the shared holder.
            connection.listener.onSettings(connection, (Settings) newSettingsRef.value);
            return Unit.INSTANCE;
         }
         case 5: {
            ItemActionBar actionBar = (ItemActionBar)(this.receiver);
            Section section = (Section)(this.argument);
            // Returns a new request built from the action bar's activity and the section; nothing
            // is run here.
            return new ActionRequest(ToastUtils.getActivity(actionBar), section, "layout", false, 24);
         }
         case 6: {
            FeedItem item = (FeedItem)(this.receiver);
            ViewGroup containerView = (ViewGroup)(this.argument);
            return new FeedItemPresenter(item, containerView);
         }
         case 7: {
            ItemActionBar actionBar = (ItemActionBar)(this.receiver);
            FeedItem item = (FeedItem)(this.argument);
            actionBar.bind(item);
            return Unit.INSTANCE;
         }
         case 8: {
            UserSession userSession = (UserSession)(this.receiver);
            // Queues a MuteSourceStateChange for a one-element list holding the item's source
            // domain. It then publishes an ItemEvent of type UNMUTED_SOURCE for the same item on
            // the mute subject.
            FeedItem item = ((ItemEvent)(this.argument)).item;
            List domains = ItemOrder.listOf(item.getSourceDomain());
            userSession.enqueueStateChange(new MuteSourceStateChange(userSession, domains));
            ItemEvent event = new ItemEvent(MuteType.UNMUTED_SOURCE, item);
            userSession.muteEvents.subject.onNext(event);
            return Unit.INSTANCE;
         }
         case 9: {
            MentionSession mentionSession = (MentionSession)(this.receiver);
            ComposeBridgeContent composeBridgeContent = (ComposeBridgeContent)(this.argument);
            // The text is edited only when no mention session is active.
            if (!mentionSession.isActive()) {
               MentionInputViewModel contentViewModel = composeBridgeContent.getContentViewModel();
               TextInputValue value = (TextInputValue) contentViewModel.textState.getValue();
               // selection holds one offset in its high 32 bits and the other in its low 32 bits.
               // Each is raised by one, so offsets 3 and 5 become 4 and 6, and the text gains "@"
               // through withSymbol.
               long selection = value.selection;
               // Move both ends of the selection past the inserted "@".
               long pack = Coroutines.pack((int)(selection >> 32) + 1, (int)(selection & 0xFFFFFFFFL) + 1);
               contentViewModel.onSelectionChanged(
                     new TextInputValue(ErrorRethrower.withSymbol(value.annotated.text, "@"), pack, value.composition), null);
            }

            return Unit.INSTANCE;
         }
         case 10: {
            JsonExplorerActivity jsonExplorerActivity = (JsonExplorerActivity)(this.receiver);
            Section section = (Section)(this.argument);
            // 8 is View.GONE, so the indicator is hidden before the section's items are shown.
            jsonExplorerActivity.getLoadingIndicator().setVisibility(8);
            jsonExplorerActivity.showItems(section, section.getItems());
            return Unit.INSTANCE;
         }
         case 11: {
            SerialDescriptor serialDescriptor = (SerialDescriptor)(this.receiver);
            JsonConfig jsonConfig = (JsonConfig)(this.argument);
            // Maps each alternative JSON name to the index of the element that declares it.
            // LinkedHashMap keeps declaration order.
            Map map = new LinkedHashMap<>();
            PluginHooks.checkNames(jsonConfig, serialDescriptor);
            int count = serialDescriptor.getElementsCount();

            for (int i = 0; i < count; i++) {
               List annotations = serialDescriptor.getElementAnnotations(i);
               ArrayList nameAnnotations = new ArrayList<>();
               for (Object annotation : annotations) {
                  if (annotation instanceof JsonNamesAnnotation) {
                     nameAnnotations.add(annotation);
                  }
               }

               // Elements for which singleOrNull yields null contribute no names.
               JsonNamesAnnotation namesAnnotation = (JsonNamesAnnotation) CollectionUtils.singleOrNull(nameAnnotations);
               if (namesAnnotation != null) {
                  String[] names = namesAnnotation.names();
                  if (names != null) {
                     for (String name : names) {
                        String elementUseNames;
                        // The wording of the error message depends on whether the descriptor's
                        // kind is ENUM.
                        if (GsonHelper.equalsNullable(serialDescriptor.getKind(), SerialKind.ENUM)) {
                           elementUseNames = "enum value";
                        } else {
                           elementUseNames = "property";
                        }

                        // A name may belong to only one element. If element 0 names "a" and "b"
                        // and element 2 names "b", the check fails on "b" and the message cites
                        // both elements. An element repeating its own name fails the same way.
                        if (map.containsKey(name)) {
                           String msg = "The suggested name '" + name + "' for " + elementUseNames + " " + serialDescriptor.getElementName(i)
                                 + " is already one of the names for " + elementUseNames + " "
                                 + serialDescriptor.getElementName(((Number) DiagnosticMapFactory.getValue(name, map)).intValue()) + " in " + serialDescriptor;
                           throw new JsonException(GeometryUtil.formatMessage(msg, null, null, null, -1));
                        }

                        map.put(name, i);
                     }
                  }
               }
            }

            // An empty result is returned as the shared EmptyExternalIds instance rather than the
            // new map.
            return map.isEmpty() ? EmptyExternalIds.INSTANCE : map;
         }
         case 12: {
            NodeOwner owner = (NodeOwner)(this.receiver);
            FlowState callbackRef = (FlowState)(this.argument);
            NodeChain nodeChain = owner.nodeChain;
            // The head's aggregate child kind set tells whether any node in the chain carries bit
            // 8. If none does, the whole walk is skipped.
            if ((((ModifierNode) nodeChain.head).aggregateChildKindSet & 8) != 0) {
               // Walks from the tail toward the head through parent links, acting only on nodes
               // that carry bit 8.
               for (ModifierNode node = (ChainTailNode) nodeChain.tail; node != null; node = node.parent) {
                  if ((node.kindSet & 8) != 0) {
                     ModifierNode current = node;
                     // Delegates with bit 8 are visited depth-first. A single match is followed
                     // directly; several matches go onto this 16-slot stack, created only when
                     // needed, and are popped one by one.
                     HandlerList stack = null;
                     while (current != null) {
                        if (current instanceof OverlayHost) {
                           OverlayHost overlayHost = (OverlayHost) current;
                           // A locked host puts a new callback in the shared holder. A sticky host
                           // marks whatever callback the holder currently has, and each host is
                           // given the holder's current callback.
                           if (overlayHost.isLocked()) {
                              OverlayCallback callback = new OverlayCallback();
                              callbackRef.value = callback;
                              callback.locked = true;
                           }
                           if (overlayHost.isSticky()) {
                              ((OverlayCallback) callbackRef.value).sticky = true;
                           }
                           overlayHost.setCallback((OverlayReceiver) callbackRef.value);
                        } else if ((current.kindSet & 8) != 0 && current instanceof DelegatingNode) {
                           ModifierNode delegate = ((DelegatingNode) current).delegate;
                           int matchCount = 0;
                           for (; delegate != null; delegate = delegate.child) {
                              if ((delegate.kindSet & 8) != 0) {
                                 // At the second match, the first match still held in current is
                                 // moved onto the stack too. All matches at this level are then
                                 // taken from the stack.
                                 if (++matchCount == 1) {
                                    current = delegate;
                                 } else {
                                    if (stack == null) {
                                       stack = new HandlerList(new ModifierNode[16]);
                                    }
                                    if (current != null) {
                                       stack.add(current);
                                       current = null;
                                    }
                                    stack.add(delegate);
                                 }
                              }
                           }
                           // A single matching delegate is visited directly.
                           if (matchCount == 1) {
                              continue;
                           }
                        }
                        // Once the current node is done, takes the next pending node from the
                        // stack.
                        current = NodeUtil.pop(stack);
                     }
                  }
               }
            }

            return Unit.INSTANCE;
         }
         case 13: {
            SaverSlot saverSlot = (SaverSlot)(this.receiver);
            LinkedStore linkedStore = (LinkedStore)(this.argument);
            return new ProvidedValueRegistry(saverSlot, EmptyExternalIds.INSTANCE, linkedStore);
         }
         case 14: {
            ImageRequest request = (ImageRequest)(this.receiver);
            TargetHolder holder = (TargetHolder)(this.argument);
            ImageCache cache = request.cache;
            long nanoTime = System.nanoTime();
            Utils.checkMain();
            // Without a target, the holder's pending load is cancelled and the request finishes.
            if (request.options.target == null) {
               cache.cancel(holder);
               request.finish();
            } else {
               RequestData data = request.createData(nanoTime);
               // The cache key comes from request data stamped with the start time.
               String key = Utils.computeKey(data);
               byte noCache = CacheDirective.NO_CACHE.value;
               Bitmap bitmap = cache.getCachedBitmap(key);
               // On a cache hit, the pending work is cancelled, the bitmap goes to the holder's
               // callback, onLoadStarted is called and the holder is removed from
               // ImageLoader.targets. On a miss, the request finishes and a BitmapLoadTask is
               // submitted with the same key.
               if (bitmap != null) {
                  cache.cancel(holder);
                  Target callback = holder.callback;
                  callback.onBitmapLoaded(bitmap);
                  callback.onLoadStarted();
                  ImageLoader.targets.remove(holder);
               } else {
                  request.finish();
                  cache.submit(new BitmapLoadTask(cache, holder, data, key, false));
               }
            }

            return Unit.INSTANCE;
         }
         case 15: {
            ItemPreviewPresenter itemPreviewPresenter = (ItemPreviewPresenter)(this.receiver);
            List list = (List)(this.argument);
            // Loads at most the first four entries. A list of 10 loads indexes 0 to 3, a list of 2
            // loads both, and an empty list passes an empty sublist.
            itemPreviewPresenter.loader.load(list.subList(0, Math.min(4, list.size())), new ResultMapper((byte)21));
            return Unit.INSTANCE;
         }
         case 16: {
            CommunityAction action = (CommunityAction)(this.receiver);
            CommunityState state = (CommunityState)(this.argument);
            Section section = state.section;
            // Verify and InviteOthers cast the activity and use getClass to throw
            // NullPointerException if the activity, view model or section is null. Leave only
            // shows the sheet, and other actions do nothing.
            switch (action) {
               case Verify: {
                  CommunityViewModel viewModel = state.getViewModel();
                  FragmentActivity fragmentActivity = state.getActivity();
                  fragmentActivity.getClass();
                  FlipboardActivity activity = (FlipboardActivity) fragmentActivity;
                  viewModel.getClass();
                  section.getClass();
                  ContributorHelper.verify(activity, section, CommunityViewModel.getAuthRemoteId(section), new TocCallback(viewModel, (byte)10));
                  break;
               }
               case InviteOthers: {
                  CommunityViewModel viewModel = state.getViewModel();
                  FragmentActivity fragmentActivity = state.getActivity();
                  fragmentActivity.getClass();
                  FlipboardActivity activity = (FlipboardActivity) fragmentActivity;
                  viewModel.getClass();
                  section.getClass();
                  MagazineSectionActions.addSectionToHome(section, activity, null, "magazine_view");
                  break;
               }
               case Leave:
                  state.getViewModel().isSheetVisible.setValue(Boolean.TRUE);
                  break;
               default:
                  break;
            }

            return Unit.INSTANCE;
         }
         case 17: {
            FollowStatus followStatus = (FollowStatus)(this.receiver);
            CommunityState state = (CommunityState)(this.argument);
            Section section = state.section;
            switch (followStatus) {
               // Both branches act on the current account with the "magazine_view" origin string.
               // Other statuses do nothing.
               case Follow: {
                  state.getViewModel().getClass();
                  section.getClass();
                  AppSessionManager sessionManager = AppSessionManager.instance;
                  sessionManager.getClass();
                  sessionManager.getCurrentAccount().saveSection(section, "magazine_view", null, null, section.toc.getRemoteid(), null);
                  break;
               }
               case Unfollow: {
                  state.getViewModel().getClass();
                  section.getClass();
                  AppSessionManager sessionManager = AppSessionManager.instance;
                  sessionManager.getClass();
                  sessionManager.getCurrentAccount().unfollowSection(section, "magazine_view", null, null, null);
                  break;
               }
               default:
                  break;
            }

            return Unit.INSTANCE;
         }
         // Case 18 passes a Mention to the same handler type that the default case gives a
         // Magazine.
         case 18:
            ((SelectionHandler)(this.receiver)).handle((Mention)(this.argument));
            return Unit.INSTANCE;
         case 19: {
            Weak weak = (Weak)(this.receiver);
            ZeroCountCallback zeroCountCallback = (ZeroCountCallback)(this.argument);
            // The callback runs only if the counter is zero at the moment this task runs.
            if (((RefCounter) weak.counter).get() == 0) {
               zeroCountCallback.invoke();
            }

            return Unit.INSTANCE;
         }
         case 20: {
            NotificationViewHolder viewHolder = (NotificationViewHolder)(this.receiver);
            FeedSectionLink sectionLink = (FeedSectionLink)(this.argument);
            SocialHelper.confirmMuteUser(viewHolder.activity, sectionLink);
            return Unit.INSTANCE;
         }
         case 21: {
            CuratedPackagePage page = (CuratedPackagePage)(this.receiver);
            AdHolder adHolder = (AdHolder)(this.argument);
            AdController adController = page.adController;
            Section section = page.section;
            // The floating view moves to the dropped ad's position, and the ad is destroyed before
            // anything replaces it.
            FloatingViewCoordinator floatingViewCoordinator = page.pageWrapper.getFloatingViewCoordinator();
            adController.getClass();
            AdPlacement placement = adController.placement;
            String method = "brand_safety_dropped";
            EmptyValueSet emptySet = EmptyValueSet.INSTANCE;
            section.getClass();
            floatingViewCoordinator.getClass();
            Ad ad = adHolder.ad;
            floatingViewCoordinator.setPosition(ad.getPosition());
            AppUtils.destroyAd(adHolder);
            Ad backupAd = adHolder.backupAd;
            // With a backup ad, the backup is requested in its place. Without one, the same ad
            // object becomes a no-ad with no item and is requested instead. Both requests use the
            // next page index.
            if (backupAd != null) {
               adController.active = false;
               AdLogs.LOG.debug("> Replacing it with the Flint backup Ad");
               backupAd.impressionReason = "brand_safety_flint_ad";
               adController.requestAd(DfpAdHelper.createAdSequence(ItemOrder.listOf(backupAd), 0, 0, AdController.getDefaultValue(), true,
                     placement, emptySet, section, adController.pageIndex + 1, null), section, 0, false, floatingViewCoordinator);
               method = "brand_safety_flint_ad";
            } else {
               adController.active = false;
               AdLogs.LOG.debug("> Replacing it with a no-ad");
               ad.impressionReason = "brand_safety_dropped";
               ad.ad_type = "no-ad";
               ad.item = null;
               adController.requestAd(DfpAdHelper.createAdSequence(ItemOrder.listOf(ad), 0, 0, AdController.getDefaultValue(), true,
                     placement, emptySet, section, adController.pageIndex + 1, null), section, 0, false, floatingViewCoordinator);
            }

            Bundle bundle = new Bundle();
            bundle.putString("content", ad.sub_type);
            ItemFromServer item = ad.item;
            // content_type is empty when the ad has no item. That is always the case in the no-ad
            // branch, because that branch cleared the item.
            bundle.putString("content_type", item != null ? item.getType() : "");
            bundle.putString("method", method);
            AppSessionManager sessionManager = AppSessionManager.instance;
            sessionManager.getClass();
            // method ends as "brand_safety_flint_ad" only when a backup ad was used.
            sessionManager.getFirebaseAnalytics().logEvent(bundle, "brand_safety_ad_dropped");
            return Unit.INSTANCE;
         }
         case 22: {
            PackageActionBar actionBar = (PackageActionBar)(this.receiver);
            FeedSectionLink sectionLink = (FeedSectionLink)(this.argument);
            SocialHelper.confirmMuteUser(ToastUtils.getActivity(actionBar), sectionLink);
            return Unit.INSTANCE;
         }
         case 23: {
            SlotTableSnapshot snapshot = (SlotTableSnapshot)(this.receiver);
            ObjectConsumer consumer = (ObjectConsumer)(this.argument);
            Object[] keys = snapshot.keys;
            long[] metadata = snapshot.metadata;
            // metadata holds one long per group of eight slots, one byte per slot. Groups 0 to
            // length - 2 are visited, so a length of 0 or 1 gives a lastIndex below 0 and visits
            // nothing.
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
               int group = 0;
               while (true) {
                  long slots = metadata[group];
                  // Skip groups without any occupied slot.
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     // slotCount is 8 for every group before lastIndex and 7 for lastIndex itself.
                     // With group 2 and lastIndex 3, ~(-1) is 0, giving 8. With group 3, ~0 is -1,
                     // whose top bit gives 1, so the count is 7.
                     int slotCount = 8 - (~(group - lastIndex) >>> 31);
                     for (int slot = 0; slot < slotCount; slot++) {
                        // A slot byte below 128, meaning its high bit is clear, marks a key to
                        // report. That key sits at index group * 8 + slot.
                        if ((0xffL & slots) < 128L) {
                           consumer.accept(keys[(group << 3) + slot]);
                        }
                        slots >>= 8;
                     }
                     // Only the last group is short, so the loop ends there.
                     if (slotCount != 8) {
                        break;
                     }
                  }
                  if (group == lastIndex) {
                     break;
                  }
                  group++;
               }
            }

            return Unit.INSTANCE;
         }
         case 24: {
            SectionContentGuideController controller = (SectionContentGuideController)(this.receiver);
            ValidSectionLink sectionLink = (ValidSectionLink)(this.argument);
            SelectionHandler navigationListener = controller.navigationListener;
            // The listener is optional, but the switcher dialog is dismissed every time.
            if (navigationListener != null) {
               navigationListener.handle(sectionLink);
            }

            controller.switcherDialog.dismiss();
            return Unit.INSTANCE;
         }
         case 25: {
            ItemFromServer item = (FeedItem)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            String remoteId = item.getRemoteid();
            // Items without a remote id are ignored. Otherwise the section opens, passing the
            // item's small image URL when the item has an image.
            if (remoteId != null) {
               String feedType = item.getFeedType();
               String title = item.getTitle();
               String service = item.getService();
               Image image = item.getImage();
               SectionNavigator.startSection(SectionRequestFactory.fromItem(remoteId, feedType, title, service,
                     image != null ? image.getSmallURL() : null, null, null, 224), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         case 26: {
            Section section = (Section)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            SectionNavigator.startSection(SectionRequestFactory.fromSection(section), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            return Unit.INSTANCE;
         }
         case 27: {
            ContentGuideItem item = (ContentGuideItem)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            String remoteId = item.getRemoteid();
            // Works like case 25, but for a content guide item; nothing opens without a remote id.
            if (remoteId != null) {
               String feedType = item.getFeedType();
               String title = item.getTitle();
               String service = item.getService();
               Image image = item.getImage();
               SectionNavigator.startSection(SectionRequestFactory.fromItem(remoteId, feedType, title, service,
                     image != null ? image.getSmallURL() : null, null, null, 224), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         case 28: {
            Commentary commentary = (Commentary)(this.receiver);
            SectionContentGuideController controller = (SectionContentGuideController)(this.argument);
            FeedSectionLink profileSectionLink;
            // An "owner" commentary opens the profile link from the controller's section metadata.
            // Any other commentary uses its first section link. Nothing opens when no link is
            // found.
            if (GsonHelper.equalsNullable(commentary.type, "owner")) {
               profileSectionLink = controller.section.getMeta().getProfileSectionLink();
            } else {
               List<FeedSectionLink> sectionLinks = commentary.sectionLinks;
               sectionLinks.getClass();
               profileSectionLink = (FeedSectionLink) CollectionUtils.firstOrNull(sectionLinks);
            }

            if (profileSectionLink != null) {
               SectionNavigator.startSection(SectionRequestFactory.fromLink(profileSectionLink), controller.activity, "fast_section_switcher", null, null, null, null, 124);
            }

            return Unit.INSTANCE;
         }
         // Any caseId not handled above, including negatives, passes the argument as a Magazine to
         // the selection handler.
         default:
            ((SelectionHandler)(this.receiver)).handle((Magazine)(this.argument));
            return Unit.INSTANCE;
      }
   }
}
