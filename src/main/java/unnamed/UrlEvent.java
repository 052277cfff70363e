/*
 * A link the reader asked to open (PolymorphicHandler kind 20 opens it in a Custom Tab).
 */
package unnamed;

public final class UrlEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
