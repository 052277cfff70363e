/*
 * Remembers the furthest onboarding step the user reached (3 = account activated), in the app
 * preferences.
 */
package unnamed

object OnboardingTracker {
    fun track(step: Int) {
        val prefs = AppPreferences.get()
        if (step > prefs.getInt("onboarding_step", 0)) {
            prefs.edit().putInt("onboarding_step", step).apply()
        }
    }
}
