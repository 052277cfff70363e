/*
 * Enum of two HTTP header names. getKey and toString both return the header string, so a constant
 * prints as its header name.
 */
package unnamed;

public enum BranchHeader {
    RequestId("X-Branch-Request-Id"),
    SendCloseRequest("X-Branch-Send-Close-Request");


    public final String headerName;

    BranchHeader(String name) {
        this.headerName = name;
    }

    public String getKey() {
        return headerName;
    }

    @Override
    public String toString() {
        return headerName;
    }
}
