/*
 * A Runnable whose job is fixed at construction by a. Mode 0 pushes the flag b into a player
 * reached through a d90. Mode 1 reaches an hp2 through an im8 and may call its j.
 */
package unnamed;

import java.io.IOException;

public final class c90 implements Runnable {

    /**
     * Set to 0 with a d90 and to 1 with an im8; run relies on this to cast c to the right type.
     */
    public final byte a;
    public final boolean b;
    public final Object c;

    public c90(d90 dispatcher, boolean enabled) {
        this.a = 0;
        this.c = dispatcher;
        this.b = enabled;
    }

    public c90(im8 source, IOException ioexception, boolean enabled) {
        this.a = 1;
        this.c = source;
        this.b = enabled;
    }

    @Override
    public final void run() {

        switch (a) {

            case 0: {
                d90 dispatcher = (d90) c;
                k53 listener = dispatcher.b;
                boolean enabled = this.b;
                String tag = bca.a;
                p53 player = listener.a;
                // The value is stored and posted through player.m.f with code 23 only when it
                // changes, so repeating the current value posts nothing.
                if (player.e0 != enabled) {
                    player.e0 = enabled;
                    player.m.f(23, new g53((byte) 1, enabled));
                    return;
                }
                return;
            }

            default: {
                im8 source = (im8) c;
                hp3 holder = (hp3) ((i0a) source.b).f;
                boolean enabled = this.b;
                // Throws NullPointerException here if holder is null, before target is read.
                holder.getClass();
                hp2 target = (hp2) holder.b;
                a19.C(target.a);
                // j runs only when enabled is true and target.m is still null; otherwise only
                // a19.C has been applied.
                if (enabled && ((uo4) target.m) == null) {
                    target.j();
                    return;
                }
                return;
            }
        }
    }
}
