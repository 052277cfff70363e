/*
 * Library code that the original build merged into DeviceCompatHelper: a datatransport payload encoder, media3's
 * extractor factory and ID3 frame predicate, a protobuf unknown-field error and two empty library callbacks. Left out
 * of the build: it needs those libraries' internals and nothing in the app builds these kinds. The bodies stand here
 * verbatim, as they stood in DeviceCompatHelper; no constructor here sets kind, so it is not final.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class DeviceCompatHelperLibraryKinds implements Transformer, ValueConsumer, ExtractorFactory, CodeMatcher {
    public byte kind;

    public static void throwUnknownField(int index) {
        // Always throws; the message is built by StringUtils2.appendNumber from the index and the
        // given prefix text.
        throw new UnknownFieldError(StringUtils2.appendNumber(index, "An unknown field for index "));
    }

    @Override
    public void onEvent(StateEvent event) {
    }

    @Override
    public boolean isCommonCode(int i, int i2, int i3, int i4, int i5) {
        // True when the middle three codes are 67, 79, 77 and either i5 is 77 or i is 2, or when
        // they are 77, 76, 76 and either i5 is 84 or i is 2; (2, 67, 79, 77, 0) gives true, while
        // (1, 67, 79, 77, 0) gives false.
        if (i2 == 67 && i3 == 79 && i4 == 77) {
            if (i5 == 77 || i == 2) {
                return true;
            }
            return false;
        } else if (i2 != 77 || i3 != 76 || i4 != 76) {
            return false;
        } else {
            if (i5 == 84 || i == 2) {
                return true;
            }
            return false;
        }
    }

    @Override
    public Object apply(Object obj) {
        EncodablePayload payload = (EncodablePayload) obj;
        MessageEncoder encoder = DefaultEncoders.INSTANCE;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // Encodes with the shared DefaultEncoders.INSTANCE; if encodeTo throws IOException,
            // the bytes written before it are still returned.
            encoder.encodeTo(payload, stream);
        } catch (IOException unused) {
        }
        return stream.toByteArray();
    }

    /**
     * Only casts and unboxes the value: null throws NullPointerException and a non-Boolean throws
     * ClassCastException; the result is not used.
     */
    @Override
    public void accept(Object value) {
        ((Boolean) value).booleanValue();
    }

    @Override
    public ContainerExtractor[] createDecorators() {
        // Kind 3 gets a TrackExtractor with the default config and 16; every other kind gets a
        // FallbackExtractor, each call in a new one-element array.
        switch (kind) {
            case 3:
                return new ContainerExtractor[]{new TrackExtractor(ExtractorConfig.DEFAULT, 16)};
            default:
                return new ContainerExtractor[]{new FallbackExtractor()};
        }
    }
}
