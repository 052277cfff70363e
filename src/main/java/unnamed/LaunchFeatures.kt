package unnamed

/** The prompts a home-screen launch may show, one at a time (KindedTaskRunnable kind 17). */
object LaunchFeatures
