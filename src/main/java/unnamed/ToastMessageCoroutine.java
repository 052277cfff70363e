package unnamed;

import kotlin.Unit;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

/**
 * Coroutine body that shows one fixed toast on activity, chosen by kind. Kind 0 shows
 * please_try_again_later, 1 shows done_button, and any other value shows share_error_generic.
 * invoke builds a fresh instance for the given continuation through create, then runs
 * invokeSuspend on it with Unit.INSTANCE, so each launch gets its own object. The body finishes in a
 * single step and returns Unit.INSTANCE.
 */
public final class ToastMessageCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final byte kind;
    public final FlipboardActivity activity;

    public ToastMessageCoroutine(FlipboardActivity activity, kotlin.coroutines.Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy keeps kind 0 and 1 as they are; any other value becomes 2, which selects the
        // same default toast.
        switch (kind) {
            case 0:
                return new ToastMessageCoroutine(activity, continuation, (byte)0);
            case 1:
                return new ToastMessageCoroutine(activity, continuation, (byte)1);
            default:
                return new ToastMessageCoroutine(activity, continuation, (byte)2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (kind) {
            case 0:
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                return ((ToastMessageCoroutine) create(scope, continuation)).invokeSuspend(
                        Unit.INSTANCE);
            case 1:
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) completion;
                return ((ToastMessageCoroutine) create(scope, continuation2)).invokeSuspend(
                        Unit.INSTANCE);
            default:
                kotlin.coroutines.Continuation continuation3 = (kotlin.coroutines.Continuation) completion;
                return ((ToastMessageCoroutine) create(scope, continuation3)).invokeSuspend(
                        Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        switch (kind) {
            case 0:
                // ResultChecks.throwOnFailure runs on the incoming result before the toast in every branch, so the toast
                // appears only if that call returns normally.
                ResultChecks.throwOnFailure(obj);
                ToastUtils.show(R.string.please_try_again_later, activity);
                return Unit.INSTANCE;
            case 1:
                ResultChecks.throwOnFailure(obj);
                ToastUtils.show(R.string.done_button, activity);
                return Unit.INSTANCE;
            default:
                ResultChecks.throwOnFailure(obj);
                ToastUtils.show(R.string.share_error_generic, activity);
                return Unit.INSTANCE;
        }
    }
}
