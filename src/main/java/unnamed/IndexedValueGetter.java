/*
 * Property getter that returns the entry at a fixed index of a TypeRefiner's values list. getClass
 * calls reject a null receiver or property.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class IndexedValueGetter implements PropertyGetter {
    public int index;

    public IndexedValueGetter(int index) {
        this.index = index;
    }

    @Override
    public Object get(Object object, KProperty property) {
        TypeRefiner instance = (TypeRefiner)object;
        instance.getClass();
        property.getClass();
        return (Object)instance.values.get(this.index);
    }

    public IndexedValueGetter() {
    }
}
