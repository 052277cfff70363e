package unnamed

/** A row of the web-domain history (table webdomain_history): a visited domain and its visit count. */
typealias WebDomainEntry = WebdomainHistoryEntity

val WebdomainHistoryEntity.domain: String get() = domainSource

val WebdomainHistoryEntity.visits: Long? get() = hitCount
