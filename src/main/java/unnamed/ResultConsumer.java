package unnamed;

/** Observer of a request result for its target; kind names the request. Errors are reported. */
public final class ResultConsumer extends ErrorReportingObserver implements io.reactivex.rxjava3.functions.Consumer<Object> {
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

    /**
     * Kind 4: the answer to an email login (AuthFlow.requestLogin); target is the credentials and
     * extra the listener that AuthFlow.handleLoginResponse tells. Kind 16: the error end of a
     * search, whose failure SearchFailed already showed; it is reported. Kind 25: a joinGroup
     * answer for the CommunityGroupJoinView; extra is the Ref.IntRef its join_group event reads.
     */
    @Override
    public void accept(Object result) {
        switch (kind) {
            case 4:
                AuthFlow.handleLoginResponse((flipboard.model.UserInfo) result, (LoginCredentials) target, (LoginListener) extra);
                return;
            case 16:
                onError((Throwable) result);
                return;
            default: {
                CommunityGroupJoinView joinView = (CommunityGroupJoinView) target;
                boolean success = ((flipboard.model.flapresponse.FlipboardBaseResponse) result).success;
                ((kotlin.jvm.internal.Ref.IntRef) extra).element = success ? 1 : 0;
                if (success) {
                    joinView.group.getMeta().setMember(true);
                    Section.saveSection(joinView.group); // the page's join button reads it again
                    joinView.callback.invoke(); // closes the join sheet
                }
            }
        }
    }
}
