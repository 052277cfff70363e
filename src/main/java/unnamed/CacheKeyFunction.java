/*
 * Functions chosen by kind. Kind 23 turns a cache key into a file name: the hex SHA-1 of the key,
 * so any key, a URL included, names one safe file.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.functions.Function1;

public final class CacheKeyFunction implements Function1 {
    public final byte kind;

    public CacheKeyFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(((String) value).getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(JsonEscaper.toHexDigit(b >> 4)).append(JsonEscaper.toHexDigit(b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
