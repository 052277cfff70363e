/*
 * A mutable holder for a request's URI, byte range, method, headers, body, key and flags.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class RequestSpec {
    public long length;
    public long position;
    public Uri uri;
    public Map httpRequestHeaders;
    public byte httpMethod;
    public byte[] httpBody;
    public String key;
    public int flags;
}
