/*
 * Module of the service component that owns the HTTP response cache shared by the API clients.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import okhttp3.Cache;

public final class NetworkModule {
    public final Cache cache;

    public NetworkModule(Context context) {
        cache = new Cache(new File(context.getCacheDir(), "http"), 10L * 1024 * 1024);
    }
}
