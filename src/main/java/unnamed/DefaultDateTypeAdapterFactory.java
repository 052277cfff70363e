/*
 * Adapter factory that serves only java.util.Date. For that raw type it returns a new
 * default-style DateTypeAdapter; for every other type it returns null, declining to handle it.
 */
package unnamed;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements AdapterFactory {
    @Override // unnamed.AdapterFactory
    public final TypeAdapterBase create(AudioRouteState audioRouteState, TypeToken typeToken) {
        if (typeToken.rawType == Date.class) {
            return new DateTypeAdapter(DateKind.DEFAULT, 0);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
