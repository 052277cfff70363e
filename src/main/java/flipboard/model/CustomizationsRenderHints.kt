/*
 * Carries optional render hints for a customized item: size, style, overlays, gallery fields and
 * click-out buttons. Flags left out take defaults: autoplayWithoutSound is true, and numbered and
 * prefersNeutralBackgroundColor are false. multipageSpan and galleryLayoutBoxIndex have no default
 * and must always be passed. overlays and galleryLayout are var, so either list can be replaced
 * after construction.
 */
package flipboard.model

import unnamed.BaseModel
import com.google.gson.annotations.SerializedName

class CustomizationsRenderHints(
    val size: CustomizationsRenderHints.Size?,
    val numbered: Boolean = false,
    val style: String?,
    val autoplayWithoutSound: Boolean = true,
    val multipageSpan: Int,
    var overlays: MutableList<OverlayCustomizations>?,
    val galleryLayoutBoxIndex: Int,
    val galleryTitle: String?,
    val galleryId: String?,
    var galleryLayout: MutableList<GalleryCustomizations>?,
    val galleryDescription: String?,
    val galleryClickOutButtonText: String?,
    val galleryClickOutButtonURL: String?,
    val clickOutButtonText: String?,
    val clickOutButtonURL: String?,
    val prefersNeutralBackgroundColor: Boolean = false)
    : BaseModel() {

    /**
     * JsonName tags each constant with its lowercase name.
     */
    enum class Size {
      @SerializedName("small")
      Small,
      @SerializedName("medium")
      Medium,
      @SerializedName("large")
      Large;
   }

   companion object {
    const val STYLE_INTRO: String = "intro"
   }

}
