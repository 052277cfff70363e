/*
 * Holds two byte arrays, key and iv, stored as given without copying.
 */
package unnamed;

public final class BytePair {
    public final byte[] key;
    public final byte[] iv;

    public BytePair(byte[] bArr, byte[] bArr2) {
        this.key = bArr;
        this.iv = bArr2;
    }
}
