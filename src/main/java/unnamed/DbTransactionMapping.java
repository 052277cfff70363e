/*
 * Builds a table that maps each TransactionType ordinal to a fixed case number from 1 to 5 for
 * switch statements; any constant not listed keeps 0.
 */
package unnamed;

// Switch case indices for each transaction type.
public abstract class DbTransactionMapping {
    public static final int[] $SwitchMap$unnamed$TransactionType;

    static {
        int[] mapping = new int[TransactionType.values().length];
        // Each assignment has its own catch, so a constant missing at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[TransactionType.END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionType.ROLLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionType.BEGIN_EXCLUSIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionType.BEGIN_IMMEDIATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[TransactionType.BEGIN_DEFERRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TransactionType = mapping;
    }
}
