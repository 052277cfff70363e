/*
 * A value handed on as it came, unparsed; SectionFilterConsumer's kind 0 stores it as its result.
 */
package unnamed;

public final class RawValue {
    public final Object value;

    public RawValue(Object value) {
        this.value = value;
    }
}
