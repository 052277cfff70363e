package unnamed

/** Unmutes the given source domains in the session's user state. */
class AuthorStateChange(val session: UserSession, val domains: List<String>) : StateChange {
    override fun applyChange(): Boolean =
        session.userState?.state?.data?.mutedSourceDomains?.removeAll(domains.toSet()) ?: false
}
