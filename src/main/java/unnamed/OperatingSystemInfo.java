/*
 * Immutable value describing an operating system: a platform code, version, build version and
 * jailbroken flag. toString, equals and hashCode all cover all four fields.
 */
package unnamed;

public final class OperatingSystemInfo extends SystemInfoBase {
    public final String buildVersion;
    public final boolean jailbroken;
    public final int platform;
    public final String version;

    public OperatingSystemInfo(String version, int platform, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion=" + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SystemInfoBase) {
            OperatingSystemInfo operatingSystemInfo = (OperatingSystemInfo) ((SystemInfoBase) obj);
            // version and buildVersion are compared with equals, so on this side both must be
            // non-null.
            if (this.platform == operatingSystemInfo.platform && this.version.equals(operatingSystemInfo.version) && this.buildVersion.equals(operatingSystemInfo.buildVersion) && this.jailbroken == operatingSystemInfo.jailbroken) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XOR-mixed and multiplied by 1000003. The boolean adds 1231 or 1237, the
        // values Boolean.hashCode uses, so objects that compare equal hash equally.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }
}
