/*
 * Callback run after a board was deleted on the server (kind 8, SectionActionHandler): takes the
 * activity and the deleted section and drops the section from the user's sections if still there.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventDispatcher implements Function2<Object, Object, Object> {
    public final byte kind;

    public EventDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object activity, Object section) {
        UserSession user = AppSessionManager.instance.currentUser();
        Section deleted = (Section) section;
        // An unfollowed board has left the sections already.
        if (user.findSectionByRemoteId(deleted.toc.getRemoteid()) != null) {
            user.removeSection(deleted, true, true, "board", null);
        }
        return Unit.INSTANCE;
    }
}
