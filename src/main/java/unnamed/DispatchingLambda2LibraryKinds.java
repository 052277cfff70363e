/*
 * Library code that the original build merged into DispatchingLambda2: two Compose restart calls whose
 * callees the first commit names only by their R8 names (kind 5, kb7.K over two functions; kind 6, lp9.a
 * over a TextStyle and content, the text-style provider beside the Material Text that lp9.b is, and
 * Compose Material is not served). Left out of the build; nothing in the app constructs these kinds.
 * The cases stand here verbatim, as they stood in the class's switch.
 */
package unnamed;

final class DispatchingLambda2LibraryKinds {
    static Object invoke(byte k, Object t, Object arg, int f, Object a, Object u) {
        switch (k) {
            case 5:
                kb7.K((s14)t, (p14)arg, (yh1)a, vu5.G(f | 1));
                break;
            case 6:
                lp9.a((jq9)t, (d24)arg, (yh1)a, vu5.G(f | 1));
                break;
        }
        return u;
    }
}
