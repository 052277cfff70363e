/* MRAID placement types; value is the name mraid.setPlacementType takes. */
package unnamed;

public enum MraidPlacementType {
    INLINE("inline"),
    INTERSTITIAL("interstitial");

    public final String value;

    MraidPlacementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
