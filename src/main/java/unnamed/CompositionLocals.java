/*
 * Holds composition locals that are created once, when the class is initialised. Five are built
 * from a LocalFactory with different mode bytes, and one is a static local built from a
 * StaticPolicy. throwLocalNotPresent reports a request for a local that has not been provided.
 */
package unnamed;

public abstract class CompositionLocals {
    public static final LocalProvider localA;
    public static final LocalProvider localB;
    public static final StaticLocal localC;
    public static final LocalProvider localD;
    public static final LocalProvider localE;
    public static final LocalProvider localF;

    static {
        LocalFactory localFactory = new LocalFactory((byte) 6);
        localA = new LocalProvider(localFactory, (byte) 0);
        LocalFactory localFactory2 = new LocalFactory((byte) 7);
        localB = new LocalProvider(localFactory2, (byte) 1);
        StaticPolicy staticPolicy = new StaticPolicy((byte) 12);
        localC = new StaticLocal(staticPolicy);
        LocalFactory localFactory3 = new LocalFactory((byte) 8);
        localD = new LocalProvider(localFactory3, (byte) 1);
        LocalFactory localFactory4 = new LocalFactory((byte) 9);
        localE = new LocalProvider(localFactory4, (byte) 1);
        LocalFactory localFactory5 = new LocalFactory((byte) 10);
        localF = new LocalProvider(localFactory5, (byte) 1);
    }

    /**
     * Never returns normally: it always throws IllegalStateException, with a message such as
     * "CompositionLocal Foo not present" for the name Foo.
     */
    public static final void throwLocalNotPresent(String str) {
        throw new IllegalStateException(("CompositionLocal " + str + " not present").toString());
    }
}
