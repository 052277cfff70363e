/*
 * Forwards an int plus a stored float to a RemoteDelegate for the session's target, with the kind
 * byte fixed at construction choosing the call. Kind 0 sets the value and kind 1 adjusts it. Any
 * other kind resets or adjusts depending on the remote session's version.
 */
package unnamed;

import android.os.RemoteException;

public final class ParcelWriter implements AudioWriter {
    public final byte kind;
    public final RemoteSession source;
    public final float scale;

    public ParcelWriter(RemoteSession session, float f, byte kind) {
        this.kind = kind;
        this.source = session;
        this.scale = f;
    }

    @Override
    public final void apply(RemoteDelegate delegate, int i) throws RemoteException {
        byte kind = this.kind;
        float f = this.scale;
        RemoteSession source = this.source;
        switch (kind) {
            case 0:
                delegate.setValue(source.target, i, f);
                return;
            case 1:
                delegate.adjustValue(source.target, i, f);
                return;
            // Every kind other than 0 and 1 ends here.
            default:
                // Newer remote versions reset the value without the float argument.
                if (source.getVersion() >= 6) {
                    delegate.resetValue(source.target, i);
                    return;
                } else {
                    // Below version 6, the stored float is passed to adjustValue instead.
                    delegate.adjustValue(source.target, i, f);
                    return;
                }
        }
    }
}
