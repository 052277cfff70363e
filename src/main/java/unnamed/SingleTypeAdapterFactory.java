/*
 * Returns a TypeAdapter only for one requested raw type, chosen by kind. Kind 0 returns the stored
 * NumberAdapter for Number. Kind 1 builds an ObjectAdapter over the stored ObjectFactory for
 * Object. Any other kind returns the stored CalendarAdapter for Calendar or GregorianCalendar. For
 * every other type create returns null.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SingleTypeAdapterFactory implements AdapterFactory {
    public final Object value;
    public final byte kind;

    public SingleTypeAdapterFactory(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final TypeAdapter create(AudioRouteState audioRouteState, TypeToken typeToken) {
        byte kind = this.kind;
        Object value = this.value;

        switch (kind) {
            case 0:
                // The match is on the exact class, so Integer.class or any other subclass of
                // Number gets null.
                return typeToken.rawType == Number.class ? (NumberAdapter)value : null;
            case 1:
                if (typeToken.rawType == Object.class) {
                    return new ObjectAdapter(audioRouteState, (ObjectFactory)value);
                } else {
                    return null;
                }
            default: {
                Class rawType = typeToken.rawType;
                return rawType == Calendar.class || rawType == GregorianCalendar.class
                        ? (CalendarAdapter)value
                        : null;
            }
        }
    }

    @Override
    public String toString() {
        byte kind = this.kind;

        switch (kind) {
            // Only kind 2 gets a descriptive string. Other kinds, including values above 2 that
            // create treats like kind 2, use the inherited toString.
            case 2:
                return "Factory[type=" + Calendar.class.getName()
                + "+" + GregorianCalendar.class.getName()
                + ",adapter=" + (CalendarAdapter)value + "]";
            default:
                return super.toString();
        }
    }
}
