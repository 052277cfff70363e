/*
 * Value object pairing a purpose id and a restriction type with a set of vendor ids.
 */
package unnamed;

import java.util.Objects;
import java.util.StringJoiner;

public class PublisherRestriction {
    public final int purposeId;
    public final RestrictionType restrictionType;
    public final BitSetIterable vendorIds;

    public PublisherRestriction(int purposeId, RestrictionType restrictionType, BitSetIterable vendorIds) {
        this.purposeId = purposeId;
        // A null restriction type fails here with NullPointerException.
        Objects.requireNonNull(restrictionType);
        this.restrictionType = restrictionType;
        this.vendorIds = vendorIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison means a subclass instance is never equal to a base instance.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PublisherRestriction publisherRestriction = (PublisherRestriction) obj;
        return this.purposeId == publisherRestriction.purposeId && this.restrictionType == publisherRestriction.restrictionType && this.vendorIds.equals(publisherRestriction.vendorIds);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal restrictions get equal
        // hashes.
        return Objects.hash(Integer.valueOf(this.purposeId), this.restrictionType, this.vendorIds);
    }

    @Override
    public final String toString() {
        StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
        // Vendor ids are listed in iteration order; ids 1 and 4 appear as "[1, 4]".
        VendorIterator it = new VendorIterator(this.vendorIds);
        while (it.hasNext()) {
            stringJoiner.add(it.next().toString());
        }
        return "PublisherRestriction{purposeId=" + this.purposeId + ", restrictionType=" + this.restrictionType + ", vendorIds=" + stringJoiner.toString() + "}";
    }
}
