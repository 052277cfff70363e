/*
 * The JSON key a model field is read from and written to, where it differs from the field name:
 * Gson's SerializedName.
 */
package unnamed

typealias JsonKey = com.google.gson.annotations.SerializedName
