/*
 * Holds the suspended locals of SuspendTasks.run across a resumption. invokeSuspend stores the
 * result, sets the top bit of labelBits and calls run again with every other argument null. run
 * must therefore take its state from these fields.
 */
package unnamed;

public final class SuspendState2 extends Continuation3 {
    public AssetCacheManager session;
    public ContentCache cache;
    public RefreshCallback channel;
    public boolean started;
    public float progress;
    public Object result;
    public int labelBits;
    public Object firstArg;
    public Object secondArg;
    public ComposableBlock provider;
    public Object thirdArg;
    public Object fourthArg;
    public Object fifthArg;
    public Object sixthArg;
    public Object seventhArg;
    public Object eighthArg;

    public SuspendState2(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return SuspendTasks.run(null, null, null, null, null, null, null, this);
    }
}
