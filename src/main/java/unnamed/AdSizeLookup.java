/*
 * Finds the first AdSizeFormat, in getEntries order, whose AdSize matches both the width and the
 * height exactly, and returns null if none does.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

import java.util.Iterator;

public final class AdSizeLookup {
    public static AdSizeFormat findAdSize(int width, int height) {
        Iterator iterator = AdSizeFormat.getEntries().iterator();
        while (true) {
            Object entry;
            if (iterator.hasNext()) {
                entry = iterator.next();
                AdSize adSize = ((AdSizeFormat) entry).getAdSize();
                // Entries without an AdSize never match.
                if (adSize == null || adSize.getWidth() != width || adSize.getHeight() != height) {
                    continue;
                }
            } else {
                entry = null;
            }
            return (AdSizeFormat) entry;
        }
    }
}
