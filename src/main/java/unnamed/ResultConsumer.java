package unnamed;

/** Observer of a request result for its target; kind names the request. Errors are reported. */
public final class ResultConsumer extends Disposable3 implements io.reactivex.rxjava3.functions.Consumer<Object> {
    public final Object target;
    public final byte kind;
    public final Object extra;

    public ResultConsumer(Object target, byte kind) {
        super(kind);
        this.target = target;
        this.kind = kind;
        this.extra = null;
    }

    public ResultConsumer(Object target, Object extra, byte kind) {
        super(kind);
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    /** Kind 25: a joinGroup answer for the CommunityGroupJoinView; extra is the Ref.IntRef its join_group event reads. */
    @Override
    public void accept(Object result) {
        CommunityGroupJoinView joinView = (CommunityGroupJoinView) target;
        boolean success = ((flipboard.model.flapresponse.FlipboardBaseResponse) result).success;
        ((kotlin.jvm.internal.Ref.IntRef) extra).element = success ? 1 : 0;
        if (success) {
            joinView.group.getMeta().setMember(true);
        }
    }
}
