/*
 * The bus that ResultEvents go out on (CustomizeBoardMapper publishes the result of a board's
 * single topic group).
 */
package unnamed;

public final class ResultEventHub {
    public static final EventBus adSubject = new EventBus();

    private ResultEventHub() {
    }
}
