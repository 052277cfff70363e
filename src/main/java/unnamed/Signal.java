/*
 * Immutable triple of name, code and address with value semantics. equals accepts any SignalBase,
 * compares name and code with equals, and compares address numerically.
 */
package unnamed;

public final class Signal extends SignalBase {
    public final String name;
    public final String code;
    public final long address;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SignalBase) {
            Signal signal = (Signal) ((SignalBase) obj);
            if (this.name.equals(signal.name) && this.code.equals(signal.code) && this.address == signal.address) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the 1000003 multiply-and-xor scheme over the three fields. The long address is folded
     * by xoring its high 32 bits into its low 32, so 0x1_0000_0002 contributes 3.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode();
        return (((hashCode ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003 ^ (int) ((this.address >>> 32) ^ this.address);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Signal{name=").append(this.name).append(", code=").append(this.code)
                .append(", address=");
        return StringUtils2.appendAndBuild(this.address, "}", sb);
    }
}
