/*
 * App code of KindDispatcher left out of the build: accept 15 (the constructor and accept 4, apply 12, the default
 * bytes fetch and accept 13 are back in KindDispatcher, as is accept's LocalTv default). It stays out: it hides the
 * indicator of a LoadingController, which exists nowhere, and what that indicator is can't be told.
 * Moved verbatim, as it stood in KindDispatcher.
 */
package unnamed;

final class KindDispatcherUnreachableKinds {
    public final void accept(Object obj) {
        Object obj2 = this.value;
        switch (this.kind) {
            case 15:
                ((Throwable) obj).getClass();
                ((LoadingController) obj2).indicator.hide();
                return;
        }
    }
}
