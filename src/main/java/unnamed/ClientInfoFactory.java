/*
 * Builds a client-info record from the host app's package data and holds a static serializer that
 * pairs each record class with an encoder. createClientInfo reads the Context in the argument's a
 * field, then looks up package info, version code and name, the id in c.b, and process details. It
 * wraps them in a cl and then a c10. Any failure, including the checked package-lookup exception,
 * is rethrown unchanged without being declared.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class ClientInfoFactory {
    public static final ClientInfoFactory instance = new ClientInfoFactory();
    public static final no3 serializer;

    public static c10 createClientInfo(oh3 sdkFirebaseApp) {
        try {
            sdkFirebaseApp.a();
            Context firebaseApp = sdkFirebaseApp.a;
            String applicationId = firebaseApp.getPackageName();
            PackageInfo packageInfo = firebaseApp.getPackageManager().getPackageInfo(applicationId, 0);
            // From API 28 the long version code is read; older releases only offer the int
            // versionCode field.
            String appVersionCode = Build.VERSION.SDK_INT >= 28 ? String.valueOf(packageInfo.getLongVersionCode())
                    : String.valueOf(packageInfo.versionCode);
            sdkFirebaseApp.a();
            String firebaseInstallationId = sdkFirebaseApp.c.b;
            ru5 logEnvironment = ru5.LOG_ENVIRONMENT_PROD;
            String versionName = packageInfo.versionName;
            // A null versionName falls back to the version code string, so the name passed on is
            // never null.
            String appVersionName = versionName == null ? appVersionCode : versionName;
            sdkFirebaseApp.a();
            jq7 processDetails = n5.g(firebaseApp);
            sdkFirebaseApp.a();
            ArrayList appProcessDetails = n5.c(firebaseApp);
            cl androidAppInfo = new cl(applicationId, appVersionName, appVersionCode, processDetails, appProcessDetails);
            return new c10(firebaseInstallationId, logEnvironment, androidAppInfo);
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Every record class gets its own encoder before the serializer is built from the finished
        // builder.
        y45 builder = new y45();
        builder.a(pu8.class, fc0.a);
        builder.a(wu8.class, gc0.a);
        builder.a(e72.class, dc0.a);
        builder.a(c10.class, cc0.a);
        builder.a(cl.class, bc0.a);
        builder.a(jq7.class, ec0.a);
        builder.d = true;
        serializer = new no3(builder, (byte) 9);
    }
}
