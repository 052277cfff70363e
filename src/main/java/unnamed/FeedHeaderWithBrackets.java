package unnamed;

/** The section-cover header of a configured or bundle feed, drawn between brackets unless hideBrackets. */
public final class FeedHeaderWithBrackets extends PackageHeader {
    public final boolean inOnboarding;
    public final boolean hideBrackets;

    public FeedHeaderWithBrackets(FeedHeader header, boolean inOnboarding, boolean hideBrackets) {
        super(ItemViewType.PACKAGE_HEADER, header, !inOnboarding);
        this.inOnboarding = inOnboarding;
        this.hideBrackets = hideBrackets;
    }
}
