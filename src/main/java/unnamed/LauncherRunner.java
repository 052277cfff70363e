/*
 * Receives the launcher that AbstractLauncher.launch emits on the background scheduler and runs
 * its execute body there.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

public final class LauncherRunner implements Consumer<AbstractLauncher> {
    public final Object owner;
    public final byte kind;

    public LauncherRunner(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(AbstractLauncher launcher) {
        launcher.execute();
    }
}
