package unnamed

import com.flipboard.data.models.ValidImage
import com.flipboard.data.models.ValidSectionLink

/** An item's author or link as the feed shows it: display title, section link, image and attribution (username). */
class LinkInfo(
    @JvmField val title: String?,
    @JvmField val sectionLink: ValidSectionLink?,
    @JvmField val image: ValidImage?,
    @JvmField val attribution: String?
)
