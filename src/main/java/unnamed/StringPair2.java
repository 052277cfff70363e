/*
 * Immutable pair of two strings held in Object-typed fields.
 */
package unnamed;

public final class StringPair2 {

    public final Object first;

    public final Object second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
