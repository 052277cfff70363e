/*
 * Published when the user's followed sections changed; the profile's follow count is shown again (MultiRoleAdapter kind 24).
 */
package unnamed;

public final class ItemList2 extends UiEvent {
    public ItemList2(UserSession userSession) {
        super(userSession);
    }
}
