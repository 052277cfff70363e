/* Data processing options handed to the Audience Network SDK: Limited Data Use, or none. */
package unnamed;

public final class ProcessingOptions {
    public static final String[] tagNames = {"LDU"};
    public static final String[] noTags = {};

    private ProcessingOptions() {
    }
}
