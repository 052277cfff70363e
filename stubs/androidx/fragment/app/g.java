/*
 * Stand-in for the fragment library's R8-renamed transition-effect state (the released AAR names
 * it DefaultSpecialEffectsController.TransitionEffect and keeps it package-private). The app's own
 * copies of its callbacks read these fields.
 */
package androidx.fragment.app;

import java.util.ArrayList;

public class g {
    /** The transition infos of the effect. */
    public ArrayList c = new ArrayList();
    /** First operation out and last operation in. */
    public Object d;
    public Object e;
    /** The transition implementation that runs the effect. */
    public FragmentTransitionImpl f;
    /** Whether the effect runs for a pop. */
    public boolean o;
    /** The seek controller of a seekable transition, and whether none could be made. */
    public Object q;
    public boolean r;
}
