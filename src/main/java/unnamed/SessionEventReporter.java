/*
 * Sends each session event through a transport from the provider, named
 * FIREBASE_APPQUALITY_SESSION and encoded as "json". EventTransformer converts the event, and a
 * ScheduleCallback receives the result.
 */
package unnamed;

public final class SessionEventReporter {
    public final ProviderResult transportProvider;

    public SessionEventReporter(ProviderResult transportProvider) {
        // A null provider fails at construction with NullPointerException.
        if (transportProvider == null) throw null;
        this.transportProvider = transportProvider;
    }

    public final void report(pu8 event) {
        ez9 factory = (ez9) this.transportProvider.get();
        TransportName name = new TransportName("json");
        EventTransformer transformer = new EventTransformer(this);
        ((fz9) factory).a("FIREBASE_APPQUALITY_SESSION", name, transformer)
                .x(new TransportEvent(event, op7.DEFAULT, null), new ScheduleCallback((byte) 12));
    }
}
