/*
 * Names the JSON key a model field is read from and written to when it differs from the field name.
 */
package unnamed

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonKey(val value: String)
