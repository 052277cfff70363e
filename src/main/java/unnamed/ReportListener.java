package unnamed;

/** Receives the reason picked in the report-ad dialog. */
public interface ReportListener {
    void onReport(ReportReason reason);
}
