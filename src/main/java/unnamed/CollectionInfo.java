/*
 * Value type for a row count and a column count, with equals, hashCode and toString built from
 * both fields. No range is checked, so zero or negative counts are stored as given.
 */
package unnamed;

public final class CollectionInfo {
    public final int rowCount;
    public final int columnCount;

    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CollectionInfo)) {
            return false;
        } else {
            CollectionInfo other = (CollectionInfo) o;
            int rowCount = other.rowCount;
            // Rows are compared first; columns are checked only when rows match.
            if (this.rowCount != rowCount) {
                return false;
            } else {
                return this.columnCount == other.columnCount;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × rowCount + columnCount. For example, 2 rows and 3 columns give 62 + 3 =
        // 65.
        int hash = Integer.hashCode(rowCount) * 31;
        return Integer.hashCode(columnCount) + hash;
    }

    @Override
    public final String toString() {
        return StringUtils2.format(
                rowCount,
                columnCount,
                "CollectionInfo(rowCount=",
                ", columnCount=",
                ")"
        );
    }
}
