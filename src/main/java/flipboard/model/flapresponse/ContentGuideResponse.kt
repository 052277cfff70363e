/*
 * The server's content guide of a section: titled groups of sections (v1/getContentGuide).
 */
package flipboard.model.flapresponse

import flipboard.model.Image

class ContentGuideResponse(val groups: List<ContentGuideGroup> = emptyList()) : FlipboardBaseResponse()

class ContentGuideGroup(val title: String? = null, val sections: List<ContentGuideItem> = emptyList())

class ContentGuideItem(
    val title: String? = null,
    val description: String? = null,
    val service: String? = null,
    val image: Image? = null,
    val feedType: String? = null,
    val remoteid: String? = null
)
