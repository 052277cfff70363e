/*
 * Text emitter whose emitString hands the string to the TextEmitter behaviour when passThrough is
 * true, and otherwise writes it straight to the UriOptions output.
 */
package unnamed;

public final class SwitchableWriter extends TextEmitter {
    public final boolean passThrough;

    public SwitchableWriter(UriOptions out, boolean passThrough) {
        super(out, (byte) 2, false);
        this.passThrough = passThrough;
    }

    @Override
    public final void emitString(String str) {
        if (this.passThrough) {
            super.emitString(str);
        } else {
            ((UriOptions) this.output).write(str);
        }
    }
}
