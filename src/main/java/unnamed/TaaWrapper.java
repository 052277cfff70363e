/*
 * UI event built from a user session, adding nothing to UiEvent.
 */
package unnamed;

public final class TaaWrapper extends UiEvent {

    public TaaWrapper(UserSession userSession) {
        super(userSession);
    }

}
