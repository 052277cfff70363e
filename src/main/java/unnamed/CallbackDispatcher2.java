/*
 * Routes one callback interface to many unrelated actions: each instance stores a kind code and a
 * target object, and invoke switches on the kind, casts the target and the argument to the types
 * that branch expects, and runs that branch. Most branches return the value read from q7a.a. A few
 * return a result of their own: a traversal decision, a Boolean filter verdict, a formatted
 * string, or a fallback data object. Kind and target are fixed at construction, so a target of the
 * wrong type only fails, with a ClassCastException, when invoke runs.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.preference.Preference;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.community.FollowDiscoveryListView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.ReaderDocument;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

public final class CallbackDispatcher2
        implements ActionHandler3 {
    /** Debug log of the follow discovery list. */
    public static final FlipLogger log = FlipLogger.forName("follow_discovery");


    /**
     * Selects the branch in invoke. Codes 0 to 28 each have their own case, and any other value
     * falls to the default, which sets a Preference summary.
     */
    public final byte kind;
    /**
     * Object the chosen branch acts on. Its required type depends on kind, and a mismatch throws
     * ClassCastException on the first invoke rather than at construction.
     */
    public final Object target;

    @Override
    public final Object invoke(Object arg) {
        // Read once up front so every branch with nothing else to report returns this same object.
        Unit unit = Unit.INSTANCE;
        switch(kind) {
            case 0: {
                DoneActionListener doneActionListener = (DoneActionListener)target;
                // A null target is allowed here: nothing runs and the shared value still comes
                // back.
                if(doneActionListener != null) {
                    ((DoneActionListenerImpl)doneActionListener).onDone();
                }
                return unit;
            }
            // Cases 1 to 6 pass the target controller and the argument, cast to a credential
            // response or exception, to a static method on that controller, and return its result
            // unchanged.
            case 1: 
                return CreatePasswordCredentialController.$r8$lambda$WH6ECyYb6jc96HjwWqEpztpN57k(((CreatePasswordCredentialController)target), ((CredentialResponse)arg));
            case 2: 
                return CreatePublicKeyCredentialController.$r8$lambda$TIoKY2xikd5hwSIbqw_Kayv1nqw(((CreatePublicKeyCredentialController)target), ((CredentialResponse)arg));
            case 3: 
                return CredentialProviderBeginSignInController.$r8$lambda$n7aSE3U_rjxKeAFoZqoUaZPIb7o(((CredentialProviderBeginSignInController)target), ((CredentialTypeException)arg));
            case 4: 
                return CredentialProviderCreatePasswordController.$r8$lambda$ZDcjyBeBdr5__IwZB_yDEoQsuUU(((CredentialProviderCreatePasswordController)target), ((CredentialResponse)arg));
            case 5: 
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$hFe_9y1VyKDgbIJEMfGGnLnEIuE(((CredentialProviderCreatePublicKeyCredentialController)target), ((CredentialResponse)arg));
            case 6: 
                return CredentialProviderGetSignInIntentController.$r8$lambda$jsxFV4hfKXuy2KU6J4DRhMGwtcM(((CredentialProviderGetSignInIntentController)target), ((CredentialTypeException)arg));
            case 7: {
                CustomTabsReaderActivity customTabsReaderActivity = (CustomTabsReaderActivity)target;
                ReaderDocument readerDocument = (ReaderDocument)arg;
                // Does nothing once the activity is destroyed. It shows the document only when the
                // document is non-null and passes ReaderDocumentValidator.isValid.
                if(!customTabsReaderActivity.destroyed) {
                    if(readerDocument != null && ReaderDocumentValidator.isValid(readerDocument)) {
                        customTabsReaderActivity.showReaderDocument(readerDocument);
                    }
                }
                return unit;
            }
            case 8: {
                IoErrorTracker tracker = (IoErrorTracker)target;
                TimeZone timeZone = ClosingUtils.TIME_ZONE;
                // Only raises the flag; nothing in this branch resets it.
                tracker.ioErrorOccurred = true;
                return unit;
            }
            case 9: {
                pr2 node = (pr2)arg;
                TaskDispatcher2 taskDispatcher2 = (TaskDispatcher2)target;
                // A node whose a.G flag is false is skipped together with its whole subtree.
                if(!node.a.G) {
                    return iz9.SkipSubtreeAndContinueTraversal;
                }
                pr2 child = node.I;
                if(child != null) {
                    CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(((Object)taskDispatcher2), (byte) 9);
                    if(((iz9)callbackDispatcher2.invoke(child)) == iz9.ContinueTraversal) {
                        Logger2.C0(child, callbackDispatcher2);
                    }
                }
                // Both links are cleared on every node that is not skipped, and only after the
                // child has been handled; clearing them earlier would lose the child before it is
                // visited.
                node.I = null;
                node.H = null;
                return iz9.ContinueTraversal;
            }
            case 10: {
                StopOrCancelAction stopOrCancelAction = (StopOrCancelAction)target;
                stopOrCancelAction.invoke();
                return unit;
            }
            case 11: {
                FilterItem item = (FilterItem)arg;
                ItemFilter filter = (ItemFilter)target;
                // Only FilterableItem instances go through the filter. Any other FilterItem yields
                // TRUE without apply being called.
                if((item instanceof FilterableItem)) {
                    return ((Boolean)filter.apply(item)).booleanValue();
                }
                return Boolean.TRUE;
            }
            case 12: {
                EditOperation editOperation = (EditOperation)arg;
                EditOperation current = (EditOperation)target;
                // Marks the operation that is the target with " > " and pads every other one with
                // three spaces, so the lines of a listing stay aligned.
                String prefix = current == editOperation ? " > " : "   ";
                // Commit and composing commands report only the text length and new cursor
                // position, not the text itself. Several types use their own toString. An
                // unrecognised type falls back to the label from y48.a.b(...).A(), or to
                // "{anonymous EditCommand}" when that label is null.
                String description = editOperation instanceof hd1 ? "CommitTextCommand(text.length=" + ((hd1)editOperation).a.b.length() + ", newCursorPosition=" + ((hd1)editOperation).b + ")" : (editOperation instanceof pv8 ? "SetComposingTextCommand(text.length=" + ((pv8)editOperation).a.b.length() + ", newCursorPosition=" + ((pv8)editOperation).b + ")" : (editOperation instanceof ov8 ? ((ov8)editOperation).toString() : (editOperation instanceof bh2 ? ((bh2)editOperation).toString() : (editOperation instanceof ch2 ? ((ch2)editOperation).toString() : (editOperation instanceof qv8 ? ((qv8)editOperation).toString() : (editOperation instanceof gh3 ? "FinishComposingTextCommand()" : (editOperation instanceof ah2 ? "DeleteAllCommand()" : "Unknown EditCommand: " + Objects.toString(y48.a.b(editOperation.getClass()).A(), "{anonymous EditCommand}"))))))));
                return prefix + description + "";
            }
            case 13: {
                WrappedIoException exception = (WrappedIoException)arg;
                // Logs the corruption as a warning and returns a fresh session from the holder's
                // factory, with null for the other two fields, instead of passing the error on.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
                return new FallbackSessionData(((SessionDataStoreHolder)this.target).sessionFactory.create(null), null, null);
            }
            case 14: {
                ((FirstLaunchCoverActivity)this.target).logEnterEvent();
                return unit;
            }
            case 15: {
                String message = (String)arg;
                if(((FlipLogger)this.target).enabled) {
                    // Nothing is logged while the logger is disabled. The MAIN logger uses the
                    // bare tag; any other logger appends ": " and its name, so a logger named
                    // "net" logs under LOG_TAG + ": net".
                    Log.d((((FlipLogger)this.target) != FlipLogger.MAIN ? FlipLogger.LOG_TAG + ": " + ((FlipLogger)this.target).name : FlipLogger.LOG_TAG), message);
                }
                return unit;
            }
            case 16: {
                FeedItem feedItem = (FeedItem)arg;
                LinkedHashSet seenUrls = (LinkedHashSet)this.target;
                // Accepts only video items for which CollectionUtils.B0 reports false on the set
                // and the source URL, and whose source domain does not match the one excluded
                // domain.
                return feedItem.isVideo() && !CollectionUtils.B0(seenUrls, feedItem.getSourceURL()) && !nx4.f(feedItem.getSourceDomain(), "youtube.com");
            }
            case 17: {
                HandlerList handlerList = (HandlerList)target;
                Object[] items = handlerList.a;
                int size = handlerList.c;
                // Visits only the first c slots of a, calling b() on each in order.
                for(int i = 0; i < size; ++i) {
                    ((c46)items[i]).b();
                }
                return unit;
            }
            case 18: {
                FollowDiscoveryItemView itemView = (FollowDiscoveryItemView)arg;
                FollowDiscoveryListView followDiscoveryListView = (FollowDiscoveryListView)target;
                itemView.getClass();
                Set keys = followDiscoveryListView.itemsByKey.keySet();
                // When J0 yields a key, the item is removed from the map at once, before any
                // animation starts, so the next call picks the next key. The view then fades out
                // over 300 ms after a 500 ms delay, and FollowItemRemovalListener receives the
                // view, the item and the list.
                String firstKey = (String)CollectionUtils.J0(keys);
                if(firstKey != null) {
                    FollowDiscoveryItem item = (FollowDiscoveryItem)followDiscoveryListView.itemsByKey.remove(firstKey);
                    if(item != null) {
                        itemView.animate().alpha(0.0f).setStartDelay(500L).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new FollowItemRemovalListener(itemView, item, followDiscoveryListView)).start();
                    }
                }
                return unit;
            }
            case 19: {
                FeedSectionLink feedSectionLink = (FeedSectionLink)arg;
                // Converts the feed link and opens it in the controller's context, passing the
                // "followers_list" string and the remaining arguments as given.
                SectionNavigator.startSection(SectionLinkConverter.convert(feedSectionLink), ((FollowersListController)target).context, "followers_list", null, null, null, null, 124);
                return unit;
            }
            case 20: {
                p5a request = (p5a)arg;
                dw3 resolver = (dw3)target;
                cx3 b = request.b;
                int c = request.c;
                int d = request.d;
                Object e = request.e;
                // Builds a new request with its first component set to null and the other four
                // copied, passes it to the resolver, and returns getValue() of the result.
                return resolver.a(new p5a(null, b, c, d, e)).getValue();
            }
            case 21: {
                ValidSectionLink validSectionLink = (ValidSectionLink)arg;
                SectionLinkDispatcher.dispatch(((GenericItemViewHolder)target).actionHandler, validSectionLink);
                return unit;
            }
            case 22: {
                ElementSink sink = (ChannelReceiver)target;
                // The compareAndSet on the static OneTimeGuard.triggered flag lets only the first
                // call, across all instances, reach the sink. Every later call just returns.
                if(OneTimeGuard.triggered.compareAndSet(false, true)) {
                    sink.transform(unit);
                }
                return unit;
            }
            case 23: {
                ft2 drawScope = (ft2)arg;
                DrawCallbackNode drawNode = (DrawCallbackNode)target;
                // Passes the scope's canvas and its c value to onDraw. Nothing is drawn when
                // onDraw is null.
                qz0 canvas = drawScope.n0().v();
                Function2 onDraw = drawNode.onDraw;
                if(onDraw != null) {
                    onDraw.invoke(canvas, ((c84)drawScope.n0().c));
                }
                return unit;
            }
            case 24: {
                UpdateEvent event = (UpdateEvent)arg;
                UpdateForwarder forwarder = (UpdateForwarder)target;
                // The forwarder applies the event to itself first, and only then does the optional
                // listener see it.
                forwarder.apply(event);
                ActionHandler3 listener = forwarder.listener;
                if(listener != null) {
                    listener.invoke(event);
                }
                return unit;
            }
            case 25: {
                StateChange change = (StateChange)arg;
                // Runs the target action only for changes whose active flag is set.
                if(change.active) {
                    ((s7)target).invoke();
                }
                return unit;
            }
            case 26: {
                d17 backCallback = (d17)arg;
                HomeCarouselActivity homeCarouselActivity = (HomeCarouselActivity)target;
                // Starts as true, so switching back to page 0 counts as handling the back press.
                boolean handled = true;
                BottomNavController bottomNavController = homeCarouselActivity.bottomNavUiPresenter;
                if(bottomNavController != null) {
                    CarouselLifecycle carouselLifecycle = bottomNavController.currentItem.controller;
                    // Outside the home carousel, back jumps to the first tab when index 0 has a
                    // request. Inside the carousel, the presenter's onBackPressed decides.
                    if(!(carouselLifecycle instanceof HomeCarouselPresenter)) {
                        ContentRequest contentRequest = (ContentRequest)bottomNavController.itemsByIndex.get(0);
                        if(contentRequest != null) {
                            BottomNavController.switchToPageWithDefaults(bottomNavController, 0, contentRequest, null, null, 28);
                        }
                    }
                    else {
                        handled = ((HomeCarouselPresenter)carouselLifecycle).onBackPressed();
                    }
                }
                else {
                    // When the presenter is missing, calls nx4.a0 with the field name and then
                    // throws.
                    nx4.a0("bottomNavUiPresenter");
                    throw null;
                }
                if(!handled) {
                    // When nothing handled the press, disables the callback with f(false), calls
                    // b().a() on the activity's back dispatcher, then sets f again from
                    // canGoBack().
                    backCallback.f(false);
                    homeCarouselActivity.getOnBackPressedDispatcher().b().a();
                    BottomNavController presenter = homeCarouselActivity.bottomNavUiPresenter;
                    if(presenter == null) {
                        nx4.a0("bottomNavUiPresenter");
                        throw null;
                    }
                    backCallback.f(presenter.canGoBack());
                }
                return unit;
            }
            case 27: {
                ValidSectionLink sectionLink = (ValidSectionLink)arg;
                SectionLinkDispatcher.dispatch(((SectionLinkItemHolder)target).actionHandler, sectionLink);
                return unit;
            }
            case 28: {
                ConnectionEntry entry = (ConnectionEntry)arg;
                ConnectionRegistry registry = (ConnectionRegistry)target;
                // Closes the entry's connection and clears the field first, so a later pass over
                // the same entry finds no connection to close.
                ClosableConnection connection = entry.connection;
                if(connection != null) {
                    connection.closeConnection();
                    entry.connection = null;
                }
                HandlerList entries = registry.entries;
                Object[] items = entries.a;
                int size = entries.c;
                int index = 0;
                // Linear search for the first element that nx4.f reports equal to entry, leaving
                // -1 when there is none. For example, elements [x, entry] with c = 2 give index 1.
                while(true) {
                    if(index >= size) {
                        index = -1;
                    }
                    else if(!nx4.f(((RegistryEntry)items[index]), entry)) {
                        ++index;
                        continue;
                    }
                    break;
                }
                if(index >= 0) {
                    entries.k(index);
                }
                // onEmpty fires whenever the list is empty after this call, including when the
                // entry was never in it.
                if(entries.c == 0) {
                    registry.onEmpty.invoke();
                }
                return unit;
            }
            default: {
                String summary = (String)arg;
                ((Preference)target).B(summary);
                return unit;
            }
        }
    }

    /**
     * Always builds a kind 12 dispatcher, whose target is the operation that the formatter marks
     * with " > ".
     */
    public CallbackDispatcher2(EditOperation editOperation, TypedHolder holder) {
        this.kind = 12;
        this.target = editOperation;
    }

    /**
     * General constructor. The caller must pair kind with a target of the type that branch casts
     * to.
     */
    public CallbackDispatcher2(Object object, byte kind) {
        this.kind = kind;
        this.target = object;
    }
}
