package unnamed;

/** The reasons a reader can give when reporting an ad (ReportClickHandler). */
public enum ReportReason {
    inappropriate,
    fake,
    deceptive,
    broken,
    irrelevant
}
