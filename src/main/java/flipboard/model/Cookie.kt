/*
 * Holds one cookie as three non-null strings: name, domain and value.
 */
package flipboard.model

import unnamed.BaseModel

data class Cookie(
    val name: String,
    val domain: String,
    val value: String
) : BaseModel()
