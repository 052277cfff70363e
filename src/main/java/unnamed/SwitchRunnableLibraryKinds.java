/*
 * Library code that the original build merged into SwitchRunnable (Compose modifier, node, saver and
 * slot-table internals, OkHttp HTTP/2 connection and settings handling, kotlinx.serialization JSON
 * descriptors, image-request caching, reference counting). Left out of the build because it needs the
 * libraries' internals; nothing in the app constructs these kinds. Each method is one former case of
 * SwitchRunnable.invoke, taking its receiver and argument.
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

final class SwitchRunnableLibraryKinds {
    static Object kind0(Object receiver, Object argument) {
            ((ModifierOwner)(receiver)).applyModifier((ModifierNode)(argument));
            return Unit.INSTANCE;
    }

    static Object kind2(Object receiver, Object argument) {
            Http2Connection connection = (Http2Connection)(receiver);
            Http2Stream stream = (Http2Stream)(argument);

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

    static Object kind3(Object receiver, Object argument) {
            SettingsUpdate settingsUpdate = (SettingsUpdate)(receiver);
            Settings settings = (Settings)(argument);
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

    static Object kind4(Object receiver, Object argument) {
            Http2Connection connection = (Http2Connection)(receiver);
            FlowState newSettingsRef = (FlowState)(argument);
            // Runs on settingsListenerQueue and hands the listener the merged settings that case 3
            // stored in the shared holder.
            connection.listener.onSettings(connection, (Settings) newSettingsRef.value);
            return Unit.INSTANCE;
    }

    static Object kind11(Object receiver, Object argument) {
            SerialDescriptor serialDescriptor = (SerialDescriptor)(receiver);
            JsonConfig jsonConfig = (JsonConfig)(argument);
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

    static Object kind12(Object receiver, Object argument) {
            NodeOwner owner = (NodeOwner)(receiver);
            FlowState callbackRef = (FlowState)(argument);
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

    static Object kind13(Object receiver, Object argument) {
            SaverSlot saverSlot = (SaverSlot)(receiver);
            LinkedStore linkedStore = (LinkedStore)(argument);
            return new ProvidedValueRegistry(saverSlot, EmptyExternalIds.INSTANCE, linkedStore);
    }

    static Object kind14(Object receiver, Object argument) {
            ImageRequest request = (ImageRequest)(receiver);
            TargetHolder holder = (TargetHolder)(argument);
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

    static Object kind19(Object receiver, Object argument) {
            Weak weak = (Weak)(receiver);
            ZeroCountCallback zeroCountCallback = (ZeroCountCallback)(argument);
            // The callback runs only if the counter is zero at the moment this task runs.
            if (((RefCounter) weak.counter).get() == 0) {
               zeroCountCallback.invoke();
            }

            return Unit.INSTANCE;
    }

    static Object kind23(Object receiver, Object argument) {
            SlotTableSnapshot snapshot = (SlotTableSnapshot)(receiver);
            ObjectConsumer consumer = (ObjectConsumer)(argument);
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

}
