/*
 * Runs a deferred step against a fragment container, and which step depends on the constructor
 * used, since kind is set from the parameter order. Kind 0 starts a transition on the container
 * with argument. Kind 1 either completes at once or animates back to the start. Both paths return
 * Unit.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

public final class FragmentTransitionAction implements Action {
    public final byte kind;
    public final androidx.fragment.app.g fragment;
    public final ViewGroup container;
    public final Object argument;

    /**
     * The parameter order (fragment, container, argument) selects kind 0; the overload with
     * argument before container selects kind 1.
     */
    public FragmentTransitionAction(androidx.fragment.app.g fragment, ViewGroup container, Object argument) {
        this.kind = 0;
        this.fragment = fragment;
        this.container = container;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.f.beginDelayedTransition(this.container, this.argument);
                return Unit.INSTANCE;
            default:
                ArrayList arrayList = this.fragment.c;
                // Reached for kind 1 only. An empty list, or a list where every entry is seeking,
                // breaks out here and falls through to the animate-to-start path.
                seekCheck:
                {
                    if (!arrayList.isEmpty()) {
                        // Completes at once unless every entry is seeking
                        Iterator iterator = arrayList.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break seekCheck;
                            }
                        } while (((DefaultSpecialEffectsController.SpecialEffectsInfo) iterator.next()).getOperation().isSeeking());
                        if (FragmentManager.isLoggingEnabled(2)) {
                            Log.v("FragmentManager", "Completing animating immediately");
                        }
                        // The signal is cancelled right after the listener is registered on the
                        // first entry's fragment; only entry 0 is passed even when several entries
                        // exist.
                        CancellationSignal signal = new CancellationSignal();
                        this.fragment.f.setListenerForTransitionEnd(((DefaultSpecialEffectsController.SpecialEffectsInfo) arrayList.get(0)).getOperation().getFragment(), this.argument, signal, new KindedTaskRunnable(this.fragment, (byte) 1));
                        signal.cancel();
                        return Unit.INSTANCE;
                    }
                }
                break;
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animating to start");
        }
        Object transition = this.fragment.q;
        // getClass() throws NullPointerException if q is null, before animateToStart is called.
        transition.getClass();
        this.fragment.f.animateToStart(transition, new KindedActionRunnable(this.fragment, this.container, (byte) 18));
        return Unit.INSTANCE;
    }

    public FragmentTransitionAction(androidx.fragment.app.g fragment, Object argument, ViewGroup container) {
        this.kind = 1;
        this.fragment = fragment;
        this.argument = argument;
        this.container = container;
    }
}
