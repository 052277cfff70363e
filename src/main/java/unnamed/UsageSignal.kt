package unnamed

import flipboard.activities.FlipboardActivity

/** Posted on RxBus.appStates when the app comes to or leaves the foreground, with the activity concerned. */
abstract class UsageSignal(@JvmField val activity: FlipboardActivity?)

/** The first activity of the app started. */
class ForegroundSignal(activity: FlipboardActivity?) : UsageSignal(activity)

/** The last started activity of the app stopped. */
class BackgroundSignal(activity: FlipboardActivity?) : UsageSignal(activity)
