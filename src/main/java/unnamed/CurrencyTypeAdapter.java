/*
 * Reads a Currency from its code string and writes it back as that code.
 */
package unnamed;

import java.util.Currency;

// Type adapter that stores a java.util.Currency as its currency code
public class CurrencyTypeAdapter extends BaseTypeAdapter {
    @Override
    public final Object read(JsonValueReader reader)
    {
        String code = reader.nextString();
        try {
            return Currency.getInstance(code);
        }
        catch (IllegalArgumentException e) {
            // Currency.getInstance rejects codes it does not know, such as a misspelled one, with
            // IllegalArgumentException; the rethrow keeps it as the cause and adds the reader
            // path.
            String message =
                    ExceptionHelper.concat("Failed parsing '", code, "' as Currency; at path ") + reader.getPath(true);
            throw new JsonFormatException(message, e, (byte) 7);
        }
    }

    @Override
    public final void write(JsonValueWriter writer, Object value)
    {
        writer.value(((Currency) value).getCurrencyCode());
    }
}
