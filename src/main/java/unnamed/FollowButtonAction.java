/*
 * A callback that applies a follow state to a FollowButton and always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import flipboard.gui.FollowButton;

public final class FollowButtonAction implements ActionHandler3 {
	public final FollowButton button;
	public final boolean follow;

	public FollowButtonAction(FollowButton button,
	                          boolean newState,
	                          byte action) {
		this.action = action;
		this.button = button;
		this.follow = newState;
	}

	@Override
	public final Object invoke(Object state) {
		byte action = this.action;
		Unit unit = Unit.INSTANCE;
		boolean follow = this.follow;
		FollowButton button = this.button;
		FollowState followState = (FollowState) state;
		// With action 0 the decision is left to applyFollowingIfChanged, which receives the
		// incoming FollowState. Any other action calls applyFollowing itself, and only when
		// followState.changed is true.
		switch (action) {
			case 0:
				FollowButton.applyFollowingIfChanged(button, follow, followState);
				return unit;
			default: {
				if (followState.changed) {
					FollowButton.applyFollowing(button, follow);
				}
				return unit;
			}
		}
	}

	// Selects the behaviour: 0 or any other value.
	public final byte action;
}
