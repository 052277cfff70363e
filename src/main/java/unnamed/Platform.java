/*
 * Platform enum whose wire numbers 0 to 3 are kept as bytes and widened back to int by getNumber.
 */
package unnamed;

public enum Platform implements ProtoEnumLite {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);
    public final byte number;

    private Platform(int number) {
        this.number = (byte) number;
    }

    @Override
    public int getNumber() {
        return (int) number;
    }
}
