/* Reads text assets of Google Ad Manager custom-format ads. */
package unnamed;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class SchemaUtil {
    private SchemaUtil() {
    }

    /** The text asset named assetName as a string, or null when the ad has none. */
    public static String getRString(NativeCustomFormatAd ad, String assetName) {
        CharSequence text = ad.getText(assetName);
        return text != null ? text.toString() : null;
    }
}
