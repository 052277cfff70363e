/*
 * Singleton SourceListener whose accept always throws Exceptions.unexpected(value); class loading
 * calls JsonName.of with the extension name.
 */
package unnamed;

public final class MessagingClientEventHandler implements SourceListener {

    public static final MessagingClientEventHandler INSTANCE = new MessagingClientEventHandler();

    static {
        JsonName.of("messagingClientEventExtension");
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Exceptions.unexpected(value);
    }
}
