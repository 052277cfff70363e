/*
 * A value that may be absent (null), handed down a stream that can't carry null
 * (AppFunctions.CONTENT_GUIDE_UPDATE takes the loaded content guide this way).
 */
package unnamed;

public final class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }
}
