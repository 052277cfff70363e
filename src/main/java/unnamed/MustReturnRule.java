/*
 * Rule that passes when nx4.f accepts the descriptor's field x together with what predicate
 * computes from ok2.e of the descriptor. The message text comes from yn4.L.
 */
package unnamed;

public abstract class MustReturnRule implements y31 {
    public final s14 predicate;
    public final String description;

    @Override
    public final boolean b(u25 functionDescriptor) {
        return nx4.f(functionDescriptor.x, this.predicate.a(ok2.e(functionDescriptor)));
    }

    @Override
    public final String a(u25 functionDescriptor) {
        return yn4.L(this, functionDescriptor);
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    public MustReturnRule(String unit, s14 predicate) {
        this.predicate = predicate;
        // Example: a unit of "Unit" gives the description "must return Unit".
        this.description = "must return ".concat(unit);
    }
}
