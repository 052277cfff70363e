/*
 * One overlay placed on a page of a customized multipage item: an image or a text with its font,
 * alignment, insets and click-out address.
 */
package flipboard.model

import unnamed.BaseModel

class OverlayCustomizations(
    val targetMultipageIndex: Int = 0,
    val image: Image? = null,
    val text: String? = null,
    val fontWeight: String? = null,
    val fontType: String? = null,
    val fontSize: Float = 0f,
    val lineHeightMultiple: Float = 1f,
    val clickOutURL: String? = null,
    val verticalAlignment: String? = null,
    val horizontalAlignment: String? = null,
    val leftInset: Float = 0f,
    val rightInset: Float = 0f,
    val topInset: Float = 0f,
    val bottomInset: Float = 0f,
    val imageMaxWidth: Float = 0f,
    val imageMaxHeight: Float = 0f) : BaseModel()
