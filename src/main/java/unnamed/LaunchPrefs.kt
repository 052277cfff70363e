/*
 * The first-launch onboarding step (OnboardingFlow.start writes it; -1 when none runs), read as a
 * preference delegate; UserSession.setUid tracks a first-launch activation while it is 0.
 */
package unnamed

import kotlin.reflect.KProperty

object LaunchPrefs {
    @JvmField
    val firstLaunch = PreferenceProperty<Int>(AppPreferences.get(), "flipboard.app.PREF_KEY_ONBOARDING_STATE", -1, IntPreferenceReader, IntPreferenceWriter)

    var onboardingState: Int by firstLaunch

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(LaunchPrefs::onboardingState)
}
