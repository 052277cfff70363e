package unnamed;

public final class ContentRequest {
    public final String key;
    public final CarouselLifecycle source;
    public final AudioRoutingMonitor sink;

    public ContentRequest(String key, CarouselLifecycle source, AudioRoutingMonitor sink) {
        source.getClass();
        this.key = key;
        this.source = source;
        this.sink = sink;
    }
}
