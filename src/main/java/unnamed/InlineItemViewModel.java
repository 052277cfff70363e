package unnamed;

/** A row for a video item: small or medium. */
public final class InlineItemViewModel extends ListItemViewModel {
    public final VideoItem video;

    public InlineItemViewModel(VideoItem video, ImageSize size, boolean inGroup) {
        super(size == ImageSize.Small ? ItemViewType.ITEM_VIDEO_SMALL : ItemViewType.ITEM_VIDEO_MEDIUM, video, inGroup, false);
        this.video = video;
    }
}
