/*
 * Binder interface through which a remote session reports lifecycle, progress, data, error and
 * completion events to its client. Most events carry an int and a Bundle of details, and some
 * carry a second extras Bundle. Every method declares RemoteException because, as an IInterface,
 * calls may cross process boundaries.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISessionCallback extends IInterface {
    void onStatusChanged(int i, Bundle bundle) throws RemoteException;

    void onTitleChanged(int i, Bundle bundle) throws RemoteException;

    void onUpdated(int i, Bundle bundle) throws RemoteException;

    void onResultWithExtras(int i, Bundle bundle, Bundle bundle2) throws RemoteException;

    void onCompletedWithExtras(int i, Bundle bundle, Bundle bundle2) throws RemoteException;

    void onStarted() throws RemoteException;

    void onCancelled(int i) throws RemoteException;

    void onProgress(int i, int i2, int i3) throws RemoteException;

    void onDataReady(int i, Bundle bundle, boolean z) throws RemoteException;

    void onError(int i, Bundle bundle) throws RemoteException;

    void onSucceeded(int i, Bundle bundle) throws RemoteException;
}
