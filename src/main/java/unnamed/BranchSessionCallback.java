package unnamed;

import flipboard.activities.FirstLaunchCoverActivity;

import kotlin.Unit;

/** Receives the result of a Branch launch session; kind names the launching screen. */
public final class BranchSessionCallback implements ActionHandler3 {
    public final Object target;
    public final byte kind;

    public BranchSessionCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object deepLink) {
        switch (kind) {
            case 14:
                // The session wrapper has already stored and logged the link; the cover only
                // notes it and stays in the first-launch flow.
                if (deepLink != null) {
                    EventConsumers.log.debug("branch link on cover %s: %s", ((FirstLaunchCoverActivity) target).getScreenName(), deepLink);
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("BranchSessionCallback kind " + kind);
        }
    }
}
