/*
 * Makes a setting's preference delegate on first use, by kind: 4 whether the push token was
 * handed to the help desk.
 */
package unnamed

class ProviderFactory(val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = when (kind.toInt()) {
        4 -> PreferenceProperty(AppPreferences.get(), "helpshift_fcm_token_registered", false, BooleanPreferenceReader, BooleanPreferenceWriter)
        else -> throw IllegalStateException("ProviderFactory kind $kind")
    }
}
