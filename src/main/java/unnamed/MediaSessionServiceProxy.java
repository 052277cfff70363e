/*
 * Client-side binder proxy that packs a connect request into a Parcel and sends it to the remote
 * session service.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaSessionServiceProxy implements MediaSessionServiceInterface {
	public IBinder remote;

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void connect(ISessionCallback controller, Bundle connectionRequest) throws RemoteException {
		final Parcel _data = Parcel.obtain();
		try {
			// The interface token must match the descriptor that the receiving stub checks.
			_data.writeInterfaceToken("androidx.media3.session.IMediaSessionService");
			_data.writeStrongInterface(controller);
			// The 1 marks that a non-null Bundle follows.
			_data.writeInt(1);
			connectionRequest.writeToParcel(_data, 0);
			// With FLAG_ONEWAY the call returns without waiting, so there is no reply parcel.
			remote.transact(3001, _data, null, IBinder.FLAG_ONEWAY);
		} finally {
			_data.recycle();
		}
	}
}
