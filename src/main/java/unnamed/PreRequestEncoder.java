/*
 * Single shared encoder that writes the pre-request of a request envelope under the key
 * "prequest".
 */
package unnamed;

import java.io.IOException;

public final class PreRequestEncoder implements SourceListener {

    public static final PreRequestEncoder INSTANCE;
    public static final JsonName PREREQUEST_KEY;

    static {
        INSTANCE = new PreRequestEncoder();
        PREREQUEST_KEY = JsonName.of("prequest");
    }

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The first argument must be a RequestEnvelope and the second a ValueWriter2, or the casts
        // throw ClassCastException.
        final ValueWriter2 writer = (ValueWriter2)o2;
        final PreRequest preRequest = ((RequestEnvelope)o).preRequest;
        writer.writeValue(PREREQUEST_KEY, preRequest);
    }

}
