/*
 * Calls onStop on its target when kind is 0 and onCancel for any other kind, then returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class StopOrCancelAction implements Action {
	public final StopTarget target;

	public final byte kind;

	@Override
	public final Object invoke() {
		if (kind != 0) {
			target.onCancel();
		} else {
			target.onStop();
		}

		return Unit.INSTANCE;
	}

	public StopOrCancelAction(StopTarget target, byte kind) {
		this.kind = kind;
		this.target = target;
	}
}
