/*
 * Immutable value that pairs a qualifier object with a flag marking it as warning-only. It has
 * value equality, hashing and a copy helper whose bitmask chooses which fields are kept from the
 * source.
 */
package unnamed;

public final class WithMigrationStatus {

    public final Object qualifier;
    public final boolean isForWarningOnly;

    public WithMigrationStatus(Object qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    /**
     * Bit 1 of i keeps the source's qualifier instead of nullabilityQualifier, and bit 2 keeps the
     * source's flag instead of forWarningOnly. For example, i = 2 yields the new qualifier with
     * the old flag. The getClass call throws when the source is null.
     */
    public static WithMigrationStatus copy(WithMigrationStatus withMigrationStatus, NullabilityQualifier nullabilityQualifier, boolean forWarningOnly, int i) {
        Object obj = (i & 1) != 0 ? withMigrationStatus.qualifier : nullabilityQualifier;
        if ((i & 2) != 0) {
            forWarningOnly = withMigrationStatus.isForWarningOnly;
        }
        withMigrationStatus.getClass();
        return new WithMigrationStatus(obj, forWarningOnly);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithMigrationStatus)) {
            return false;
        }
        WithMigrationStatus withMigrationStatus = (WithMigrationStatus) obj;
        if (!GsonHelper.equalsNullable(this.qualifier, withMigrationStatus.qualifier)) {
            return false;
        }
        return this.isForWarningOnly == withMigrationStatus.isForWarningOnly;
    }

    public final int hashCode() {
        Object obj = this.qualifier;
        // Uses the usual 31 multiplier over the two fields that equals compares; a null qualifier
        // contributes 0.
        return Boolean.hashCode(this.isForWarningOnly) + ((obj == null ? 0 : obj.hashCode()) * 31);
    }

    public final String toString() {
        return "WithMigrationStatus(qualifier=" + this.qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ")";
    }
}
