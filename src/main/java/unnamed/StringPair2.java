/*
 * Immutable pair of two strings held in Object-typed fields.
 */
package unnamed;

public final class StringPair2 {

    public final Object first;

    public final Object second;

    public StringPair2(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
