/*
 * Converts date-time values to and from a two-field JSON object, delegating each field to one of
 * two inner adapters chosen at construction. The kind byte decides their roles. For kind 0 the
 * first adapter handles the LocalDate and the second the LocalTime; for every other kind the first
 * handles the LocalTime and the second the ZoneOffset. read and write use the same field names and
 * adapter roles, so what write produces can be read back.
 */
package unnamed;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;

// kind 0: LocalDateTime as {date, time}; any other kind: OffsetTime as {time, offset}
public final class DateTimeTypeAdapter extends BaseTypeAdapter {
    /**
     * Its value type depends on kind: LocalDate for kind 0, LocalTime otherwise.
     */
    public final BaseTypeAdapter firstAdapter;
    /**
     * Handles LocalTime for kind 0, ZoneOffset otherwise.
     */
    public final BaseTypeAdapter secondAdapter;
    public final byte kind;

    public DateTimeTypeAdapter(final BaseTypeAdapter firstAdapter, final BaseTypeAdapter secondAdapter, final byte kind) {
        this.kind = kind;
        this.firstAdapter = firstAdapter;
        this.secondAdapter = secondAdapter;
    }

    @Override
    public final Object read(final JsonValueReader reader) {
        final byte kind = this.kind;
        // Declared outside the switch but filled only by the kind 0 branch.
        LocalDate localDate = null;
        final BaseTypeAdapter secondAdapter = this.secondAdapter;
        final BaseTypeAdapter firstAdapter = this.firstAdapter;
        switch (kind) {
            default: {
                reader.beginObject();
                LocalTime localTime = null;
                ZoneOffset offset = null;
                // Fields may come in any order, and unknown names are skipped. A repeated name
                // overwrites the earlier value, so {"time":a,"offset":b,"time":c} yields time c.
                while (reader.peek() != JsonTokenKind.END_OBJECT) {
                    final String name = reader.nextName();
                    if (!name.equals("time")) {
                        if (!name.equals("offset")) {
                            reader.skipValue();
                        }
                        else {
                            offset = (ZoneOffset)secondAdapter.read(reader);
                        }
                    }
                    else {
                        localTime = (LocalTime)firstAdapter.read(reader);
                    }
                }
                reader.endObject();
                // Both fields are checked only after the object is closed, so the whole object has
                // been consumed before a missing field is noticed.
                JsonFieldChecks.requireField(localTime, "time", reader);
                JsonFieldChecks.requireField(offset, "offset", reader);
                return OffsetTime.of(localTime, offset);
            }
            case 0: {
                reader.beginObject();
                LocalTime localTime2 = null;
                while (reader.peek() != JsonTokenKind.END_OBJECT) {
                    final String name = reader.nextName();
                    if (!name.equals("date")) {
                        if (!name.equals("time")) {
                            reader.skipValue();
                        }
                        else {
                            localTime2 = (LocalTime)secondAdapter.read(reader);
                        }
                    }
                    else {
                        localDate = (LocalDate)firstAdapter.read(reader);
                    }
                }
                reader.endObject();
                // LocalDateTime.of needs both parts, which is why each is passed to requireField
                // first.
                JsonFieldChecks.requireField(localDate, "date", reader);
                JsonFieldChecks.requireField(localTime2, "time", reader);
                return LocalDateTime.of(localDate, localTime2);
            }
        }
    }

    @Override
    public final void write(final JsonValueWriter writer, final Object o) {
        final byte kind = this.kind;
        final BaseTypeAdapter secondAdapter = this.secondAdapter;
        final BaseTypeAdapter firstAdapter = this.firstAdapter;
        switch (kind) {
            default: {
                final OffsetTime offsetTime = (OffsetTime)o;
                writer.beginObject();
                // Output field order is fixed, time then offset, though read accepts either order.
                writer.name("time");
                firstAdapter.write(writer, offsetTime.toLocalTime());
                writer.name("offset");
                secondAdapter.write(writer, offsetTime.getOffset());
                writer.endObject();
                return;
            }
            case 0: {
                final LocalDateTime localDateTime = (LocalDateTime)o;
                writer.beginObject();
                writer.name("date");
                firstAdapter.write(writer, localDateTime.toLocalDate());
                writer.name("time");
                secondAdapter.write(writer, localDateTime.toLocalTime());
                writer.endObject();
                return;
            }
        }
    }
}
