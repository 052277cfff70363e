/*
 * Carries favorite sections, optional opt-out sections and an integer version.
 */
package flipboard.io

import flipboard.model.FeedSection
import unnamed.BaseModel

internal class FavoritesWithVersion(val value: List<FeedSection>, val optOut: List<FeedSection>?, val version: Int) : BaseModel()
