/*
 * Library code that the original build merged into AlignmentModifier (compose-ui's view-holder
 * layout, androidx.core's font-family XML parser). Left out of the build because it needs the
 * libraries' internals; nothing in the app calls these functions.
 */
package unnamed

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import unnamed.AlignmentModifier.Companion.loadDecodedStringArrays
import unnamed.AlignmentModifier.Companion.skipElement

object AlignmentModifierLibraryKinds {
    /**
     * Maps the node's origin to root coordinates and splits the packed offset into x from the
     * high bits and y from the low bits. It rounds both and lays the view out there at its
     * measured size, so the view has to be measured before this call.
     */
    @JvmStatic
    fun layoutAtOffset(view: HostedView, node: LayoutNode) {
        val position = (node.nodeChain.innerCoordinator as NodeCoordinator).localToRoot(0L)
        val left = Math.round(Float.fromBits((position shr 32).toInt()))
        val top = Math.round(Float.fromBits((position and 0xFFFFFFFFL).toInt()))
        view.layout(left, top, view.measuredWidth + left, view.measuredHeight + top)
    }

    /**
     * Reads a font-family resource. If the root has a provider authority and package, it
     * builds a provider family, from fallback children when there are any and from the query
     * attributes otherwise. Without both, it collects font children into a file family.
     * Attribute arrays are always recycled before child elements are parsed.
     */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyEntry? {
        var next: Int
        do {
            // Event 2 is START_TAG and 1 is END_DOCUMENT; reaching the end before any start
            // tag throws.
            next = parser.next()
        } while (next != 2 && next != 1)
        if (next != 2) {
            throw XmlPullParserException("No start tag found")
        }
        // require throws unless the first start tag is named font-family.
        parser.require(2, null, "font-family")
        if (parser.name == "font-family") {
            // Attributes are read by index from the FAMILY styleable, then the array is
            // recycled before any child parsing.
            val familyArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FAMILY)
            val authority = familyArray.getString(0)
            val providerPackage = familyArray.getString(5)
            val query = familyArray.getString(6)
            val secondaryQuery = familyArray.getString(2)
            val certificatesId = familyArray.getResourceId(1, 0)
            // When unset, fetchStrategy defaults to 1 and fetchTimeout to 500.
            val fetchStrategy = familyArray.getInteger(3, 1)
            val fetchTimeout = familyArray.getInteger(4, 500)
            val systemFontFamily = familyArray.getString(7)
            familyArray.recycle()
            // Both authority and package must be present for the provider path; otherwise the
            // element is read as a list of font files.
            if (authority != null && providerPackage != null) {
                val certificates = loadDecodedStringArrays(resources, certificatesId)
                val requests = ArrayList<FontRequestSpec>()
                // Loops over direct children until the family's end tag (event 3). Non-start
                // events such as text are ignored, and children other than fallback are
                // skipped with everything inside them.
                while (parser.next() != 3) {
                    if (parser.eventType != 2) {
                        continue
                    }
                    if (parser.name == "fallback") {
                        val fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FALLBACK)
                        val request: FontRequestSpec
                        try {
                            val fallbackQuery = fallbackArray.getString(0)
                            val fallbackFamilyName = fallbackArray.getString(1)
                            val fallbackVariationSettings = fallbackArray.getString(2)
                            // A fallback without a query throws, and the finally still
                            // recycles its attribute array.
                            if (fallbackQuery == null) {
                                throw XmlPullParserException("query attribute must be set in fallback element")
                            }
                            // Any nested content of a fallback is skipped, so the parser ends
                            // on the fallback's end tag before the next child is read.
                            while (parser.next() != 3) {
                                skipElement(parser)
                            }
                            request = FontRequestSpec(
                                authority, providerPackage, fallbackQuery, certificates,
                                fallbackFamilyName, fallbackVariationSettings
                            )
                        } finally {
                            fallbackArray.recycle()
                        }
                        requests.add(request)
                    } else {
                        skipElement(parser)
                    }
                }
                // Fallback children take precedence: when any exist, the family's own query
                // attributes are ignored.
                if (requests.isNotEmpty()) {
                    return ProviderFontFamily(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                }
                // Without fallbacks, the query gives one request and the secondary query a
                // second; every request shares the same certificates.
                if (query != null) {
                    requests.add(FontRequestSpec(authority, providerPackage, query, certificates, null, null))
                    if (secondaryQuery != null) {
                        requests.add(FontRequestSpec(authority, providerPackage, secondaryQuery, certificates, null, null))
                    }
                    return ProviderFontFamily(requests, fetchStrategy, fetchTimeout, systemFontFamily)
                }
                // Having neither fallbacks nor a query is reported through
                // Checks.illegalArgument; null is returned only if that call comes back.
                Checks.illegalArgument("The provider font XML requires query attribute or fallback children.")
                return null
            }
            val fonts = ArrayList<FontFileEntry>()
            while (parser.next() != 3) {
                if (parser.eventType != 2) {
                    continue
                }
                if (parser.name == "font") {
                    val fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT)
                    // Each attribute has two indices, and the higher one is used when present.
                    // Defaults are weight 400, not italic and ttc index 0.
                    val weightAttr = if (fontArray.hasValue(8)) 8 else 1
                    val weight = fontArray.getInt(weightAttr, 400)
                    // italic is true only when the attribute value equals exactly 1.
                    val italic = 1 == fontArray.getInt(if (fontArray.hasValue(6)) 6 else 2, 0)
                    val ttcIndexAttr = if (fontArray.hasValue(9)) 9 else 3
                    val variationSettings = fontArray.getString(if (fontArray.hasValue(7)) 7 else 4)
                    val ttcIndex = fontArray.getInt(ttcIndexAttr, 0)
                    val fontAttr = if (fontArray.hasValue(5)) 5 else 0
                    val fontResourceId = fontArray.getResourceId(fontAttr, 0)
                    // The same attribute index supplies both a resource id and a string file
                    // name.
                    val fileName = fontArray.getString(fontAttr)
                    fontArray.recycle()
                    while (parser.next() != 3) {
                        skipElement(parser)
                    }
                    fonts.add(FontFileEntry(weight, ttcIndex, fontResourceId, fileName, variationSettings, italic))
                    continue
                }
                skipElement(parser)
            }
            // A family with no font children yields null rather than an empty family.
            if (fonts.isEmpty()) {
                return null
            }
            return FontFileFamily(fonts.toTypedArray())
        }
        skipElement(parser)
        return null
    }
}
