package unnamed

/** Steps of signing in through a chosen server instance: pick the instance, then confirm the account. */
enum class SignInStep { INSTANCE_SELECTION, ACCOUNT_CONFIRMATION }
