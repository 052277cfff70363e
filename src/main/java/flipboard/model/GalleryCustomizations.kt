/*
 * Holds a nullable, mutable list of Float values named frame.
 */
package flipboard.model

import unnamed.BaseModel

class GalleryCustomizations(val frame: MutableList<Float>?) : BaseModel()
