/*
 * Makes the preference property behind a debug setting, by kind: 5 the S3 URL of the last ad report (DefaultValueProvider2 kind 5).
 */
package unnamed

class DelegateInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> DefaultValueProvider2(5).invoke()
        else -> throw IllegalArgumentException("kind $kind")
    }

    companion object {
        const val S3_REPORT_URL_KEY = "last_ad_report_url"
    }
}
