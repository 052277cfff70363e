/*
 * Adapter factory for a reflection-based JSON mapper that builds adapters for Collection types
 * (kind 0) and Map types (any other kind). It works out the element type, or the key and value
 * types, from the requested type and asks the mapper for their adapters. Each of those is wrapped
 * in a CompositeAdapter along with its declared type. They are then paired with a constructor from
 * the ConstructorFactory that creates the container instance. Types outside the chosen family get
 * null, meaning this factory does not handle them.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements AdapterFactory {
    public final byte kind;
    public final ConstructorFactory gson;

    public CollectionMapAdapterFactory(ConstructorFactory gson, byte b) {
        this.kind = b;
        this.gson = gson;
    }

    @Override
    public final ValueAdapter create(JsonMapper mapper, TypeKey typeKey) {
        Type type;
        ValueAdapter adapter;
        Type[] actualTypeArguments;
        Type[] actualTypeArguments2;
        ConstructorFactory gson = this.gson;
        switch (kind) {
            case 0:
                Type type2 = typeKey.type;
                Class cls = typeKey.rawType;
                Class<Collection> cls2 = Collection.class;
                if (cls2.isAssignableFrom(cls)) {
                    Type supertype = MetricsLogger.getSupertype(type2, cls, cls2);
                    // A non-parameterized collection falls back to Object elements:
                    // ArrayList<String> gives String, while a raw List gives Object.
                    if (supertype instanceof ParameterizedType) {
                        type = ((ParameterizedType) supertype).getActualTypeArguments()[0];
                    } else {
                        type = Object.class;
                    }
                    adapter = mapper.getAdapter(new TypeKey<>(type));
                    CompositeAdapter elementAdapter = new CompositeAdapter(mapper, adapter, type, (byte) 2);
                    return new CollectionAdapter(elementAdapter, gson.getConstructor(typeKey, false), (byte) 1);
                }
                return null;
            default:
                TypeKey typeKey2 = typeKey;
                Type type3 = typeKey2.type;
                Class cls3 = typeKey2.rawType;
                Class<Map> cls4 = Map.class;
                if (cls4.isAssignableFrom(cls3)) {
                    // Properties is checked first and fixed to String keys and values, because it
                    // extends Hashtable<Object,Object>.
                    if (Properties.class.isAssignableFrom(cls3)) {
                        actualTypeArguments2 = new Type[]{String.class, String.class};
                    } else {
                        Type supertype2 = MetricsLogger.getSupertype(type3, cls3, Map.class);
                        if (supertype2 instanceof ParameterizedType) {
                            actualTypeArguments = ((ParameterizedType) supertype2).getActualTypeArguments();
                        } else {
                            // A raw map falls back to Object keys and values.
                            actualTypeArguments = new Type[]{Object.class, Object.class};
                        }
                        actualTypeArguments2 = actualTypeArguments;
                    }
                    boolean z = true;
                    // These index expressions reduce to 0 for the key type and 1 for the value
                    // type.
                    Type type4 = actualTypeArguments2[false ? (char) 1 : (char) 0];
                    Type type5 = actualTypeArguments2[true ? (char) 1 : (char) 0];
                    // Keys typed as boolean or Boolean use the dedicated BOOLEAN_KEY adapter
                    // instead of one looked up from the mapper.
                    if (type4 != Boolean.TYPE) {
                        z = false;
                    }
                    if (!z) {
                        if (type4 != Boolean.class) {
                            adapter = mapper.getAdapter(new TypeKey(type4));
                        } else {
                            adapter = StandardAdapters.BOOLEAN_KEY;
                        }
                    } else {
                        adapter = StandardAdapters.BOOLEAN_KEY;
                    }
                    // The map adapter receives this factory, the wrapped key adapter, the wrapped
                    // value adapter and the map constructor.
                    return new CompositeAdapter(this, new CompositeAdapter(mapper, adapter, type4, (byte) 2), new CompositeAdapter(mapper, mapper.getAdapter(new TypeKey(type5)), type5, (byte) 2), gson.getConstructor(typeKey, false));
                }
                return null;
        }
    }
}
