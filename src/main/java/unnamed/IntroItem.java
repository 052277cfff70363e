package unnamed;

/** A status of style "intro": shown as a section's introduction, without its shared item. */
public final class IntroItem extends StatusItem {
    public IntroItem(ImageSource status) {
        super(ItemViewType.ITEM_STATUS_SECTION, status, null, null, false);
    }
}
