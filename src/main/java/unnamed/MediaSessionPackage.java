/*
 * Identifies a remote controller by package name and delegates equality and hashing to a user-info
 * object. Both constructors reject a null or empty package name. The RemoteUserInfo constructor
 * always wraps the platform object. The string-and-two-ints constructor chooses the API 28
 * implementation only on SDK 28 or later.
 */
package unnamed;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.TextUtils;

public final class MediaSessionPackage {

    public final UserInfoBase impl;

    public MediaSessionPackage(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        String str = UserInfoApi28.getPackageName(remoteUserInfo);
        if (str == null) {
            ConfigHelper.throwNullPointer("package shouldn't be null");
            throw null;
        }
        // An empty name fails with an illegal-argument error after the null check has already
        // passed.
        if (TextUtils.isEmpty(str)) {
            ConfigDispatcher.throwIllegalArgument("packageName should be nonempty");
            throw null;
        }
        this.impl = new UserInfoApi28(remoteUserInfo);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaSessionPackage)) {
            return false;
        }
        return this.impl.equals(((MediaSessionPackage) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    public MediaSessionPackage(String str, int i, int i2) {
        if (str == null) {
            ConfigHelper.throwNullPointer("package shouldn't be null");
            throw null;
        }
        if (TextUtils.isEmpty(str)) {
            ConfigDispatcher.throwIllegalArgument("packageName should be nonempty");
            throw null;
        }
        // Below SDK 28, the base implementation stores the name and the two ints itself.
        if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new UserInfoApi28(str, i, i2);
        } else {
            this.impl = new UserInfoBase(str, i, i2);
        }
    }
}
