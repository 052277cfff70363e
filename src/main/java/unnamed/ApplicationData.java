/*
 * Immutable value object holding seven fields about an application's execution, attributes,
 * processes and UI orientation. toBuilder copies every field into a fresh ApplicationDataBuilder.
 * equals, hashCode and toString all cover the same seven fields in the same order. Every field
 * except execution may be null and is handled null-safely.
 */
package unnamed;

import java.util.List;

public final class ApplicationData extends AbstractApplicationData {
    public final Execution execution;
    public final List customAttributes;
    public final List internalKeys;
    public final Boolean background;
    public final ProcessDetails currentProcessDetails;
    public final List appProcessDetails;
    public final int uiOrientation;

    public ApplicationData(Execution execution, List list, List list2, Boolean bool, ProcessDetails processDetails, List list3, int i) {
        this.execution = execution;
        this.customAttributes = list;
        this.internalKeys = list2;
        this.background = bool;
        this.currentProcessDetails = processDetails;
        this.appProcessDetails = list3;
        this.uiOrientation = i;
    }

    @Override
    public final ApplicationDataBuilder toBuilder() {
        ApplicationDataBuilder applicationDataBuilder = new ApplicationDataBuilder();
        applicationDataBuilder.execution = this.execution;
        // The lists are assigned by reference, so the builder shares them with this object.
        applicationDataBuilder.customAttributes = this.customAttributes;
        applicationDataBuilder.internalKeys = this.internalKeys;
        applicationDataBuilder.background = this.background;
        applicationDataBuilder.currentProcessDetails = this.currentProcessDetails;
        applicationDataBuilder.appProcessDetails = this.appProcessDetails;
        applicationDataBuilder.uiOrientation = this.uiOrientation;
        applicationDataBuilder.setFlags = 1;
        return applicationDataBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractApplicationData) {
            ApplicationData other = (ApplicationData) obj;
            // execution is compared with equals directly and must therefore be non-null. For the
            // other fields, two nulls count as equal.
            if (this.execution.equals(other.execution)
                    && (this.customAttributes == null ? other.customAttributes == null : this.customAttributes.equals(other.customAttributes))
                    && (this.internalKeys == null ? other.internalKeys == null : this.internalKeys.equals(other.internalKeys))
                    && (this.background == null ? other.background == null : this.background.equals(other.background))
                    && (this.currentProcessDetails == null ? other.currentProcessDetails == null : this.currentProcessDetails.equals(other.currentProcessDetails))
                    && (this.appProcessDetails == null ? other.appProcessDetails == null : this.appProcessDetails.equals(other.appProcessDetails))) {
                if (this.uiOrientation == other.uiOrientation) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        List list2 = this.customAttributes;
        List list = this.internalKeys;
        // Hashing starts from execution's hash XOR 1000003. For each later field it multiplies by
        // 1000003 and XORs in that field's hash, with null counting as 0. int overflow simply
        // wraps.
        int iHashCode = ((((this.execution.hashCode() ^ 1000003) * 1000003) ^ (list2 == null ? 0 : list2.hashCode())) * 1000003) ^ (list == null ? 0 : list.hashCode());
        Boolean bool = this.background;
        int iHashCode2 = (iHashCode * 1000003) ^ (bool == null ? 0 : bool.hashCode());
        ProcessDetails processDetails = this.currentProcessDetails;
        int iHashCode3 = (iHashCode2 * 1000003) ^ (processDetails == null ? 0 : processDetails.hashCode());
        List list3 = this.appProcessDetails;
        // The multiplication binds before ^, so the last step is uiOrientation XOR ((previous *
        // 1000003 ^ appProcessDetails hash) * 1000003).
        return this.uiOrientation ^ ((iHashCode3 * 1000003) ^ (list3 != null ? list3.hashCode() : 0)) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sbM = new StringBuilder("Application{execution=").append(this.execution).append(", customAttributes=").append(this.customAttributes).append(", internalKeys=");
        sbM.append(this.internalKeys);
        sbM.append(", background=");
        sbM.append(this.background);
        sbM.append(", currentProcessDetails=");
        sbM.append(this.currentProcessDetails);
        sbM.append(", appProcessDetails=");
        sbM.append(this.appProcessDetails);
        sbM.append(", uiOrientation=");
        return Strings.appendWithSuffix(this.uiOrientation, "}", sbM);
    }
}
