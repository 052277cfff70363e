/*
 * Turns a network Image into a ValidImage, or returns null when none of the four sized URLs is
 * non-blank. URL and attribution strings go through ViewUtils2.nullIfBlank. The comma-separated
 * metadata string adds hints: a domcolor entry gives an int array of colors, and a focus entry
 * gives a crop center scaled by the image size. A graphic, tiny or nocrop flag turns cropping off,
 * and the still and nocrop flags are passed on as well. Everything goes to
 * ValidImage.Companion.create.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import com.flipboard.data.models.ValidImage;
import com.flipboard.networking.flap.response.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ImageConverter {
    public static final ValidImage toValidImage(Image image) {
        // Throws NullPointerException right away when image is null.
        image.getClass();

        String smallUrl = image.smallUrl;
        String mediumUrl = image.mediumUrl;
        String largeUrl = image.largeUrl;
        String xlargeUrl = image.xlargeUrl;

        ArrayList<String> nonNullUrls = new ArrayList<>();
        // originalUrl is not among these four. An image that has only an original URL therefore
        // still returns null below.
        kotlin.collections.ArraysKt.filterNotNullTo(new String[]{smallUrl, mediumUrl, largeUrl, xlargeUrl}, nonNullUrls);
        // Without at least one non-blank URL there is no usable image
        boolean hasUrl = false;
        for (String url : nonNullUrls) {
            if (!StringUtils.isBlank(url)) {
                hasUrl = true;
                break;
            }
        }
        if (!hasUrl) {
            return null;
        }
        // Comma-separated hints; the domcolor and focus entries carry ':'-separated values
        // (domcolor:ffffff:000000, focus:120:340 in pixels of the original).
        List<String> metaData;
        String deprecatedDomColor = image.metadata;
        if (deprecatedDomColor != null) {
            // Entries are compared exactly as split, so a space after a comma stops a flag such as
            // "still" from matching. A null metadata string gives an empty list, which leaves
            // every hint at its default.
            metaData = kotlin.text.StringsKt.split(deprecatedDomColor, new char[]{','}, false, 0);
        } else {
            metaData = Collections.emptyList();
        }
        ValidImage.Companion companion = ValidImage.Companion;
        String originalUrl = image.originalUrl;
        String originalUrlNullOrEmptyCheck = originalUrl != null ? (String) ViewUtils2.nullIfBlank(originalUrl) : null;

        String smallUrlNullOrEmptyCheck = smallUrl != null ? (String) ViewUtils2.nullIfBlank(smallUrl) : null;

        String mediumUrlNullOrEmptyCheck = mediumUrl != null ? (String) ViewUtils2.nullIfBlank(mediumUrl) : null;

        String largeUrlNullOrEmptyCheck = largeUrl != null ? (String) ViewUtils2.nullIfBlank(largeUrl) : null;

        String xLargeUrlNullOrEmptyCheck = xlargeUrl != null ? (String) ViewUtils2.nullIfBlank(xlargeUrl) : null;

        String attributionURl = image.attribution;
        String attributionURLNullOrEmptyCheck = attributionURl != null ? (String) ViewUtils2.nullIfBlank(attributionURl) : null;

        boolean saveImage = image.canSave;
        String deprecatedDomColorString = null;
        // Only the first entry that starts with "domcolor" is used. Any later ones are ignored.
        for (String metaEntry : metaData) {
            if (kotlin.text.StringsKt.startsWith(metaEntry, "domcolor", false)) {
                deprecatedDomColorString = metaEntry;
                break;
            }
        }
        int[] deprecatedDomColorVal;
        if (deprecatedDomColorString != null) {
            // drop(1) discards the "domcolor" label. "domcolor:ffffff:000000" becomes two parts,
            // which are parsed as "#ffffff" and "#000000". A malformed part makes Color.parseColor
            // throw IllegalArgumentException out of this method, because no catch covers this
            // step.
            Iterable<String> colorParts = kotlin.collections.CollectionsKt.drop(kotlin.text.StringsKt.split(deprecatedDomColorString, new char[]{':'}, false, 0), 1);
            ArrayList<Integer> colors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(colorParts, 10));
            for (String colorPart : colorParts) {
                colors.add(Color.parseColor("#" + colorPart));
            }
            deprecatedDomColorVal = kotlin.collections.CollectionsKt.toIntArray(colors);
        } else {
            // Without a domcolor entry, an empty array is passed on instead of null.
            deprecatedDomColorVal = new int[0];
        }

        int width = image.width;
        int height = image.height;
        PointF tempPointF = null;
        List<Integer> cropCenterCoordinates = null;

        // A focus value that is not a number ends up as no crop center. The NumberFormatException
        // from parseInt is caught and the list is set to null.
        try {
            String cropCoordinates = null;
            for (String metaEntry : metaData) {
                if (kotlin.text.StringsKt.startsWith(metaEntry, "focus", false)) {
                    cropCoordinates = metaEntry;
                    break;
                }
            }
            if (cropCoordinates != null) {
                // The label is dropped and at most two numbers are kept. "focus:120:340" gives
                // ["120", "340"], and any third part is ignored.
                Iterable<String> coordinateParts = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.drop(kotlin.text.StringsKt.split(cropCoordinates, new char[]{':'}, false, 0), 1), 2);
                cropCenterCoordinates = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(coordinateParts, 10));
                for (String listElement : coordinateParts) {
                    int il = Integer.parseInt(listElement);
                    cropCenterCoordinates.add(il);
                }
            }
        } catch (NumberFormatException ex) {
            cropCenterCoordinates = null;
        }

        // Both coordinates are needed, so "focus:120" gives no crop center. For a 400×680 image,
        // (120, 340) becomes (0.3, 0.5). Because the division is done in float, a width or height
        // of 0 gives Infinity or NaN, not an exception.
        if (cropCenterCoordinates != null && cropCenterCoordinates.size() == 2) {
            int intX = cropCenterCoordinates.get(0);
            int intY = cropCenterCoordinates.get(1);
            float normalizedCenterX = (float) intX / width;
            float normalizedCenterY = (float) intY / height;
            tempPointF = new PointF(normalizedCenterX, normalizedCenterY);
        }
        PointF cropCenter = tempPointF;

        // Finds the first entry that is exactly "graphic", "tiny" or "nocrop". Any one of them is
        // enough to block cropping.
        Iterator cropIterator = metaData.iterator();

        Object cropBlocker;
        while (true) {
            if (cropIterator.hasNext()) {
                Object element = cropIterator.next();
                String noCropTyping = (String) element;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(noCropTyping, "graphic") && !kotlin.jvm.internal.Intrinsics.areEqual(noCropTyping, "tiny") && !kotlin.jvm.internal.Intrinsics.areEqual(noCropTyping, "nocrop")) {
                    continue;
                }

                cropBlocker = element;
                break;
            }

            cropBlocker = null;
            break;
        }

        boolean allowCrop = cropBlocker == null;
        boolean stillImage = metaData.contains("still");
        // "nocrop" both blocks cropping through cropBlocker and sets its own noCrop flag.
        boolean noCrop = metaData.contains("nocrop");

        int intWidth = image.width;
        int intHeight = image.height;
        ValidImage result = companion
                .create(originalUrlNullOrEmptyCheck, smallUrlNullOrEmptyCheck, mediumUrlNullOrEmptyCheck,
                        largeUrlNullOrEmptyCheck, xLargeUrlNullOrEmptyCheck, intWidth, intHeight,
                        attributionURLNullOrEmptyCheck, saveImage, deprecatedDomColorVal,
                        allowCrop, stillImage, cropCenter, noCrop
                );

        return result;
    }
}
