package unnamed;

/** Tells the callback that the MRAID ad expanded (kind 0) or closed (kind 1). */
public final class MraidStateHandler implements Action {
    public final Object adView;
    public final ActionHandler3 callback;
    public final byte kind;

    public MraidStateHandler(Object adView, ActionHandler3 callback, byte kind) {
        this.adView = adView;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return callback.invoke(kind == 0);
    }
}
