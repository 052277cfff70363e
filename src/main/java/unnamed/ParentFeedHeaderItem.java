package unnamed;

/** The section-cover header of a feed shown inside a parent section; no follow offer during onboarding. */
public final class ParentFeedHeaderItem extends PackageHeader {
    public final boolean inOnboarding;

    public ParentFeedHeaderItem(FeedHeader header, boolean inOnboarding) {
        super(ItemViewType.PACKAGE_HEADER, header, !inOnboarding);
        this.inOnboarding = inOnboarding;
    }
}
