/*
 * Runs one deferred action chosen by kind: kind 0 passes arg to a MetricsLogger's dispatch, and
 * any other kind passes arg with the referenced view to the SideSheetBehavior's z.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class DispatchRunnable2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final byte arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((MetricsLogger)this.target).dispatch(this.arg);
                return;
            }
        }
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.target;
        Reference viewReference = sideSheetBehavior.p;
        // The view sits behind a Reference and may already be cleared; in that case nothing runs.
        View view = viewReference != null ? (View)viewReference.get() : null;
        if (view != null) {
            sideSheetBehavior.z(view, this.arg, false);
        }
    }

    public DispatchRunnable2(Object object, int n, byte kind) {
        this.kind = kind;
        this.target = object;
        // n is narrowed to a byte, so 300 becomes 44.
        this.arg = (byte)n;
    }
}
