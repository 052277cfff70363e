/*
 * Wraps a single nullable Linear value in a property that shares the type's name.
 */
package flipboard.model

import unnamed.BaseModel

class Creative(val Linear: Linear?) : BaseModel()
