package unnamed;

/** Small shared helpers of generated equals/hashCode code. */
public final class ColorSpaceHelper {
    private ColorSpaceHelper() {
    }

    /** Adds a boolean field to a running hash, then multiplies by the factor for the next field. */
    public static int combineHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Same step as combineHash. */
    public static int mix(int hash, int factor, boolean value) {
        return combineHash(hash, factor, value);
    }

    /** Ends a toString: appends the last field and the closing text. */
    public static String appendWithSuffix(int value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }
}
