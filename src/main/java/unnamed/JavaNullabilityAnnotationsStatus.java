/*
 * Immutable value pairing a report level that applies before a version, that version, and a report
 * level that applies after it. equals, hashCode and toString all work over these three fields, and
 * DEFAULT is built once in the static block through the short constructor.
 */
package unnamed;

public final class JavaNullabilityAnnotationsStatus {
    public static final JavaNullabilityAnnotationsStatus DEFAULT;

    public final ReportLevel reportLevelBefore;
    public final Version sinceVersion;
    public final ReportLevel reportLevelAfter;

    /**
     * Bit 2 of i decides whether sinceVersion is 1.0.0 or null, and the after level always equals
     * the before level. DEFAULT passes 6, where 6 & 2 is 2, so it gets STRICT, version 1.0.0,
     * STRICT.
     */
    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevelBefore, int i) {
        this(reportLevelBefore, (i & 2) != 0 ? new Version(1, 0, 0) : null, reportLevelBefore);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JavaNullabilityAnnotationsStatus)) {
            return false;
        }
        JavaNullabilityAnnotationsStatus javaNullabilityAnnotationsStatus = (JavaNullabilityAnnotationsStatus) obj;
        if (this.reportLevelBefore != javaNullabilityAnnotationsStatus.reportLevelBefore) {
            return false;
        }
        // sinceVersion may be null, so it goes through a null-tolerant comparison, while the two
        // report levels are compared by identity.
        if (GsonHelper.equalsNullable(this.sinceVersion, javaNullabilityAnnotationsStatus.sinceVersion)) {
            return this.reportLevelAfter == javaNullabilityAnnotationsStatus.reportLevelAfter;
        }
        return false;
    }

    public int hashCode() {
        int result = this.reportLevelBefore.hashCode() * 31;
        Version version = this.sinceVersion;
        // A null version adds 0; otherwise its packedValue is mixed in, so versions with equal
        // packedValue hash alike.
        return this.reportLevelAfter.hashCode() + ((result + (version == null ? 0 : version.packedValue)) * 31);
    }

    public String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + this.reportLevelBefore + ", sinceVersion=" + this.sinceVersion + ", reportLevelAfter=" + this.reportLevelAfter + ")";
    }

    static {
        DEFAULT = new JavaNullabilityAnnotationsStatus(ReportLevel.STRICT, 6);
    }

    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevelBefore, Version sinceVersion, ReportLevel reportLevelAfter) {
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = sinceVersion;
        this.reportLevelAfter = reportLevelAfter;
    }
}
