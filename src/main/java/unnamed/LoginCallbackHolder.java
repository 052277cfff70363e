/*
 * Carries the callback of a service login (MultiActionFunction kind 0) to the dialog that asks for it.
 */
package unnamed;

public final class LoginCallbackHolder {
    public ActionHandler3 callback;
}
