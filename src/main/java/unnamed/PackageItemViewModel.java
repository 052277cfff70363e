package unnamed;

/** The post row (GenericPackageItem) as FeedAdapter builds it. */
public final class PackageItemViewModel extends GenericPackageItem {
    public PackageItemViewModel(ValidItem validItem, ImageSize size, Integer number, boolean inGroup, int screenWidth, int screenHeight) {
        super(validItem, size, number, inGroup, screenWidth, screenHeight);
    }
}
