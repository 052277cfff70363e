/*
 * Function reference that turns a raw select-receive result from a ChannelReceiver into a
 * ReceiveResult. The closed-channel marker becomes a ClosedReceiveResult carrying the channel's
 * close cause; any other value is wrapped as it is.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ProcessResultFunction extends FunctionReferenceImpl implements Function3 {
    public static final ProcessResultFunction INSTANCE = new ProcessResultFunction(3, ChannelReceiver.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChannelReceiver channelReceiver = (ChannelReceiver) obj;
        AtomicLongFieldUpdater sendersUpdater = ChannelReceiver.SENDERS_UPDATER;
        channelReceiver.getClass();
        // Compared by identity with the shared closed marker, so only that exact object counts as
        // closed.
        if (obj3 == ChannelSymbols.CHANNEL_CLOSED) {
            Throwable th = channelReceiver.getCloseCause();
            obj3 = new ClosedReceiveResult(th);
        }
        return new ReceiveResult(obj3);
    }

    public ProcessResultFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
