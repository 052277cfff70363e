/*
 * One value of a flag field, as stored in a declaration's flags word.
 */
package unnamed;

public final class FlagValue {
    public final FlagFields field;
    public final int value;

    public FlagValue(FlagFields field, int value) {
        this.field = field;
        this.value = value;
    }
}
