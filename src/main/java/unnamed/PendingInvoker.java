/*
 * Deferred action that, when invoked, loads the next page of a contributors sheet's list under a
 * fixed key. Kind 0 loads editors from editorsPageKey, and any other kind members from
 * membersPageKey. A null value skips the call, a non-String value fails the cast, and the result
 * is always kotlin.Unit.INSTANCE.
 */
package unnamed;

public final class PendingInvoker implements Action {

    public final ContributorsHolder holder;

    public final String key;

    public final byte kind;

    public PendingInvoker(ContributorsHolder holder, String key, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String firstValue = (String) this.holder.editorsPageKey;
                if (firstValue != null) {
                    this.holder.loadEditors(this.key, firstValue);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String secondValue = (String) this.holder.membersPageKey;
                if (secondValue != null) {
                    this.holder.loadMembers(this.key, secondValue);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
