package unnamed;

public final class StatusItem extends BaseStatusItem {
    public final String name;
    public final boolean enabled;
    public final String url;
    public final String imageUrl;

    public StatusItem(String statusId, String statusRadioButton, boolean enableCheckbox, String url, String titleFontString, String buttonString, String titleDescString, long maxId) {
        super(maxId, statusId, buttonString, titleDescString);

        this.name = statusRadioButton;
        this.enabled = enableCheckbox;
        this.url = url;
        this.imageUrl = titleFontString;
    }
}
