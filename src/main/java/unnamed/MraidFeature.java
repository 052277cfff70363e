package unnamed;

/** MRAID device features an ad may ask about; value is the name the MRAID script uses. */
public enum MraidFeature {
    SMS("sms"),
    TEL("tel"),
    CALENDAR("calendar"),
    STORE_PICTURE("storePicture"),
    INLINE_VIDEO("inlineVideo");

    public final String value;

    MraidFeature(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
