/*
 * State of a codeword encoding run: the message, the read position, the codewords written so far
 * and the encoding mode to switch to (-1 for none).
 */
package unnamed;

public class EncodeState {
    public final String message;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding = -1;

    public EncodeState(String message) {
        this.message = message;
        this.codewords = new StringBuilder(message.length());
    }

    public char currentChar() {
        return message.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }
}
