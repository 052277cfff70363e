/*
 * Confirm button of the log-out dialog opened from account settings: logs the user out from the
 * host fragment's activity (kind 0, the only kind).
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class HostAction implements DialogInterface.OnClickListener {
    public final Fragment host;
    public final byte kind;

    public HostAction(Fragment host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppSessionManager.instance.logout(host.getActivity());
    }
}
