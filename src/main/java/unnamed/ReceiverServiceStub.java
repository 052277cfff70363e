/*
 * Converts a binder into a ReceiverService in the usual Android way. A null binder gives null, and
 * an object in the same process is returned directly through its local interface. Any other binder
 * is wrapped in a ReceiverServiceProxy that keeps it as its remote.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    public static ReceiverService asInterface(IBinder obj) {

        if (obj == null) {
            return null;
        }

        IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
        if (iInterface != null && iInterface instanceof ReceiverService) {
            return (ReceiverService)iInterface;
        }

        ReceiverServiceProxy proxy = new ReceiverServiceProxy();
        proxy.remote = obj;
        return proxy;
    }
}
