package unnamed;

import io.reactivex.rxjava3.functions.Predicate;

/** Decides which stream errors end a referral stream quietly. */
public final class ReferralFilter implements Predicate<Throwable> {
    /** Every error completes the stream instead of reaching the error handler. */
    public static final ReferralFilter DEFAULT = new ReferralFilter();

    @Override
    public boolean test(Throwable error) {
        return true;
    }
}
