/*
 * Library code that the original build merged into CallbackDispatcher2: androidx.credentials'
 * controller callbacks, DataStore's corruption handling and I/O error tracking, Compose's drag,
 * edit-operation text, handler lists, draw callbacks and channel one-time guards, a coroutine
 * stop action, an image-request resolver, a connection registry and a state-change gate. Left out
 * of the build: it needs those libraries' internals and nothing compiled in the app builds these
 * kinds. The case bodies stand here verbatim, one static method per kind, as they stood in
 * CallbackDispatcher2.invoke.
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

final class CallbackDispatcher2LibraryKinds {
    final int kind;
    final Object target;

    // Cases 1 to 6 pass the target controller and the argument, cast to a credential
    // response or exception, to a static method on that controller, and return its result
    // unchanged.
    static Object kind1(Object target, Object arg, Object unit) {
        return CreatePasswordCredentialController.$r8$lambda$WH6ECyYb6jc96HjwWqEpztpN57k(((CreatePasswordCredentialController)target), ((CredentialResponse)arg));
    }

    static Object kind2(Object target, Object arg, Object unit) {
        return CreatePublicKeyCredentialController.$r8$lambda$TIoKY2xikd5hwSIbqw_Kayv1nqw(((CreatePublicKeyCredentialController)target), ((CredentialResponse)arg));
    }

    static Object kind3(Object target, Object arg, Object unit) {
        return CredentialProviderBeginSignInController.$r8$lambda$n7aSE3U_rjxKeAFoZqoUaZPIb7o(((CredentialProviderBeginSignInController)target), ((CredentialTypeException)arg));
    }

    static Object kind4(Object target, Object arg, Object unit) {
        return CredentialProviderCreatePasswordController.$r8$lambda$ZDcjyBeBdr5__IwZB_yDEoQsuUU(((CredentialProviderCreatePasswordController)target), ((CredentialResponse)arg));
    }

    static Object kind5(Object target, Object arg, Object unit) {
        return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$hFe_9y1VyKDgbIJEMfGGnLnEIuE(((CredentialProviderCreatePublicKeyCredentialController)target), ((CredentialResponse)arg));
    }

    static Object kind6(Object target, Object arg, Object unit) {
        return CredentialProviderGetSignInIntentController.$r8$lambda$jsxFV4hfKXuy2KU6J4DRhMGwtcM(((CredentialProviderGetSignInIntentController)target), ((CredentialTypeException)arg));
    }

    static Object kind8(Object target, Object arg, Object unit) {
        IoErrorTracker tracker = (IoErrorTracker)target;
        TimeZone timeZone = ClosingUtils.TIME_ZONE;
        // Only raises the flag; nothing in this branch resets it.
        tracker.ioErrorOccurred = true;
        return unit;
    }

    static Object kind9(Object target, Object arg, Object unit) {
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

    static Object kind10(Object target, Object arg, Object unit) {
        StopOrCancelAction stopOrCancelAction = (StopOrCancelAction)target;
        stopOrCancelAction.invoke();
        return unit;
    }

    static Object kind12(Object target, Object arg, Object unit) {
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

    static Object kind13(Object target, Object arg, Object unit) {
        WrappedIoException exception = (WrappedIoException)arg;
        // Logs the corruption as a warning and returns a fresh session from the holder's
        // factory, with null for the other two fields, instead of passing the error on.
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
        return new FallbackSessionData(((SessionDataStoreHolder)target).sessionFactory.create(null), null, null);
    }

    static Object kind17(Object target, Object arg, Object unit) {
        HandlerList handlerList = (HandlerList)target;
        Object[] items = handlerList.a;
        int size = handlerList.c;
        // Visits only the first c slots of a, calling b() on each in order.
        for(int i = 0; i < size; ++i) {
            ((c46)items[i]).b();
        }
        return unit;
    }

    static Object kind20(Object target, Object arg, Object unit) {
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

    static Object kind22(Object target, Object arg, Object unit) {
        ElementSink sink = (ChannelReceiver)target;
        // The compareAndSet on the static OneTimeGuard.triggered flag lets only the first
        // call, across all instances, reach the sink. Every later call just returns.
        if(OneTimeGuard.triggered.compareAndSet(false, true)) {
            sink.transform(unit);
        }
        return unit;
    }

    static Object kind23(Object target, Object arg, Object unit) {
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

    static Object kind25(Object target, Object arg, Object unit) {
        StateChange change = (StateChange)arg;
        // Runs the target action only for changes whose active flag is set.
        if(change.active) {
            ((s7)target).invoke();
        }
        return unit;
    }

    static Object kind28(Object target, Object arg, Object unit) {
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
    /**
     * Always builds a kind 12 dispatcher, whose target is the operation that the formatter marks
     * with " > ".
     */
    CallbackDispatcher2LibraryKinds(EditOperation editOperation, TypedHolder holder) {
        this.kind = 12;
        this.target = editOperation;
    }
}
