/*
 * Runs a stored Action when posted to a thread or an executor. The kind byte selects a branch, but
 * every branch, the default included, makes the same single invoke call, so any kind value gives
 * the same result.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final byte kind;
    public final Action action;

    public ActionRunnable(Action method, byte methodType) {
        this.kind = methodType;
        this.action = method;
    }

    @Override
    public final void run() {
        byte method = this.kind;
        Action action = this.action;
        // Kinds zero to six and any other value all reach action.invoke exactly once.
        switch (method) {
            case 0:
                    action.invoke();
                break;
            case 1:
                    action.invoke();
                break;
            case 2:
                    action.invoke();
                break;
            case 3:
                    action.invoke();
                break;
            case 4:
                    action.invoke();
                break;
            case 5:
                    action.invoke();
                break;
            case 6:
                    action.invoke();
                break;
            default:
                    action.invoke();
                break;
        }
    }
}
