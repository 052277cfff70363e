package unnamed;

import kotlin.reflect.KProperty;

/** A property reference used as a delegate's handle (ReflectiveProperty is one). */
public interface PropertyHandle extends kotlin.reflect.KProperty {
}
