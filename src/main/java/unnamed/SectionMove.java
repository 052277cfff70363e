/*
 * A move of one of the account's sections from one place in its list to another (TaggedActionHandler.tryRun applies it).
 */
package unnamed;

public final class SectionMove {
    public final UserSession session;
    public final int fromIndex;
    public final int toIndex;

    public SectionMove(UserSession session, int fromIndex, int toIndex) {
        this.session = session;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }
}
