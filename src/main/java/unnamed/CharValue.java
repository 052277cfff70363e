/*
 * Wraps one char as a labeled value; getValue boxes it, and equality and hashing both use only the
 * char, so they stay consistent.
 */
package unnamed;

public final class CharValue extends LabeledValue {

  public final char value;

  @Override
  public final Object getValue() {
    return Character.valueOf(value);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof CharValue)) return false;
    CharValue charValue = (CharValue) obj;
    return value == charValue.value;
  }

  @Override
  public final int hashCode() {
    return Character.hashCode(value);
  }

  public CharValue(char value) {
    this.value = value;
  }
}
