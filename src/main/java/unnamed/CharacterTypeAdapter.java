/*
 * Reads and writes a Character as a one-character JSON string, with JSON null on either side
 * meaning null. A string of any other length, including an empty one, fails with
 * ParseFailureException naming the reader position.
 */
package unnamed;

public class CharacterTypeAdapter extends o1a {
    @Override
    public final Object b(final o65 reader) {
        if (reader.W() == s65.NULL) {
            reader.S();
            return null;
        }
        final String result = reader.U();
        if (result.length() != 1) {
            throw new ParseFailureException("Expecting character, got: " + result + "; at " + reader.p(true), (byte) 7);
        }
        return result.charAt(0);
    }

    @Override
    public final void c(final a75 writer, final Object value) {
        final Character character = (Character) value;
        writer.L(character == null ? null : String.valueOf(character));
    }
}
