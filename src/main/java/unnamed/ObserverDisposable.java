/*
 * Sits between an upstream source and a downstream observer, passes events through, then runs a
 * cleanup action once. Kind 0 treats the downstream and the action as CompletableObserver and
 * ReportResultHandler; any other kind uses SingleObserver and ActionTask. The inherited int is the
 * run flag, so a terminal event racing a dispose still runs the action only once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObserverDisposable extends AtomicInteger implements CompletableObserver, Disposable, SingleObserver {
   /**
    * Set by onSubscribe. dispose dereferences it, so dispose must come after onSubscribe.
    */
   public Disposable upstream;
   public final byte kind;
   public final Object downstream;
   public final CallbackAction action;

   public ObserverDisposable(Object downstream, CallbackAction action, byte kind) {
      super();
      this.kind = kind;
      this.downstream = downstream;
       this.action = action;
   }

   @Override
    public final void onSubscribe(Disposable d) {
      Object downstream = this.downstream;
      switch (this.kind) {
         case 0:
            // Only when validate accepts d is the upstream stored and this wrapper handed
            // downstream. Later dispose calls from downstream therefore pass through this class.
            if (DisposableUtils.validate(this.upstream, d)) {
               this.upstream = d;
               ((CompletableObserver) downstream).onSubscribe(this);
            }
            break;
         default:
            if (DisposableUtils.validate(this.upstream, d)) {
               this.upstream = d;
               ((SingleObserver) downstream).onSubscribe(this);
            }
      }

   }

   /** Runs the action at most once. */
   public final void runAction() {
      switch (this.kind) {
         case 0:
            // The swap from 0 to 1 lets only the first caller run the action. An exception from
            // the action goes to handleError and reportError and is never rethrown to the caller.
            if (this.compareAndSet(0, 1)) {
               try {
                  ((ReportResultHandler)this.action).run();
               } catch (Throwable e) {
                  FlowUtils.handleError(e);
                  PluginHooks.reportError(e);
               }
            }
            break;
         default:
            if (this.compareAndSet(0, 1)) {
               try {
                  ((ActionTask)this.action).run();
               } catch (Throwable e) {
                  FlowUtils.handleError(e);
                  PluginHooks.reportError(e);
               }
            }
      }

   }

   @Override
    public final void dispose() {
      switch (this.kind) {
         case 0:
            // The upstream is disposed before the action runs.
            this.upstream.dispose();
            this.runAction();
            break;
         default:
            this.upstream.dispose();
            this.runAction();
      }

   }

   @Override
    public void onComplete() {
      ((CompletableObserver) this.downstream).onComplete();
      // The downstream is told first and the action runs afterwards. Because of the fixed casts,
      // onComplete fits only kind 0 and onSuccess only the other kinds.
      this.runAction();
   }

   @Override
    public final void onError(Throwable e) {
      switch (this.kind) {
         case 0:
            ((CompletableObserver) this.downstream).onError(e);
            this.runAction();
            break;
         default:
            ((SingleObserver) this.downstream).onError(e);
            this.runAction();
      }

   }

   @Override
    public void onSuccess(Object t) {
      ((SingleObserver) this.downstream).onSuccess(t);
      this.runAction();
   }
}
