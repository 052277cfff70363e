/*
 * Makes the preference property behind a debug setting, by kind: 5 the S3 URL of the last ad report.
 */
package unnamed

class DelegateInitializer(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> PreferenceProperty<String?>(AppPreferences.get(), S3_REPORT_URL_KEY, null, StringReader.INSTANCE, EditorPutString.INSTANCE)
        else -> throw IllegalArgumentException("kind $kind")
    }

    companion object {
        const val S3_REPORT_URL_KEY = "pref_key_last_ad_report_s3_url"
    }
}
