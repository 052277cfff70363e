/*
 * Event that asks for the account to be refreshed.
 */
package unnamed;

public class CallbackHolder {
}
