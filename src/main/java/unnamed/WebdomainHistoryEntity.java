/*
 * Value object pairing a web domain source with an optional hit count. Equality, hash and text are
 * built from both fields. The domain must be non-null, and a null domain throws at construction.
 */
package unnamed;

public final class WebdomainHistoryEntity {
    public static final WebdomainHistoryEntityCompanion Companion = new WebdomainHistoryEntityCompanion();
    public final String domainSource;
    public final Long hitCount;

    public WebdomainHistoryEntity(String domainSource, Long hitCount) {
        domainSource.getClass();
        this.domainSource = domainSource;
        this.hitCount = hitCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WebdomainHistoryEntity)) return false;
        WebdomainHistoryEntity that = (WebdomainHistoryEntity) other;
        if (!java.util.Objects.equals(this.domainSource, that.domainSource)) return false;
        if (!java.util.Objects.equals(this.hitCount, that.hitCount)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the domain's hash times 31 plus the count's hash, or plus 0 when the count
        // is null; a null count therefore gives just 31 times the domain's hash.
        int hashCode = (this.domainSource.hashCode()) * 31;
        Long l = this.hitCount;
        int result;
        if (l == null) result = 0; else result = l.hashCode();
        return hashCode + result;
    }

    @Override
    public final String toString() {
        return "WebdomainHistoryEntity(domainSource=" + this.domainSource + ", hitCount=" + this.hitCount + ")";
    }
}
