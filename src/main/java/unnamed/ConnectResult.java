/*
 * Outcome of a connection attempt: the plan that was tried, an optional plan to try next, and an
 * optional failure. equals, hashCode and toString all cover these three fields.
 */
package unnamed;

public final class ConnectResult {
    public final RoutePlan plan;
    public final RoutePlan nextPlan;
    public final Throwable throwable;

    public ConnectResult(RoutePlan routePlan, ConnectPlan connectPlan, Throwable th) {
        this.plan = routePlan;
        this.nextPlan = connectPlan;
        this.throwable = th;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectResult)) {
            return false;
        }
        ConnectResult connectResult = (ConnectResult) obj;
        // Each field is compared through GsonHelper.equalsNullable, which receives nextPlan and
        // throwable even when they are null.
        return GsonHelper.equalsNullable(this.plan, connectResult.plan) && GsonHelper.equalsNullable(this.nextPlan, connectResult.nextPlan) && GsonHelper.equalsNullable(this.throwable, connectResult.throwable);
    }

    public final int hashCode() {
        // plan is dereferenced directly, so it must never be null. nextPlan and throwable hash as
        // 0 when they are null.
        int hashCode = this.plan.hashCode() * 31;
        RoutePlan routePlan = this.nextPlan;
        int hashCode2 = (hashCode + (routePlan == null ? 0 : routePlan.hashCode())) * 31;
        Throwable th = this.throwable;
        return hashCode2 + (th != null ? th.hashCode() : 0);
    }

    public final String toString() {
        return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ')';
    }

    public ConnectResult(RoutePlan routePlan, Throwable th, int i) {
        // Convenience form with no next plan. Bit 4 of the mask drops the throwable, so mask 4
        // yields a result that holds only the plan.
        this(routePlan, (ConnectPlan) null, (i & 4) != 0 ? null : th);
    }
}
