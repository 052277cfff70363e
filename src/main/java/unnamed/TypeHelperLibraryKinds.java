/*
 * Library code that the original build merged into TypeHelper: its instance roles (the shared
 * constants, no-op failure/result callbacks, datatransport's component registrar and media3's
 * extractor factories). Nothing in the app builds a TypeHelper or uses these constants; its static
 * helpers stay in TypeHelper. Moved here verbatim; left out of the build because it needs the
 * libraries' internals.
 */
package unnamed;

import android.media.AudioProfile;
import android.view.WindowInsets;
import android.view.WindowManager;
import com.google.firebase.datatransport.TransportRegistrar;
import java.util.NoSuchElementException;
import org.json.JSONObject;

final class TypeHelperLibraryKinds {
   // TypeHelper.java, first-commit line 22
    public static final TypeHelper variantSeven = new TypeHelper((byte) 7);

   // TypeHelper.java, first-commit line 23
    public static final TypeHelper variantEight = new TypeHelper((byte) 8);

   // TypeHelper.java, first-commit line 24
    public static final TypeHelper variantNine = new TypeHelper((byte) 9);

   // TypeHelper.java, first-commit line 25
    public static final TypeHelper variantTen = new TypeHelper((byte) 10);

   // TypeHelper.java, first-commit line 26
    public static final TypeHelper variantEleven = new TypeHelper((byte) 11);

   // TypeHelper.java, first-commit line 77
    /**
     * Both callbacks ignore whatever they are given.
     */
    @Override
    public void onFailure(Exception exception) {
    }

   // TypeHelper.java, first-commit line 84
    @Override
    public void onResult(JSONObject jSONObject, RequestInfo requestInfo) {
    }

   // TypeHelper.java, first-commit line 88
    @Override
    public Object create(ValueHolder2 AccountLoginView) {
        // Types 13 and 14 pick c and b on TransportRegistrar. Any other type, including the shared
        // constants 7 to 11, uses a.
        switch (type) {
            case 13:
                return TransportRegistrar.c(AccountLoginView);
            case 14:
                return TransportRegistrar.b(AccountLoginView);
            default:
                return TransportRegistrar.a(AccountLoginView);
        }
    }

   // TypeHelper.java, first-commit line 118
    /**
     * A new one-element array is built on every call.
     */
    @Override
    public StreamExtractor[] createExtractors() {
        switch (type) {
            case 16: {
                // Type 16 builds a transport stream extractor from a clock starting at offset 0,
                // options made of 0 and an empty list, and the default reader factory. The two
                // leading 1 values are passed as they are.
                PtsClock clock = new PtsClock(0L);
                FormatList formats = FormatDefaults.DEFAULT;
                FixedList empty = FixedList.EMPTY;
                UriOptions options = new UriOptions(0, empty);
                ReaderFactory readerFactory = ReaderFactories.DEFAULT;
                return new StreamExtractor[]{new TransportStreamExtractor(1, 1, readerFactory, clock, options)};
            }
            // Every other type gets a single SimpleStreamExtractor.
            default:
                return new StreamExtractor[]{new SimpleStreamExtractor()};
        }
    }
}
