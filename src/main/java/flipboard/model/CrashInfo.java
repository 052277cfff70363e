/*
 * What the app last did, sent with issue reports: the last screen entered and a trail of recent
 * screens and events (the oldest dropped past MAX_BREADCRUMBS).
 */
package flipboard.model;

import java.util.LinkedList;

public final class CrashInfo {
    static final int MAX_BREADCRUMBS = 50;

    public String lastEnteredScreen;
    public final Breadcrumbs breadcrumbs = new Breadcrumbs();

    public static final class Breadcrumbs extends LinkedList<String> {
        @Override
        public synchronized boolean add(String crumb) {
            super.add(crumb);
            while (size() > MAX_BREADCRUMBS) {
                removeFirst();
            }
            return true;
        }
    }
}
