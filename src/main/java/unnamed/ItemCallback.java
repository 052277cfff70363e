/*
 * Forwards a stored Target to a ConfigWriter, through attach, or to a cache read result, through
 * bind.
 */
package unnamed;

public final class ItemCallback implements ValueConsumer, ResultListener {
    public final byte switching_field;
    public final Target target;

    @Override
    public void consume(Object object) {
        Target target = this.target;
        ConfigWriter writer = (ConfigWriter) object;
        // Both branches call attach the same way, so switching_field doesn't change what happens
        // here.
        switch (this.switching_field) {
            case 0:
                writer.attach(target);
                break;
            default:
                writer.attach(target);
                break;
        }
    }

    /**
     * Casts the cache read result to Bindable and binds it to the stored target.
     */
    @Override
    public void accept(Object cacheReadResult) {
        Target target = this.target;
        ((Bindable) cacheReadResult).bind(target);
    }

    public ItemCallback(Target target, byte b) {
        this.switching_field = b;
        this.target = target;
    }
    
}
