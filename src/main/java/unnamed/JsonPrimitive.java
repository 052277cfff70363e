/*
 * Wraps one non-null JSON scalar (a Boolean, String or Number) and converts it between forms.
 * isIntegral, toNumber, toBigInteger and asString let equals and hashCode compare numbers by
 * value, not by Java class, so Integer 1 and Long 1 are equal and both hash to 1. String values
 * become lazily parsed numbers only when a number is asked for.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonValue {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * True only for whole-number boxed types; Double, Float, BigDecimal and numeric strings all
     * give false.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if (!(number instanceof BigInteger) && !(number instanceof Long) && !(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * BigInteger values are returned as is and other integral types widen through long. Anything
     * else is rendered as text, checked by checkNumberLength, then parsed, so the String "12"
     * gives 12.
     */
    public final BigInteger toBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(toNumber().longValue());
        }
        String asString = asString();
        FlipboardHelpers.checkNumberLength(asString);
        return new BigInteger(asString);
    }

    /**
     * Numbers pass through and Strings become a LazyParsedNumber. Booleans reach Errors.fail, and
     * the null return follows it.
     */
    public final Number toNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazyParsedNumber((String) serializable);
        }
        Errors.fail("Primitive is neither a number nor a string");
        return null;
    }

    /**
     * Numbers print through toNumber and Booleans print as true or false; other types reach
     * Errors.failWithType.
     */
    public final String asString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return toNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        Errors.failWithType(serializable.getClass(), "Unexpected value type: ");
        return null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Requires the exact JsonPrimitive class. Two integral values compare as BigInteger when
        // either one is a BigInteger (BigInteger 5 equals Integer 5); otherwise they compare as
        // longs.
        if (this != obj) {
            if (obj != null) {
                Class cls = obj.getClass();
                Class cls2 = JsonPrimitive.class;
                if (cls2 == cls) {
                    JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
                    Serializable serializable = jsonPrimitive.value;
                    if (isIntegral(this) && isIntegral(jsonPrimitive)) {
                        if ((this.value instanceof BigInteger) || (serializable instanceof BigInteger)) {
                            return toBigInteger().equals(jsonPrimitive.toBigInteger());
                        }
                        if (toNumber().longValue() == jsonPrimitive.toNumber().longValue()) {
                            return true;
                        }
                    } else {
                        Serializable serializable2 = this.value;
                        if ((serializable2 instanceof Number) && (serializable instanceof Number)) {
                            // Two BigDecimals compare by compareTo, so 1.0 and 1.00 are equal
                            // despite different scales.
                            if ((serializable2 instanceof BigDecimal) && (serializable instanceof BigDecimal)) {
                                BigDecimal bigDecimal = serializable2 instanceof BigDecimal ? (BigDecimal) serializable2 : FlipboardHelpers.parseBigDecimal(asString());
                                BigDecimal bigDecimal2 = serializable instanceof BigDecimal ? (BigDecimal) serializable : FlipboardHelpers.parseBigDecimal(jsonPrimitive.asString());
                                if (bigDecimal.compareTo(bigDecimal2) == 0) {
                                    return true;
                                }
                            } else {
                                // Mixed non-integral numbers compare as doubles, and NaN is
                                // treated as equal to NaN.
                                double doubleValue = serializable2 instanceof Number ? toNumber().doubleValue() : Double.parseDouble(asString());
                                double doubleValue2 = serializable instanceof Number ? jsonPrimitive.toNumber().doubleValue() : Double.parseDouble(jsonPrimitive.asString());
                                if (doubleValue == doubleValue2 || (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2))) {
                                    return true;
                                }
                            }
                        } else {
                            // When either side is not a number, plain equals decides, so the
                            // String "1" never equals Integer 1.
                            return serializable2.equals(serializable);
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long doubleToLongBits;
        if (isIntegral(this)) {
            doubleToLongBits = toNumber().longValue();
        } else {
            Serializable serializable = this.value;
            if (!(serializable instanceof Number)) {
                return serializable.hashCode();
            }
            doubleToLongBits = Double.doubleToLongBits(toNumber().doubleValue());
        }
        // Folds 64 bits into 32 by XORing the halves. For example, Long 2^32 has high half 1 and
        // low half 0 and hashes to 1.
        return (int) ((doubleToLongBits >>> 32) ^ doubleToLongBits);
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }
}
