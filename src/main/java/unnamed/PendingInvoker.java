/*
 * Deferred action that, when invoked, passes one of a holder's two values on under a fixed key.
 * Kind 0 uses firstValue with applyFirstValue, and any other kind uses secondValue with
 * applySecondValue. A null value skips the call, a non-String value fails the cast, and the result
 * is always VoidValue.INSTANCE.
 */
package unnamed;

public final class PendingInvoker implements Invocable {

    public final DualValueHolder holder;

    public final String key;

    public final byte kind;

    public PendingInvoker(DualValueHolder holder, String key, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String firstValue = (String) this.holder.firstValue;
                if (firstValue != null) {
                    this.holder.applyFirstValue(this.key, firstValue);
                }
                return VoidValue.INSTANCE;
            }
            default: {
                String secondValue = (String) this.holder.secondValue;
                if (secondValue != null) {
                    this.holder.applySecondValue(this.key, secondValue);
                }
                return VoidValue.INSTANCE;
            }
        }
    }
}
