package unnamed

/** Outcome of a sign-in screen: whether it succeeded, and the data it returned. */
class SignInResult(@JvmField val success: Boolean, @JvmField val payload: Any?)
