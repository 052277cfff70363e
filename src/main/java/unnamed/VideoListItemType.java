package unnamed;

public enum VideoListItemType {
    CURRENT_VIDEO_INFO,
    HEADER,
    VIDEO_ITEM,
    NO_MORE_VIDEOS;

    public static final c13 ENTRIES = new c13(values());

    public static a13 getEntries() {
        return ENTRIES;
    }
}
