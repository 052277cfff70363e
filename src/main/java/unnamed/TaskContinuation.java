package unnamed;

/** Marks a holder role that chains work after a task (see ComposeBridgeHolder). */
public interface TaskContinuation {
}
